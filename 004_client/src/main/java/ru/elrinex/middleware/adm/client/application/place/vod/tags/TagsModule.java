/*
 * Registers the tags page with GIN, binding TagsPresenter, its MyView interface to TagsView, and
 * its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class TagsModule extends AbstractPresenterModule {

  @Override
  protected void configure() {
    bindPresenter(TagsPresenter.class, TagsPresenter.MyView.class, TagsView.class,
        TagsPresenter.MyProxy.class);
  }

}
