/*
 * Registers the devices page with GIN, so the injector can build its presenter, view and place
 * proxy together when the page is first needed.
 */
package ru.elrinex.middleware.adm.client.application.place.devices;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/*
 *
 * Модуль управления устройствами
 *
 */
public class DevicesModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(DevicesPresenter.class, DevicesPresenter.MyView.class, DevicesView.class, DevicesPresenter.MyProxy.class);
    }
}
