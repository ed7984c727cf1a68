package ru.elrinex.middleware.adm.client.application.widget.editor.channel;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.model.Channel;

/**
 * Actions the channel editor view delegates to its presenter, on top of the generic editing.
 */
interface ChannelEditorUiHandlers extends UiHandlers {

    /**
     * Получение значения по умолчанию глубины сдвига по времени (timeshift).
     *
     * @param entity канал
     */
    void loadDefaultTimeShiftDepth(Channel entity);

    /**
     * Запуск загрузки телепрограммы (EPG) из источника.
     *
     * @param epgSourceId идентификатор источника
     */
    void startEpgSourceImport(Integer epgSourceId);

    /**
     * Получение следующего номера для канала
     */
    void getNextChannelNumber();
}
