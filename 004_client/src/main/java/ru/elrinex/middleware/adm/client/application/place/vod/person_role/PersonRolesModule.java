/*
 * Registers the person-roles page with GIN, binding PersonRolesPresenter, its MyView interface to
 * PersonRolesView, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class PersonRolesModule extends AbstractPresenterModule {

  @Override
  protected void configure() {
    bindPresenter(PersonRolesPresenter.class, PersonRolesPresenter.MyView.class, PersonRolesView.class, PersonRolesPresenter.MyProxy.class);
  }

}
