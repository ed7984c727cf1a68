/*
 * Registers the device stat channel place with GIN, binding its presenter, its view interface to
 * the concrete view, and its place proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class DeviceStatChannelModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(DeviceStatChannelPresenter.class, DeviceStatChannelPresenter.MyView.class, DeviceStatChannelView.class
                ,DeviceStatChannelPresenter.MyProxy.class);
    }
}
