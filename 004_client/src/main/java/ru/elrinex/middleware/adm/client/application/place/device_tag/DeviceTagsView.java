/*
 * Builds the page widget from its UiBinder template and lends the template's container to the
 * presenter's grid slot.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

/*
 *
 * Описание полей виджетов
 *
 */
public class DeviceTagsView extends ViewWithUiHandlers<DeviceTagsUiHandlers> implements DeviceTagsPresenter.MyView {

    interface Binder extends UiBinder<Container, DeviceTagsView> {
    }

    @UiField
    Container container;

    @Inject
    DeviceTagsView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Has to follow createAndBindUi, because container stays null until the template is bound;
        // content set in the slot is then drawn inside it.
        bindSlot(DeviceTagsPresenter.SLOT_DEVICE_TAG, container);
    }
}
