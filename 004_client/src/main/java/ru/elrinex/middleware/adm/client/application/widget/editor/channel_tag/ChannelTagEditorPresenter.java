/*
 * Channel tag editor presenter: it hands the tag view, the ChannelTag class, the channel tag REST
 * resource delegate and the property access to AbstractEditorPresenter and adds no behaviour of
 * its own.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.channel_tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.ChannelTagProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelTagResource;
import ru.elrinex.middleware.model.ChannelTag;

public class ChannelTagEditorPresenter extends AbstractEditorPresenter<ChannelTag, Integer, ChannelTagResource> {

	@Inject
	public ChannelTagEditorPresenter(
			final EventBus eventBus,
			final ChannelTagEditorView view,
			final ResourceDelegate<ChannelTagResource> resourceDelegate,
			final ChannelTagProperties properties
			) {
		super(eventBus, view, ChannelTag.class, resourceDelegate, properties);
	}

}
