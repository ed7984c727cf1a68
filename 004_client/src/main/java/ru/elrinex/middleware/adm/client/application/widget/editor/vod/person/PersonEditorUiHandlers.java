/*
 * UI callbacks the person editor view can invoke on its presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.person;

import com.gwtplatform.mvp.client.UiHandlers;

interface PersonEditorUiHandlers extends UiHandlers {
    void getImportData(String externalId);
}
