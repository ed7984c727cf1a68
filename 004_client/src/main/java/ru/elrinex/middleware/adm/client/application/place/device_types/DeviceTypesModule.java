/*
 * Registers the device type page with GIN, so the injector can build its presenter, view and place
 * proxy together when the page is first needed.
 */
package ru.elrinex.middleware.adm.client.application.place.device_types;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

/*
 *
 * Модуль управления типами устройств
 *
 */
public class DeviceTypesModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(DeviceTypesPresenter.class, DeviceTypesPresenter.MyView.class, DeviceTypesView.class, DeviceTypesPresenter.MyProxy.class);
    }
}
