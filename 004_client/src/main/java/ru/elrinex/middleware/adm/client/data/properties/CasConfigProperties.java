/*
 * Property access for CAS configurations, exposing the name and the CAS type.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasType;

public interface CasConfigProperties extends ImprovedPropertyAccess<CasConfig, Integer> {

    ValueProvider<CasConfig, String> name();

    ValueProvider<CasConfig, CasType> casType();

    /**
     * The label reads the name, so pickers display each config by its name.
     */
    @Editor.Path("name")
    LabelProvider<CasConfig> nameLabel();

}
