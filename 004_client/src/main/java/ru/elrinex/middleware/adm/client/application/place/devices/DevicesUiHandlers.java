package ru.elrinex.middleware.adm.client.application.place.devices;

import com.gwtplatform.mvp.client.UiHandlers;

/*
 *
 * Класс обработки событий устройств
 *
 */
interface DevicesUiHandlers extends UiHandlers {
}
