/*
 * Remote combo box for picking a Device. Entries use the label provider from DeviceProperties,
 * whereas typed text is matched against, and the list sorted by, the device's uniqueId field,
 * which may differ from the text shown.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Device;

public class DeviceComboBox extends RemoteComboBox<Device, Integer, DeviceResource> {


    @Inject
    public DeviceComboBox(DeviceProperties properties, ResourceDelegate<DeviceResource> resource) {
        super(properties.key(), properties.labelProvider(), resource);
        this.setFilterField(properties.uniqueId().getPath());
        this.setSortField(properties.uniqueId().getPath());
    }
}
