/*
 * Declares the callback contract from the VOD contents view to its presenter; it has no methods.
 */
package ru.elrinex.middleware.adm.client.application.place.vod.vod_contents;

import com.gwtplatform.mvp.client.UiHandlers;

interface VodContentsUiHandlers extends UiHandlers {
}
