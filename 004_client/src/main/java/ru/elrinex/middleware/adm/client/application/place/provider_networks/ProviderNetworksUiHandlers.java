package ru.elrinex.middleware.adm.client.application.place.provider_networks;

import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Provider networks UI handlers.
 */
interface ProviderNetworksUiHandlers extends UiHandlers {
    
}
