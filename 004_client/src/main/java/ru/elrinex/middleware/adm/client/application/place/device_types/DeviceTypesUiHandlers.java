package ru.elrinex.middleware.adm.client.application.place.device_types;

import com.gwtplatform.mvp.client.UiHandlers;

/*
 *
 * Класс обработки событий вкладки
 *
 */
interface DeviceTypesUiHandlers extends UiHandlers {
}
