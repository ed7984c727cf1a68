package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;

/**
 * UI callbacks from the account editor view to its presenter.
 */
interface AccountEditorUiHandlers extends UiHandlers {
    /**
     * Создание нового ПИН-кода
     *
     * @return ПИН-код
     */
    public String generatePassword();

    /**
     * Сохранение нового ПИН-кода
     *
     * @param entity Сущность аккаунта
     * @param password Пароль
     */
    void saveEntityWithPin(Account entity, String password);

    /**
     * Loads the default device limit hint; does nothing for unsaved accounts.
     */
    void loadDeviceCountPerAccountLimit(Account entity);

    /**
     * Opens the device editor for a double-clicked row.
     */
    void onEditDevice(Device model);

    void onAddDevice();
}
