package ru.elrinex.middleware.adm.client.application.place.providers;

import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Providers UI handlers.
 */
interface ProvidersUiHandlers extends UiHandlers {
    
}
