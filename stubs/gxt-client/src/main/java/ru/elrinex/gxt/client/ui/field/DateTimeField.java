package ru.elrinex.gxt.client.ui.field;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;

/**
 * Stand-in for the maker's GXT helper library: a date field that also shows and takes the time of
 * day.
 */
public class DateTimeField extends DateField {

    public static final String PATTERN = "dd.MM.yyyy HH:mm:ss";

    public DateTimeField() {
        super(new DateTimePropertyEditor(DateTimeFormat.getFormat(PATTERN)));
    }
}
