package ru.elrinex.middleware.adm.client.application.place.dvr_servers;

import com.gwtplatform.mvp.client.UiHandlers;

/*
 *
 * Обработка событий видеосерверов
 *
 */
interface DvrServersUiHandlers extends UiHandlers {
}
