/*
 * Declares no callbacks; it is the handler type the view holds.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.person_role;

import com.gwtplatform.mvp.client.UiHandlers;

interface PersonRolesUiHandlers extends UiHandlers {
}
