/*
 * Wires the admins place into GWTP's Gin setup by binding its presenter, view interface, view
 * class and proxy.
 */
package ru.elrinex.middleware.adm.client.application.place.admins;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class AdminsModule extends AbstractPresenterModule {
    @Override
    protected void configure() {
        bindPresenter(AdminsPresenter.class,
                AdminsPresenter.MyView.class, AdminsView.class,
                AdminsPresenter.MyProxy.class);
    }
}
