/*
 * Marker for view-to-presenter callbacks; it declares no methods yet.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media;

import com.gwtplatform.mvp.client.UiHandlers;

interface MediaUiHandlers extends UiHandlers
{
	// Empty
}
