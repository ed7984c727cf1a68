/*
 * Callback contract from the EPG source channels view to its presenter; it declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_source_channels;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgSourceChannelsUiHandlers extends UiHandlers {
}
