package ru.elrinex.middleware.adm.client.application.widget.editor.admin.validate;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.sencha.gxt.widget.core.client.form.Field;
import com.sencha.gxt.widget.core.client.form.validator.AbstractValidator;

import java.util.List;

import ru.elrinex.middleware.model.Provider;

/**
 * Validator for {@link ru.elrinex.middleware.model.Admin}
 * according to global rights. Fails when the global field is not set and no provider is set.
 *
 */
public class GlobalAdminProviderValidator extends AbstractValidator<Provider> {

    /**
     * The field is read on each validation, so the current state of the check box decides the
     * result.
     */
    Field<Boolean> isGlobalEditor;
    String message;

    /**
     * Create validator
     *
     * @param isGlobalEditor "is global" field
     * @param message to show in case validator rule violated
     */
    public GlobalAdminProviderValidator(Field<Boolean> isGlobalEditor, String message) {
        this.isGlobalEditor = isGlobalEditor;
        this.message = message;
    }

    @Override
    public List<EditorError> validate(Editor<Provider> editor, Provider value) {
        // Returning null reports that there is no error.
        List<EditorError> errors = null;
        // A null provider fails only when global is not ticked.
        if (!isGlobalEditor.getValue() && (value == null)) {
            errors = createError(editor, message, null);
        }
        return errors;
    }
}
