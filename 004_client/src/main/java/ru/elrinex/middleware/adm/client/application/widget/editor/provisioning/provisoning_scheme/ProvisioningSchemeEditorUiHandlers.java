/*
 * Empty handler interface, set on the editor view and implemented by its presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.provisoning_scheme;

import com.gwtplatform.mvp.client.UiHandlers;

interface ProvisioningSchemeEditorUiHandlers extends UiHandlers {
}
