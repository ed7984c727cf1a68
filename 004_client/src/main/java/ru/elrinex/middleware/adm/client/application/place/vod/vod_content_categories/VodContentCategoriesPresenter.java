/*
 * Provides the place reached by the "vod_content_categories" token and is revealed in the
 * application's main slot. Its only job is to host an injected category grid presenter. The
 * constructor keeps the grid, and onBind puts it into SLOT_VOD_CONTENT_CATEGORY. The view has
 * already bound that slot to its container, so the grid's widget shows up there.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.VodContentCategoryGridPresenter;

public class VodContentCategoriesPresenter extends Presenter<VodContentCategoriesPresenter.MyView, VodContentCategoriesPresenter.MyProxy> implements VodContentCategoriesUiHandlers {

    @ProxyStandard
    @NameToken("vod_content_categories")
    interface MyProxy extends ProxyPlace<VodContentCategoriesPresenter> {
    }

    interface MyView extends View, HasUiHandlers<VodContentCategoriesUiHandlers> {
    }

    /**
     * The view maps this slot to its container in its constructor, so setInSlot calls on it render
     * into that container.
     */
    public static final SingleSlot<VodContentCategoryGridPresenter> SLOT_VOD_CONTENT_CATEGORY = new SingleSlot<>();

    /**
     * Injected once per presenter; onBind inserts this same instance, so the grid keeps its state
     * across visits.
     */
    VodContentCategoryGridPresenter presenter;

    @Inject
    VodContentCategoriesPresenter(EventBus eventBus, MyView view, MyProxy proxy, VodContentCategoryGridPresenter vodContentCategoryGridPresenter) {
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);

        this.presenter = vodContentCategoryGridPresenter;

        // The presenter registers itself even though the handler interface declares no methods, so
        // the view can call back into it later.
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // Runs once when the presenter is bound, not on every reveal, so the grid is inserted a
        // single time.
        setInSlot(SLOT_VOD_CONTENT_CATEGORY, presenter);
    }
}
