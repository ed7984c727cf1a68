/*
 * Builds the person-roles page from its UiBinder template and uses the template's container as the
 * target of SLOT_PERSON_ROLES.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class PersonRolesView extends ViewWithUiHandlers<PersonRolesUiHandlers> implements PersonRolesPresenter.MyView {

  interface Binder extends UiBinder<Container, PersonRolesView> { }

  @UiField Container container;

  @Inject
  PersonRolesView(Binder uiBinder) {
    initWidget(uiBinder.createAndBindUi(this));
    // This must come after createAndBindUi, which fills the container field; whatever the
    // presenter sets in the slot is shown here.
    bindSlot(PersonRolesPresenter.SLOT_PERSON_ROLES, container);
  }

}
