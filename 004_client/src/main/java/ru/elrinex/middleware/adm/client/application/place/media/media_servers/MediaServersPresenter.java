/*
 * Handles the "media_servers" place: once revealed it occupies the application's main slot and
 * holds the injected media-server grid presenter in its own slot. The view receives this presenter
 * as its handler at construction, and the grid is set into the slot during bind.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.Presenter;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.annotations.NameToken;
import com.gwtplatform.mvp.client.annotations.ProxyStandard;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;
import com.gwtplatform.mvp.client.proxy.ProxyPlace;

import ru.elrinex.middleware.adm.client.application.ApplicationPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaServerGridPresenter;

public class MediaServersPresenter extends Presenter<MediaServersPresenter.MyView, MediaServersPresenter.MyProxy>
    implements MediaServersUiHandlers
{
	/**
	 * The view's bindSlot call uses this same key; a SingleSlot keeps one child, so a second
	 * setInSlot would replace the grid.
	 */
	public final static SingleSlot<MediaServerGridPresenter> SLOT_MEDIA_SERVERS = new SingleSlot<>();
	
	@ProxyStandard
	@NameToken("media_servers")
	interface MyProxy extends ProxyPlace<MediaServersPresenter>
	{
		// Empty
	}

	interface MyView extends View, HasUiHandlers<MediaServersUiHandlers>
	{
		// Empty
	}
	
	MediaServerGridPresenter presenter;

	@Inject
	MediaServersPresenter(EventBus eventBus, MyView view, MyProxy proxy, MediaServerGridPresenter presenter)
	{
		super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		
		this.presenter = presenter;
		
		this.getView().setUiHandlers(this);
	}
	
	@Override
	protected void onBind()
	{
		this.setInSlot(SLOT_MEDIA_SERVERS, presenter);
	}
}
