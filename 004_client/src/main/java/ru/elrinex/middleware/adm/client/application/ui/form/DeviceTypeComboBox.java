/*
 * Remote combo box for choosing a DeviceType fetched through its REST resource delegate. The
 * deviceType field supplies the label, the field that typed text is filtered on, and the sort
 * order, so what is shown is what is searched.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeComboBox extends RemoteComboBox<DeviceType, Integer, DeviceTypeResource> {

    @Inject
    public DeviceTypeComboBox(DeviceTypeProperties properties, ResourceDelegate<DeviceTypeResource> resource) {
        super(properties.key(), properties.deviceTypeLabel(), resource);
        this.setFilterField(properties.deviceType().getPath());
        this.setSortField(properties.deviceType().getPath());
    }
}
