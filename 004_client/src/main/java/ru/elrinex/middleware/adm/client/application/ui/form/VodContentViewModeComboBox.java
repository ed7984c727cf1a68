/*
 * Combo box over the integer values of every VodContentViewMode constant. Each value is shown as a
 * localized view-mode name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.type.VodContentViewMode;

public class VodContentViewModeComboBox extends SimpleComboBox<Integer> {

    @Inject
    public VodContentViewModeComboBox(final AdmMessages messages) {
        // The stored items are raw integers. The label maps each integer back to its enum through
        // findByValue, then passes that constant's string form to the message lookup.
        super(item -> messages.vodContent_viewModeName(VodContentViewMode.findByValue(item).toString()));

        Arrays.stream(VodContentViewMode.values())
                .map(VodContentViewMode::getValue)
                .forEach(this::add);

        // TriggerAction.ALL makes the trigger list every value instead of only the ones that match
        // the typed text.
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }

}
