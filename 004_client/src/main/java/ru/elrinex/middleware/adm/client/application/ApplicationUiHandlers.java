/*
 * Calls the application view makes on its presenter; the view's logout button triggers logout.
 */
package ru.elrinex.middleware.adm.client.application;

import com.gwtplatform.mvp.client.UiHandlers;

public interface ApplicationUiHandlers extends UiHandlers {

    void logout();

}
