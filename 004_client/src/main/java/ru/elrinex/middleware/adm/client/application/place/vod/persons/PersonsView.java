/*
 * Builds the persons page from its UiBinder template and uses the template's container as the
 * target of SLOT_PERSON.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class PersonsView extends ViewWithUiHandlers<PersonsUiHandlers> implements PersonsPresenter.MyView {

  interface Binder extends UiBinder<Container, PersonsView> { }

  @UiField Container container;

  @Inject
  PersonsView(Binder uiBinder) {
    initWidget(uiBinder.createAndBindUi(this));
    // This must come after createAndBindUi, which fills the container field; whatever the
    // presenter sets in the slot is shown here.
    bindSlot(PersonsPresenter.SLOT_PERSON, container);
  }
}
