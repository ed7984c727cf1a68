package ru.elrinex.gxt.client.ui.form.color;

import com.google.gwt.editor.client.EditorError;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: a text field for a colour code (such as #1E90FF)
 * whose background shows the colour.
 */
public class ColorField extends TextField {

    public ColorField() {
        addValueChangeHandler(event -> showColor(event.getValue()));
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        showColor(value);
    }

    /**
     * The field's errors after validating it.
     */
    public List<EditorError> getDriverErrors() {
        validate();
        List<EditorError> errors = getErrors();
        return errors == null ? new ArrayList<>() : errors;
    }

    private void showColor(String value) {
        if (getElement().getFirstChildElement() == null) {
            // the field's constructor sets its first value before its input is drawn
            return;
        }
        String color = value == null ? "" : value.trim();
        if (!color.isEmpty() && !color.startsWith("#") && color.matches("[0-9a-fA-F]{3,8}")) {
            color = "#" + color;
        }
        getCell().getInputElement(getElement()).getStyle().setBackgroundColor(color);
    }
}
