/*
 * A plain combo box of InputUrl items, labelled through the injected name label, with the trigger
 * showing all entries; it adds no items itself.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import ru.elrinex.middleware.adm.client.data.properties.InputUrlProperties;
import ru.elrinex.middleware.model.InputUrl;

public class InputUrlComboBox extends SimpleComboBox<InputUrl> {

    @Inject
    public InputUrlComboBox(InputUrlProperties props) {
        super(props.nameLabel());
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }

}
