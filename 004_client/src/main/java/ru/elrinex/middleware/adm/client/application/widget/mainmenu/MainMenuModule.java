/*
 * Registers the main menu widget with GIN by binding MainMenuPresenter and its view contract to
 * MainMenuView.
 */
package ru.elrinex.middleware.adm.client.application.widget.mainmenu;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class MainMenuModule extends AbstractPresenterModule
{
	@Override
    protected void configure()
    {
		bindPresenterWidget(MainMenuPresenter.class, MainMenuPresenter.MyView.class, MainMenuView.class);
    }
}
