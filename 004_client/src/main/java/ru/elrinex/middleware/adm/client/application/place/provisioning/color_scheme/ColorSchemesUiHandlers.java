package ru.elrinex.middleware.adm.client.application.place.provisioning.color_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Color schemes UI handlers.
 */
interface ColorSchemesUiHandlers extends UiHandlers {
    
}
