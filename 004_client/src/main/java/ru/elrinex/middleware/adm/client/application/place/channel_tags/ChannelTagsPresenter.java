/*
 * Shows the page reached through the channel_tags token. When bound, it puts an injected
 * ChannelTagGridPresenter into its own single slot. A reveal places the page in the application's
 * main slot, and the presenter registers itself as its view's UI handler.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.ChannelTagGridPresenter;

public class ChannelTagsPresenter extends Presenter<ChannelTagsPresenter.MyView, ChannelTagsPresenter.MyProxy> implements ChannelTagsUiHandlers {

    /**
     * A SingleSlot holds at most one child. ChannelTagsView binds this same constant to its
     * container, so both sides must use this exact key.
     */
    public static final SingleSlot<ChannelTagGridPresenter> SLOT_CHANNEL_TAGS = new SingleSlot<>();

    ChannelTagGridPresenter presenter;

    @Inject
    ChannelTagsPresenter(
            EventBus eventBus, MyView view, MyProxy proxy, ChannelTagGridPresenter presenter
    ) {
        // Passing SLOT_MAIN makes each reveal of this page place it in ApplicationPresenter's main
        // slot.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs when the presenter is bound, not on each reveal, so the tag grid is inserted
        // once and then kept.
        setInSlot(SLOT_CHANNEL_TAGS, presenter);
    }

    /**
     * The name token is the history token that navigates to this place.
     */
    @ProxyStandard
    @NameToken("channel_tags")
    interface MyProxy extends ProxyPlace<ChannelTagsPresenter> {}

    interface MyView extends View, HasUiHandlers<ChannelTagsUiHandlers> {}
}
