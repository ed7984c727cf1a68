/*
 * Builds the media page from its UiBinder template and routes the presenter's single slot into the
 * template's container widget.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class MediaView extends ViewWithUiHandlers<MediaUiHandlers>
    implements MediaPresenter.MyView
{
	interface Binder extends UiBinder<Container, MediaView> {}

	@UiField Container container;
	
	@Inject
	MediaView(Binder uiBinder)
	{
		this.initWidget(uiBinder.createAndBindUi(this));
		
		// Must follow createAndBindUi, which fills container; bound earlier, the slot would get a
		// null container.
		this.bindSlot(MediaPresenter.SLOT_MEDIA, container);
	}
}
