/*
 * Builds the device stat channel page from a template whose root is a GXT container. It maps the
 * presenter's slot onto the container field.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewWithUiHandlers;
import com.sencha.gxt.widget.core.client.container.Container;

public class DeviceStatChannelView extends ViewWithUiHandlers<DeviceStatChannelUiHandlers>
        implements DeviceStatChannelPresenter.MyView {
    interface Binder extends UiBinder<Container, DeviceStatChannelView> {
    }

    @UiField
    Container container;

    @Inject
    DeviceStatChannelView(Binder uiBinder) {
        initWidget(uiBinder.createAndBindUi(this));
        // Must follow initWidget, because the container field is only set once the template is
        // bound.
        bindSlot(DeviceStatChannelPresenter.SLOT_DEVICE_STAT_CHANNEL, this.container);
    }
}
