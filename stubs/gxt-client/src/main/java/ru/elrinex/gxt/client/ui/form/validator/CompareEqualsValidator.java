package ru.elrinex.gxt.client.ui.form.validator;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.sencha.gxt.widget.core.client.form.Field;
import com.sencha.gxt.widget.core.client.form.ValueBaseField;
import com.sencha.gxt.widget.core.client.form.error.DefaultEditorError;
import com.sencha.gxt.widget.core.client.form.validator.AbstractValidator;

import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: the value must equal another field's (e.g. a
 * password and its confirmation).
 */
public class CompareEqualsValidator extends AbstractValidator<String> {

    private final Field<String> other;
    private final String message;

    public CompareEqualsValidator(Field<String> other, String message) {
        this.other = other;
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<EditorError> validate(Editor<String> editor, String value) {
        String otherValue = other instanceof ValueBaseField ? ((ValueBaseField<String>) other).getCurrentValue() : other.getValue();
        String own = value == null ? "" : value;
        if (!own.equals(otherValue == null ? "" : otherValue)) {
            return createError(new DefaultEditorError(editor, message, value));
        }
        return null;
    }
}
