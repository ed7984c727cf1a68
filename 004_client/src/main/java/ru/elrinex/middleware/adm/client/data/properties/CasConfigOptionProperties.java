/*
 * Property access for the name/value options that belong to a CAS configuration. It exposes the
 * parent config and the option's name and value as editable value providers.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasConfigOption;

public interface CasConfigOptionProperties extends ImprovedPropertyAccess<CasConfigOption, Integer> {

    ValueProvider<CasConfigOption, CasConfig> casConfig();
    ValueProvider<CasConfigOption, String> name();
    ValueProvider<CasConfigOption, String> value();

}
