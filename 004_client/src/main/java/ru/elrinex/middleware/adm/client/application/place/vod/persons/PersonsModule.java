/*
 * Registers the persons page with GIN, binding PersonsPresenter, its MyView interface to
 * PersonsView, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class PersonsModule extends AbstractPresenterModule {

  @Override
  protected void configure() {
    bindPresenter(PersonsPresenter.class, PersonsPresenter.MyView.class, PersonsView.class,
        PersonsPresenter.MyProxy.class);
  }

}
