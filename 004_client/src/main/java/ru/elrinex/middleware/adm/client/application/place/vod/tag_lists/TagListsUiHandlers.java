/*
 * Declares no callbacks; it is the handler type the view holds.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tag_lists;

import com.gwtplatform.mvp.client.UiHandlers;

interface TagListsUiHandlers extends UiHandlers {
}
