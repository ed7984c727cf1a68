/*
 * Shows the person grid as a navigable page inside the application's main slot. GIN injects a
 * PersonGridPresenter into the constructor, and the constructor also makes this presenter the
 * view's UI handler. When the presenter is bound, onBind places the grid in SLOT_PERSON, which
 * PersonsView maps to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.PersonGridPresenter;

public class PersonsPresenter extends Presenter<PersonsPresenter.MyView, PersonsPresenter.MyProxy> implements PersonsUiHandlers {

  /**
   * Going to the persons history token reveals this presenter, and ProxyStandard loads it without
   * a code split point.
   */
  @NameToken("persons")
  @ProxyStandard
  interface MyProxy extends ProxyPlace<PersonsPresenter> { }

  public static final SingleSlot<PersonGridPresenter>
      SLOT_PERSON = new SingleSlot<>();

  interface MyView extends View, HasUiHandlers<PersonsUiHandlers> { }

  PersonGridPresenter presenter;

  @Inject
  PersonsPresenter(
      EventBus eventBus,
      MyView view,
      MyProxy proxy,
      PersonGridPresenter presenter) {
    // Revealing this page puts its view into ApplicationPresenter.SLOT_MAIN.
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
    this.presenter = presenter;

    getView().setUiHandlers(this);
  }

  @Override
  protected void onBind() {
    setInSlot(SLOT_PERSON, presenter);
  }
}
