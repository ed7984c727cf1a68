/*
 * Declares no callbacks; the channels view holds its presenter through it.
 */
package ru.elrinex.middleware.adm.client.application.place.channels;

import com.gwtplatform.mvp.client.UiHandlers;

public interface ChannelsUiHandlers extends UiHandlers {
}
