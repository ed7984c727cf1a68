/*
 * Builds the groups page's widget tree from its UiBinder template and offers the template's
 * container as the place where the presenter puts the grid.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replace_groups;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class EpgAutoReplaceGroupView
        extends ViewWithUiHandlers<EpgAutoReplaceGroupUiHandlers>
        implements EpgAutoReplaceGroupsPresenter.MyView {

    interface Binder extends UiBinder<Container, EpgAutoReplaceGroupView> {
    }

    @UiField
    Container container;

    @Inject
    EpgAutoReplaceGroupView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // The container field is filled by createAndBindUi above, so the slot binding must come
        // after initWidget or it would register a null target.
        bindSlot(EpgAutoReplaceGroupsPresenter.SLOT_EPG_AUTO_REPLACE_GROUP, container);
    }
}
