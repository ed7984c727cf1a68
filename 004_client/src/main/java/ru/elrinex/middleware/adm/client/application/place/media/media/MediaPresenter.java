/*
 * Serves the place reached by the "media" history token: when revealed it sits in the
 * application's main slot and shows the injected media grid presenter inside its own slot. The
 * grid is placed once, on bind, into the container that the view bound to the same slot.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.media.MediaGridPresenter;

public class MediaPresenter extends Presenter<MediaPresenter.MyView, MediaPresenter.MyProxy>
    implements MediaUiHandlers
{
	/**
	 * Slot shared with the view, which binds it to its container; it holds at most one child at a
	 * time.
	 */
	public final static SingleSlot<MediaGridPresenter> SLOT_MEDIA = new SingleSlot<>();
	
	@ProxyStandard
	@NameToken("media")
	interface MyProxy extends ProxyPlace<MediaPresenter>
	{
		// Empty
	}

	interface MyView extends View, HasUiHandlers<MediaUiHandlers>
	{
		// Empty
	}
	
	MediaGridPresenter presenter;

	@Inject
	MediaPresenter(EventBus eventBus, MyView view, MyProxy proxy, MediaGridPresenter presenter)
	{
		super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		
		this.presenter = presenter;
		
		this.getView().setUiHandlers(this);
	}
	
	@Override
	protected void onBind()
	{
		this.setInSlot(SLOT_MEDIA, presenter);
	}
}
