/*
 * Presenter for the page reached through the favorite_groups token, revealed in the application's
 * main slot. Its constructor keeps an injected favorite group grid presenter and registers itself
 * as the view's handler. onBind places that grid into SLOT_FAVORITE_GROUPS, which the view maps
 * onto its container.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.FavoriteGroupGridPresenter;

public class FavoriteGroupsPresenter extends Presenter<FavoriteGroupsPresenter.MyView, FavoriteGroupsPresenter.MyProxy> implements FavoriteGroupsUiHandlers {

    /**
     * Slot key shared with FavoriteGroupsView, which binds it to its container in the view
     * constructor.
     */
    public static final SingleSlot<FavoriteGroupGridPresenter> SLOT_FAVORITE_GROUPS = new SingleSlot<>();
    @NameToken("favorite_groups")
    @ProxyStandard
    interface MyProxy extends ProxyPlace<FavoriteGroupsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<FavoriteGroupsUiHandlers> {
    }

	FavoriteGroupGridPresenter presenter;

    @Inject
    FavoriteGroupsPresenter(EventBus eventBus, MyView view, MyProxy proxy, FavoriteGroupGridPresenter favoriteGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
		presenter=favoriteGridPresenter;
		// The presenter registers as the view's handler, although the handler interface declares
		// no methods.
		getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
		// A SingleSlot keeps one child, so this call replaces anything that was previously in the
		// slot.
		setInSlot(SLOT_FAVORITE_GROUPS, presenter);
    }

}
