/*
 * Callback contract from the EPG sources view to its presenter; it declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_sources;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgSourcesUiHandlers extends UiHandlers {
}
