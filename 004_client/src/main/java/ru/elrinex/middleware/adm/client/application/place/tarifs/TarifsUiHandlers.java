/*
 * Empty handler interface that types the view-to-presenter link for the tariff page.
 */
package ru.elrinex.middleware.adm.client.application.place.tarifs;

import com.gwtplatform.mvp.client.UiHandlers;

interface TarifsUiHandlers extends UiHandlers {
}
