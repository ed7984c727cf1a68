/*
 * Builds the page widget from its UiBinder template and lends the template's container to the
 * presenter's grid slot.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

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
public class DeviceTypesView extends ViewWithUiHandlers<DeviceTypesUiHandlers> implements DeviceTypesPresenter.MyView {

    interface Binder extends UiBinder<Container, DeviceTypesView> {
    }

    @UiField
    Container container;

    @Inject
    DeviceTypesView(final Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));

        // Has to follow createAndBindUi, because container stays null until the template is bound;
        // content set in the slot is then drawn inside it.
        bindSlot(DeviceTypesPresenter.SLOT_DEVICE_TYPE, container);
    }
}
