/*
 * Empty callback contract from the events view to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_events;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgEventsUiHandlers extends UiHandlers {
}
