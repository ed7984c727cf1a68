/*
 * Builds the tags page from its UiBinder template and uses the template's container as the target
 * of SLOT_TAG.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class TagsView extends ViewWithUiHandlers<TagsUiHandlers> implements TagsPresenter.MyView {

  interface Binder extends UiBinder<Container, TagsView> { }

  @UiField Container container;

  @Inject
  TagsView(Binder uiBinder) {
    initWidget(uiBinder.createAndBindUi(this));
    // This must come after createAndBindUi, which fills the container field; whatever the
    // presenter sets in the slot is shown here.
    bindSlot(TagsPresenter.SLOT_TAG, container);
  }

}
