/*
 * Contract the login view calls to submit the entered username and password.
 */
package ru.elrinex.middleware.adm.client.application.widget.login;

import com.gwtplatform.mvp.client.UiHandlers;

interface LoginUiHandlers extends UiHandlers
{
	void login(String username, String password);
}
