/*
 * Shows the channels page. The "channels" history token opens it, and it is revealed in the
 * application's main slot. It fills its own single slot with the injected channel grid presenter,
 * whose widget the view places in its container. The view receives this presenter as its handlers.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ChannelGridPresenter;

public class ChannelsPresenter extends Presenter<ChannelsPresenter.MyView, ChannelsPresenter.MyProxy>
                               implements ChannelsUiHandlers {
    /**
     * Holds one child at a time. The view binds it to its main container, so setting a presenter
     * here replaces any previous one.
     */
    public static final SingleSlot<ChannelGridPresenter> SLOT_CHANNEL = new SingleSlot<>();

    private ChannelGridPresenter channelGridWidgetPresenter;

    @Inject
    ChannelsPresenter(EventBus eventBus,
                      MyView view,
                      MyProxy proxy,
                      ChannelGridPresenter channelGridWidgetPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.channelGridWidgetPresenter = channelGridWidgetPresenter;

        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs when the presenter is bound, so the grid is inside the page before the page is
        // first shown.
        setInSlot(SLOT_CHANNEL, channelGridWidgetPresenter);
    }
    interface MyView extends View, HasUiHandlers<ChannelsUiHandlers> {
    }

    @NameToken("channels")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<ChannelsPresenter> {
    }
}
