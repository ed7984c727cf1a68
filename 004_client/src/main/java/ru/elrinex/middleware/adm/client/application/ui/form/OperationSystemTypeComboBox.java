/*
 * A combo box of every OperationSystemType constant, labelled through AdmMessages by the
 * constant's name, with the trigger listing all of them.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.OperationSystemType;

public class OperationSystemTypeComboBox extends SimpleComboBox<OperationSystemType> {

    @Inject
    OperationSystemTypeComboBox(AdmMessages messages) {
        super((item) -> messages.provisioning_operationSystemType(item.name()));

        // Items go straight into the store in enum declaration order.
        getStore().addAll(Arrays.asList(OperationSystemType.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }

}
