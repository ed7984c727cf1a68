/*
 * Callback contract from the accounts view to its presenter. It declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.place.accounts;

import com.gwtplatform.mvp.client.UiHandlers;

interface AccountsUiHandlers extends UiHandlers {
}
