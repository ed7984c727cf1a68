/*
 * Property access for a device's tarif subscriptions. It exposes the owning device, the tarif, and
 * the start and stop dates as value providers, mirroring the account subscription properties.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.sencha.gxt.core.client.ValueProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Tarif;

public interface DeviceSubscriptionProperties extends ImprovedPropertyAccess<DeviceSubscription, Integer> {
    ValueProvider<DeviceSubscription, Device> device();
    ValueProvider<DeviceSubscription, Date> start();
    ValueProvider<DeviceSubscription, Date> stop();
    ValueProvider<DeviceSubscription, Tarif> tarif();

}
