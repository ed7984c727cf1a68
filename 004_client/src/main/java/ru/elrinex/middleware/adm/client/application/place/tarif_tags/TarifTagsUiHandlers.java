/*
 * Empty public handler interface typing the view-to-presenter link for the tariff-tag page.
 */
package ru.elrinex.middleware.adm.client.application.place.tarif_tags;

import com.gwtplatform.mvp.client.UiHandlers;

public interface TarifTagsUiHandlers extends UiHandlers {
}
