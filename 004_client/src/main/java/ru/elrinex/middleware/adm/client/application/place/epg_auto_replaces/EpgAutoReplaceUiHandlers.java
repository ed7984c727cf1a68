/*
 * Empty handler contract from the auto-replace view to its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.epg_auto_replaces;

import com.gwtplatform.mvp.client.UiHandlers;

interface EpgAutoReplaceUiHandlers extends UiHandlers {
}
