/*
 * The handler contract the view calls back through; it declares no methods.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.color_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

interface ColorSchemeEditorUiHandlers extends UiHandlers {
}
