/*
 * Registers the device tag page with GIN, so the injector can build its presenter, view and place
 * proxy together when the page is first needed.
 */
package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/*
 *
 * Модуль управления тегами
 *
 */
public class DeviceTagsModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(DeviceTagsPresenter.class, DeviceTagsPresenter.MyView.class, DeviceTagsView.class, DeviceTagsPresenter.MyProxy.class);
    }
}
