/*
 * Exposes the provider, device type and tarif that a free-channel record links, each as a typed
 * value provider that returns the related model object itself rather than its id or name.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.ProviderFreeChannel;
import ru.elrinex.middleware.model.Tarif;

public interface ProviderFreeChannelProperties extends ImprovedPropertyAccess<ProviderFreeChannel, Integer>{

	ValueProvider<ProviderFreeChannel, Provider> provider();

	ValueProvider<ProviderFreeChannel, DeviceType> deviceType();

	ValueProvider<ProviderFreeChannel, Tarif> tarif();

}
