/*
 * A combo box offering every MessageCommandType constant, each labelled with the localized text
 * that AdmMessages gives for it, with the trigger showing the full list.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.util.MessageCommandType;

public class MessageCommandTypeComboBox extends SimpleComboBox<MessageCommandType> {

    @Inject
    public MessageCommandTypeComboBox(AdmMessages messages) {
        // The anonymous label provider captures the messages parameter, so each item's label is
        // computed on demand from the constant itself.
        super(new LabelProvider<MessageCommandType>() {
            @Override
            public String getLabel(MessageCommandType item) {
                return messages.commandEditor_typeComboBoxItem(item);
            }
        });
        add(Arrays.asList(MessageCommandType.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }
}
