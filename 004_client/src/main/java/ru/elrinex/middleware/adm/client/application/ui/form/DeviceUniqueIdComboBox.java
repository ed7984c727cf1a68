package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.StringComboBox;

import java.util.List;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;

/**
 * Unique id of a device: typed, or picked from the unique ids of the devices that are not attached
 * to an account yet; the list is read again at each query.
 */
public class DeviceUniqueIdComboBox extends StringComboBox {

    private final ResourceDelegate<DeviceResource> deviceResourceDelegate;

    @Inject
    public DeviceUniqueIdComboBox(ResourceDelegate<DeviceResource> deviceResourceDelegate) {
        this.deviceResourceDelegate = deviceResourceDelegate;
        setForceSelection(false);
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        addBeforeQueryHandler(event -> loadUniqueIds());
    }

    private void loadUniqueIds() {
        deviceResourceDelegate.withCallback(new RestCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                getStore().replaceAll(result);
            }
        }).getUnattachedUniqueIds();
    }
}
