/*
 * Dual list field for selecting several DeviceTypes loaded through the DeviceType REST resource
 * delegate. Items are keyed by the device type key provider and shown by the deviceType property,
 * the same field the device type combo box uses.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTypeResource;
import ru.elrinex.middleware.model.DeviceType;

public class DeviceTypeDualListField extends RemoteDualListField<DeviceType, Integer, DeviceTypeResource> {


    @Inject
    public DeviceTypeDualListField(DeviceTypeProperties properties,
                                   ResourceDelegate<DeviceTypeResource> resource) {
        super(properties.key(), properties.deviceType(), resource);
    }
}
