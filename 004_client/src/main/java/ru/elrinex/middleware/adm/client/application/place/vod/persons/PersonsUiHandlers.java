/*
 * Declares no callbacks; it is the handler type the view holds.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.persons;

import com.gwtplatform.mvp.client.UiHandlers;

interface PersonsUiHandlers extends UiHandlers {
}
