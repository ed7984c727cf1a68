/*
 * A combo box of EPG source channels loaded through the EpgSourceChannelResource delegate. Items
 * are keyed by the Integer key and labelled by the name label, and a separate label renderer is
 * passed as well. The QUERY trigger action makes the trigger query with the typed text, and both
 * filtering and sorting use the source channel name path.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.cell.core.client.form.ComboBoxCell;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceChannelProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceChannelResource;
import ru.elrinex.middleware.model.EpgSourceChannel;

public class EpgSourceChannelComboBox extends RemoteComboBox<EpgSourceChannel, Integer, EpgSourceChannelResource> {

    @Inject
    public EpgSourceChannelComboBox(EpgSourceChannelProperties props, ResourceDelegate<EpgSourceChannelResource> delegate) {
        super(props.key(), props.nameLabel(), delegate, props.labelRenderer());
        setTriggerAction(ComboBoxCell.TriggerAction.QUERY);
        setFilterField(props.sourceChannelName().getPath());
        setSortField(props.sourceChannelName().getPath());
    }
}
