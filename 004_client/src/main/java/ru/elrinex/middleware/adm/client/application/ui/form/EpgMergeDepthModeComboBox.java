/*
 * Local combo box offering each EpgMergeDepthMode constant in declaration order. Each label is
 * made by passing the constant's toString to the epgSource_depthOfMergeEpg message.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.util.EpgMergeDepthMode;

public class EpgMergeDepthModeComboBox extends SimpleComboBox<EpgMergeDepthMode>{
    @Inject
    public EpgMergeDepthModeComboBox(AdmMessages messages) {
        super(new LabelProvider<EpgMergeDepthMode>() {
            @Override
            public String getLabel(EpgMergeDepthMode item) {
                return messages.epgSource_depthOfMergeEpg(item.toString());
            }
        });

        Arrays.stream(EpgMergeDepthMode.values()).forEach(this::add);

        // With TriggerAction.ALL, the trigger lists every mode even when the field already holds
        // text.
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }
}
