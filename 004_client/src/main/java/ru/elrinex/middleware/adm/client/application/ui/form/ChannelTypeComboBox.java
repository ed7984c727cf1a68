/*
 * Remote combo box for choosing a ChannelType fetched through its REST resource delegate. The name
 * field supplies the label, the field that typed text is filtered on, and the sort order of the
 * list.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTypeProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTypeResource;
import ru.elrinex.middleware.model.ChannelType;

public class ChannelTypeComboBox extends RemoteComboBox<ChannelType, Integer, ChannelTypeResource> {

    @Inject
    public ChannelTypeComboBox(ChannelTypeProperties properties, ResourceDelegate<ChannelTypeResource> resource) {
        super(properties.key(), properties.nameLabel(), resource);
        this.setFilterField(properties.name().getPath());
        this.setSortField(properties.name().getPath());
    }
}
