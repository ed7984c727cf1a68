/*
 * Declares no callbacks; the view reaches its presenter through this type.
 */
package ru.elrinex.middleware.adm.client.application.place.cas_configs;

import com.gwtplatform.mvp.client.UiHandlers;

interface CasConfigUiHandlers extends UiHandlers {
}
