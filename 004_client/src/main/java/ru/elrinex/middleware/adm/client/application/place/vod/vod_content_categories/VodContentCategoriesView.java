/*
 * Builds the categories page from a UiBinder template whose root is a GXT Container, and uses that
 * container as the target of the presenter's grid slot.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_content_categories;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class VodContentCategoriesView extends ViewWithUiHandlers<VodContentCategoriesUiHandlers> implements VodContentCategoriesPresenter.MyView {

    interface Binder extends UiBinder<Container, VodContentCategoriesView> {
    }

    @UiField
    Container container;

    @Inject
    VodContentCategoriesView(Binder uiBinder) {
        // The widget has to be created first, because bindSlot below needs the @UiField container
        // that createAndBindUi fills in.
        initWidget(uiBinder.createAndBindUi(this));
        // Without this binding, setInSlot on SLOT_VOD_CONTENT_CATEGORY would have nowhere to
        // attach the grid.
        bindSlot(VodContentCategoriesPresenter.SLOT_VOD_CONTENT_CATEGORY, container);
    }
}
