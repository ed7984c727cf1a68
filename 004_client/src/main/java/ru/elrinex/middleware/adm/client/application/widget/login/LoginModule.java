/*
 * Registers the login popup with GIN by binding LoginPresenter and its view contract to LoginView.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class LoginModule extends AbstractPresenterModule
{
	@Override
    protected void configure() 
    {
        bindPresenterWidget(LoginPresenter.class, LoginPresenter.MyView.class, LoginView.class);
    }
}
