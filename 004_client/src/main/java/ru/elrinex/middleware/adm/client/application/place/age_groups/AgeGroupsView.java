/*
 * Builds the age groups screen from a UiBinder template and maps the presenter's age group slot to
 * the template's container.
 */
package ru.elrinex.middleware.adm.client.application.place.age_groups;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class AgeGroupsView extends ViewWithUiHandlers<AgeGroupsUiHandlers>
        implements AgeGroupsPresenter.MyView {

    interface Binder extends UiBinder<Container, AgeGroupsView> {}

    @UiField Container container;

    @Inject AgeGroupsView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // The container field is filled by createAndBindUi, so this binding must run after
        // initWidget.
        bindSlot(AgeGroupsPresenter.SLOT_AGE_GROUP, container);
    }
}
