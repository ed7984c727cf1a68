/*
 * A string combo box listing the value() string of each ApplicationType constant in declaration
 * order, with the trigger showing all entries; the choices come from the enum alone, with no
 * request.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;
import com.sencha.gxt.widget.core.client.form.StringComboBox;

import java.util.Arrays;
import java.util.stream.Collectors;

import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.provisioning.ApplicationType;

public class StartApplicationCommandTypeComboBox extends StringComboBox {

    @Inject
    public StartApplicationCommandTypeComboBox(ResourceDelegate<EpgSourceResource> delegate) {
        // The entries are the constants' value() strings, not their names, so the selected text is
        // that string.
        add(Arrays.stream(ApplicationType.values()).map(ApplicationType::value).collect(Collectors.toList()));
        setTriggerAction(ComboBoxCell.TriggerAction.ALL);
    }
}
