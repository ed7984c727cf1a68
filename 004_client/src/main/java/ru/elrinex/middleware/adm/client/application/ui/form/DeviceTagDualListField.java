/*
 * Dual list field for picking several DeviceTags, loaded through the DeviceTag REST resource
 * delegate. Items are keyed by the tag key provider and shown by the name property.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTagProperties;
import ru.elrinex.middleware.api.admin.resource.DeviceTagResource;
import ru.elrinex.middleware.model.DeviceTag;

public class DeviceTagDualListField extends RemoteDualListField<DeviceTag, Integer, DeviceTagResource> {

    @Inject
    public DeviceTagDualListField(DeviceTagProperties props, ResourceDelegate<DeviceTagResource> resourceDelegate) {
        super(props.key(), props.name(), resourceDelegate);
    }
}
