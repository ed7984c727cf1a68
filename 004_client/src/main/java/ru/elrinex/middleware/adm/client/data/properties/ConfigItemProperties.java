/*
 * Property access for configuration items. It exposes each item's name and value as editable value
 * providers for a settings grid.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.ConfigItem;

public interface ConfigItemProperties extends ImprovedPropertyAccess<ConfigItem, Integer> {
    ValueProvider<ConfigItem, String> name();
    ValueProvider<ConfigItem, String> value();
}
