/*
 * Builds the tag-lists page from its UiBinder template and uses the template's container as the
 * target of SLOT_TAG_LIST.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class TagListsView extends ViewWithUiHandlers<TagListsUiHandlers> implements TagListsPresenter.MyView {

  interface Binder extends UiBinder<Container, TagListsView> { }

  @UiField Container container;

  @Inject
  TagListsView(Binder uiBinder) {
    initWidget(uiBinder.createAndBindUi(this));
    // This must come after createAndBindUi, which fills the container field; whatever the
    // presenter sets in the slot is shown here.
    bindSlot(TagListsPresenter.SLOT_TAG_LIST, container);
  }

}
