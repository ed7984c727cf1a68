package ru.elrinex.middleware.adm.client.application.place.provisioning.provisoning_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Provisioning schemes UI handlers.
 */
interface ProvisioningSchemesUiHandlers extends UiHandlers {
    
}
