/*
 * Empty callback interface through which the view holds its presenter.
 */
package ru.elrinex.middleware.adm.client.application.place.device_stat_channel;

import com.gwtplatform.mvp.client.UiHandlers;

interface DeviceStatChannelUiHandlers extends UiHandlers {
}
