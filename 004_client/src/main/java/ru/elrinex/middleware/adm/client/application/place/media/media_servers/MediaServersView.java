/*
 * Inflates the media-servers template and ties the presenter's grid slot to its container, so the
 * grid widget appears there.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class MediaServersView extends ViewWithUiHandlers<MediaServersUiHandlers>
    implements MediaServersPresenter.MyView
{
	interface Binder extends UiBinder<Container, MediaServersView>
	{
		// Empty
	}

	@UiField Container container;
	
	@Inject
	MediaServersView(Binder uiBinder)
	{
		this.initWidget(uiBinder.createAndBindUi(this));
		
		// Runs after createAndBindUi so the @UiField container is already assigned when the slot
		// binds to it.
		this.bindSlot(MediaServersPresenter.SLOT_MEDIA_SERVERS, container);
	}
}
