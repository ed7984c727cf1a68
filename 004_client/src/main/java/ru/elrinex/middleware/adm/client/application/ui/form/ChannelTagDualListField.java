/*
 * Dual list field for assigning ChannelTags, keyed by the tag key and shown by tag name, with both
 * column headings taken from AdmMessages.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagDualListField extends RemoteDualListField<ChannelTag, Integer, ChannelTagResource> {
    @Inject
    public ChannelTagDualListField(ChannelTagProperties props, ResourceDelegate<ChannelTagResource> resourceDelegate) {
        super(props.key(), props.name(), resourceDelegate);
    }

    /**
     * Method injection runs after the constructor, so fromLabel and toLabel already exist. Their
     * texts are then replaced with the available-tags and assigned-tags messages.
     */
    @Inject
    public void setMessages(AdmMessages messages) {
        fromLabel.setText(messages.channelTagDualList_availableTags());
        toLabel.setText(messages.channelTagDualList_assignedTags());
    }
}
