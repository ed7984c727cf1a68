/*
 * Combo box offering every ChannelIconsAspect constant, each with a localized label. It lists
 * everything on trigger and forces the value to be one of those constants.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.SimpleComboBox;

import java.util.Arrays;

import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.provisioning.ChannelIconsAspect;

public class ChannelIconsAspectComboBox extends SimpleComboBox<ChannelIconsAspect> {

    @Inject
    ChannelIconsAspectComboBox(AdmMessages messages) {
        // Message keys are built from toString, so renaming a constant or overriding its toString
        // changes which message is shown.
        super(item -> messages.provisioning_channelIconsAspectOfEnum(item.toString()));
        getStore().addAll(Arrays.asList(ChannelIconsAspect.values()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
        // Forced selection rejects free text that does not match a listed constant.
        setForceSelection(true);
    }

}
