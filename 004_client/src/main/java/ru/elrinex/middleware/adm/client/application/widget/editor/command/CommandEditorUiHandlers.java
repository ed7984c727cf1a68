/*
 * Lets the view ask its presenter to load channel choices.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.command;

import com.gwtplatform.mvp.client.UiHandlers;

interface CommandEditorUiHandlers extends UiHandlers {

    public void registerChannelComboBoxLoader();

}
