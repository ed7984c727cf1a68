package ru.elrinex.gxt.client.ui.form.validator;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.sencha.gxt.widget.core.client.form.error.DefaultEditorError;
import com.sencha.gxt.widget.core.client.form.validator.AbstractValidator;

import java.util.Date;
import java.util.List;

import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.ui.field.DateTimeField;

/**
 * Stand-in for the maker's GXT helper library: the second of two dates must not be before the
 * first.
 */
public class TwoDatesCompareValidator extends AbstractValidator<Date> {

    private static final GMessages messages = GWT.create(GMessages.class);

    private final DateTimeField from;

    private TwoDatesCompareValidator(DateTimeField from) {
        this.from = from;
    }

    /**
     * Validates "to" against "from", and again whenever "from" changes.
     */
    public static void attachTo(DateTimeField from, DateTimeField to) {
        to.addValidator(new TwoDatesCompareValidator(from));
        from.addValueChangeHandler(event -> to.validate());
    }

    @Override
    public List<EditorError> validate(Editor<Date> editor, Date value) {
        Date start = from.getCurrentValue();
        if (start != null && value != null && value.before(start)) {
            return createError(new DefaultEditorError(editor, messages.endBeforeStart(), value));
        }
        return null;
    }
}
