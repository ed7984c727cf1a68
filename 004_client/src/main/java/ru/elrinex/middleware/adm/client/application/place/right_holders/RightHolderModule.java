/*
 * Registers the right-holder page's presenter, view contract, view class and place proxy as one
 * GIN-bound unit.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holders;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class RightHolderModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(RightHolderPresenter.class, RightHolderPresenter.MyView.class,
                RightHolderView.class, RightHolderPresenter.MyProxy.class);
    }
}
