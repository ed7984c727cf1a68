/*
 * View for the favorite groups page. UiBinder builds a container-rooted widget tree, and the
 * presenter's grid slot is bound to that container.
 */
package ru.elrinex.middleware.adm.client.application.place.favorite_groups;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class FavoriteGroupsView extends ViewWithUiHandlers<FavoriteGroupsUiHandlers> implements FavoriteGroupsPresenter.MyView   {
    interface Binder extends UiBinder<Container, FavoriteGroupsView> {
    }

    @UiField
    Container container;

    @Inject
    FavoriteGroupsView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
		// This binding has to come after createAndBindUi, because the container field is only
		// filled by that call.
		bindSlot(FavoriteGroupsPresenter.SLOT_FAVORITE_GROUPS, container);
    }

}
