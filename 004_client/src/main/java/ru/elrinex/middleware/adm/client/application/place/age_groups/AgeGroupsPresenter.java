/*
 * Presenter for the "age_groups" place that displays the age group grid. The injected grid
 * presenter is kept and set into SLOT_AGE_GROUP on bind. The view binds that slot to a container,
 * and GWTP reveals this presenter in the application's main slot.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.AgeGroupGridPresenter;

public class AgeGroupsPresenter extends Presenter<AgeGroupsPresenter.MyView, AgeGroupsPresenter.MyProxy>
        implements AgeGroupsUiHandlers {

    /**
     * A SingleSlot accepts one presenter at a time, so setting a new one replaces the grid.
     */
    public static final SingleSlot<AgeGroupGridPresenter> SLOT_AGE_GROUP = new SingleSlot<>();

    AgeGroupGridPresenter presenter;

    @Inject
    AgeGroupsPresenter(EventBus eventBus,
                         MyView view,
                         MyProxy proxy,
                         AgeGroupGridPresenter presenter) {
        // SLOT_MAIN tells GWTP to show this page inside the application presenter when the token
        // is visited.
        super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
        this.presenter = presenter;
        getView().setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        // onBind runs once per presenter, so the grid is placed once, not on each reveal.
        setInSlot(SLOT_AGE_GROUP, presenter);
    }

    @ProxyStandard
    @NameToken("age_groups")
    interface MyProxy extends ProxyPlace<AgeGroupsPresenter> {
    }

    interface MyView extends View, HasUiHandlers<AgeGroupsUiHandlers> {
    }
}
