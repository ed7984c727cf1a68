package ru.elrinex.gxt.client.ui;

import com.google.gwt.event.shared.HandlerRegistration;
import com.sencha.gxt.widget.core.client.button.TextButton;

import ru.elrinex.gxt.client.action.EntityAction;

/**
 * Stand-in for the maker's GXT helper library: a button that runs an entity action and shows its
 * text.
 */
public class ActionTextButton extends TextButton {

    public HandlerRegistration addAction(EntityAction action) {
        setText(action.getTextName());
        return addSelectHandler(event -> action.execute());
    }
}
