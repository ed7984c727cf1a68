package ru.elrinex.middleware.adm.client.application.widget.editor.admin;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.model.Admin;

/**
 * Handler for {@link AdminEditorPresenter} but for {@link AdminEditorView}
 */
interface AdminEditorUiHandlers extends UiHandlers {

    /**
     * Save 'presenter.entity' with password. Enter new or change exist password
     *
     * @param admin entity to save
     * @param password string with new pin
     */
    void saveEntityWithPassword(Admin admin, String password);
}
