/*
 * Declares no callbacks; the view reaches its presenter through this type.
 */
package ru.elrinex.middleware.adm.client.application.place.channel_tags;

import com.gwtplatform.mvp.client.UiHandlers;

interface ChannelTagsUiHandlers extends UiHandlers {
}
