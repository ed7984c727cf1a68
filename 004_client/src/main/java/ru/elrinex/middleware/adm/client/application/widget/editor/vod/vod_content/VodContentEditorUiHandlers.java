/*
 * Callbacks from the VodContent editor view to its presenter: editing or adding a group, importing
 * data by external id, and reloading the content.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content;

import com.gwtplatform.mvp.client.UiHandlers;

import ru.elrinex.middleware.model.vod.VodContentGroup;

interface VodContentEditorUiHandlers extends UiHandlers {

    void onEditVodContentGroup(VodContentGroup vodContentGroup);

    void onAddVodContentGroup();

    void getImportData(Integer vodContentId, String externalId);

    // Reload VodContent from server
    void reload();

}
