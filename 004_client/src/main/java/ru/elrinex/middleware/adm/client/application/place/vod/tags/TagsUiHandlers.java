/*
 * Declares no callbacks; it is the handler type the view holds.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.tags;

import com.gwtplatform.mvp.client.UiHandlers;

public interface TagsUiHandlers extends UiHandlers {
}
