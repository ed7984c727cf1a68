/*
 * Registers the tag-lists page with GIN, binding TagListsPresenter, its MyView interface to
 * TagListsView, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class TagListsModule extends AbstractPresenterModule {

  @Override
  protected void configure() {
    bindPresenter(TagListsPresenter.class, TagListsPresenter.MyView.class, TagListsView.class,
        TagListsPresenter.MyProxy.class);
  }

}
