/*
 * Binds the right-holder-contract page's presenter, view interface, view class and place proxy
 * together in GIN, so injection can build the page.
 */
package ru.elrinex.middleware.adm.client.application.place.right_holder_contracts;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class RightHolderContractModule extends AbstractPresenterModule {

    @Override
    protected void configure() {
        bindPresenter(RightHolderContractPresenter.class, RightHolderContractPresenter.MyView.class,
                RightHolderContractView.class, RightHolderContractPresenter.MyProxy.class);
    }
}
