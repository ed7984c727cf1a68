/*
 * Shows the person-role grid as a navigable page inside the application's main slot. GIN injects a
 * PersonRoleGridPresenter into the constructor, and the constructor also makes this presenter the
 * view's UI handler. When the presenter is bound, onBind puts the grid into SLOT_PERSON_ROLES,
 * which PersonRolesView maps to its container.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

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
import ru.elrinex.middleware.adm.client.application.widget.grid.vod.PersonRoleGridPresenter;

public class PersonRolesPresenter extends Presenter<PersonRolesPresenter.MyView, PersonRolesPresenter.MyProxy> implements PersonRolesUiHandlers {

  /**
   * Going to the person_roles history token reveals this presenter, and ProxyStandard loads it
   * without a code split point.
   */
  @NameToken("person_roles")
  @ProxyStandard
  interface MyProxy extends ProxyPlace<PersonRolesPresenter> { }

  public static final SingleSlot<PersonRoleGridPresenter>
      SLOT_PERSON_ROLES = new SingleSlot<>();

  interface MyView extends View, HasUiHandlers<PersonRolesUiHandlers> { }

  PersonRoleGridPresenter presenter;

  @Inject
  PersonRolesPresenter(
      EventBus eventBus,
      MyView view,
      MyProxy proxy,
      PersonRoleGridPresenter presenter) {
    // Revealing this page puts its view into ApplicationPresenter.SLOT_MAIN.
    super(eventBus, view, proxy, ApplicationPresenter.SLOT_MAIN);
    this.presenter = presenter;
    getView().setUiHandlers(this);
  }

  @Override
  protected void onBind() {
    setInSlot(SLOT_PERSON_ROLES, presenter);
  }
}
