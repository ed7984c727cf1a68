/*
 * Property access for device tags. It exposes each tag's name and its owning provider as value
 * providers, keyed by an Integer id.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceTag;
import ru.elrinex.middleware.model.Provider;

public interface DeviceTagProperties extends ImprovedPropertyAccess<DeviceTag, Integer>{
    ValueProvider<DeviceTag, String> name();
    ValueProvider<DeviceTag, Provider> provider();
}
