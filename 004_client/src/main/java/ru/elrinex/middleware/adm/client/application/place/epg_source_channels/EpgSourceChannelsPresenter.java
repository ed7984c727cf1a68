/*
 * Presenter for the page reached through the epg_source_channels token. It is revealed in the
 * application's main slot and hosts an injected channel grid presenter. The constructor stores the
 * grid and registers itself as the view's handler. onBind then puts the grid into a slot that the
 * view has mapped onto its container.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.EpgSourceChannelGridPresenter;

public class EpgSourceChannelsPresenter extends Presenter<EpgSourceChannelsPresenter.MyView, EpgSourceChannelsPresenter.MyProxy> implements EpgSourceChannelsUiHandlers {

    /**
     * Slot key shared with EpgSourceChannelsView. The view binds this key to its container in its
     * own constructor, so the slot already has a target when onBind fills it.
     */
    public static final SingleSlot<EpgSourceChannelGridPresenter> SLOT_EPG_SOURCE_CHANNEL = new SingleSlot<>();
    @NameToken("epg_source_channels")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<EpgSourceChannelsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<EpgSourceChannelsUiHandlers> {
    }

	EpgSourceChannelGridPresenter presenter;

    @Inject
    EpgSourceChannelsPresenter(EventBus eventBus, MyView view, MyProxy proxy, EpgSourceChannelGridPresenter epgSourceChannelPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		presenter=epgSourceChannelPresenter;
		// The presenter registers itself as the view's handler, even though the handler interface
		// declares no methods.
		getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
		// A SingleSlot holds one child, so setting the grid here replaces whatever was in the slot
		// before.
		setInSlot(SLOT_EPG_SOURCE_CHANNEL, presenter);
    }

}
