package ru.elrinex.middleware.adm.client.application.util;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.Dialog;
import com.sencha.gxt.widget.core.client.box.AlertMessageBox;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

/**
 * Фабрика оповещений для окон уведомления
 */
public class AlertMessageBoxFactory {

    private AdmMessages messages;

    @Inject
    public AlertMessageBoxFactory(AdmMessages admMessages) {
        messages = admMessages;
    }

    /**
     * Создание простого окна уведомления
     *
     * @param messageText Текст
     * @return Окно уведомления
     */
    public AlertMessageBox notification(String messageText) {
        // Passes no OK handler, so the box just closes on OK.
        return notification(messageText, null);
    }

    /**
     * Создание простого окна уведомления
     *
     * @param messageText Текст
     * @param okHandler Колбэк на нажатие кнопки Ок
     * @return Окно уведомления
     */
    public AlertMessageBox notification(String messageText, SelectEvent.SelectHandler okHandler) {
        // The heading is always the localized notification title, whatever the text.
        return alert(messages.notification(), messageText, okHandler);
    }

    /**
     * Создание простого окна предуведомления
     *
     * @param messageText Текст
     * @return Окно предуведомления
     */
    public AlertMessageBox warning(String messageText) {
        // Passes no OK handler, so the box just closes on OK.
        return warning(messageText, null);
    }

    /**
     * Создание простого окна предуведомления
     *
     * @param messageText Текст
     * @param okHandler Колбэк на нажатие кнопки Ок
     * @return Окно предуведомления
     */
    public AlertMessageBox warning(String messageText, SelectEvent.SelectHandler okHandler) {
        // The heading is always the localized warning title.
        return alert(messages.warning(), messageText, okHandler);
    }

    /**
     * Создание простого окна оповещения
     *
     * @param headingText Заголовок окна
     * @param messageText Текст
     * @param okHandler Колбэк на нажатие кнопки Ок
     * @return Окно уведомления
     */
    public AlertMessageBox alert(String headingText, String messageText, SelectEvent.SelectHandler okHandler) {
        // The box is only built here; the caller decides when to show it.
        AlertMessageBox alertMessageBox = new AlertMessageBox(headingText, messageText);
        // With a null handler, pressing OK only closes the box and runs no callback.
        if (okHandler != null) {
            alertMessageBox.getButton(Dialog.PredefinedButton.OK).addSelectHandler(okHandler);
        }
        return alertMessageBox;
    }
}
