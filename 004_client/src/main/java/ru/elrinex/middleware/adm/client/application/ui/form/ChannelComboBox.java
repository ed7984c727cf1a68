/*
 * Remote combo box for choosing a Channel loaded through the channel REST resource delegate. The
 * display name supplies the label, the field that typed text is filtered on, and the sort order,
 * so all three agree.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;

public class ChannelComboBox extends RemoteComboBox<Channel, Integer, ChannelResource> {

    @Inject
    public ChannelComboBox(ChannelProperties properties, ResourceDelegate<ChannelResource> resource) {
        super(properties.key(), properties.displayNameLabel(), resource);
        this.setFilterField(properties.displayName().getPath());
        this.setSortField(properties.displayName().getPath());
    }
}
