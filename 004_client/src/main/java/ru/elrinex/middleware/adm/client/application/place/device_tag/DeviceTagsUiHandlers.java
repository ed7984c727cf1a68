package ru.elrinex.middleware.adm.client.application.place.device_tag;

import com.gwtplatform.mvp.client.UiHandlers;

/*
 *
 * Класс обработки событий вкладки
 *
 */
interface DeviceTagsUiHandlers extends UiHandlers {
}
