/*
 * Declares no callbacks; the view reaches its presenter through this type.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_servers;

import com.gwtplatform.mvp.client.UiHandlers;

interface CasServerUiHandlers extends UiHandlers {
}
