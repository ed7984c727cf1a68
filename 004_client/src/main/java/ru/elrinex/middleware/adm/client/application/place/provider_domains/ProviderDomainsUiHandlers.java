/*
 * Declares no callbacks; the presenter implements it as the view's handler.
 */
package ru.elrinex.middleware.adm.client.application.place.provider_domains;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProviderDomainsUiHandlers extends UiHandlers
{
}
