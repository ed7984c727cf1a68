/*
 * Button callbacks from the EPG source view to its presenter for starting and stopping imports.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.epg_source;

import com.gwtplatform.mvp.client.UiHandlers;

public interface EpgSourceUiHandlers extends UiHandlers {
    void startImport();
    void stopImport();
}
