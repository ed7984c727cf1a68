/*
 * Dual list field for selecting several Channels loaded through the channel REST resource
 * delegate. Items are keyed by the channel key provider and shown by their display name property.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.data.properties.ChannelProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.model.Channel;

public class ChannelDualListField extends RemoteDualListField<Channel, Integer, ChannelResource> {


    @Inject
    public ChannelDualListField(ChannelProperties properties,
                                ResourceDelegate<ChannelResource> resource) {
        super(properties.key(), properties.displayName(), resource);
    }
}
