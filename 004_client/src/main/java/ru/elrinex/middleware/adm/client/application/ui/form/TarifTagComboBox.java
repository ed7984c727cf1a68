package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;

/**
 * A combo box of tariff tags loaded through the TarifTagResource delegate, keyed by the Integer
 * key and labelled by the name label. Filtering and sorting both use the name property path, so
 * searching and ordering act on the same field.
 */
public class TarifTagComboBox extends RemoteComboBox<TarifTag, Integer, TarifTagResource> {

    @Inject
    public TarifTagComboBox(TarifTagProperties props, ResourceDelegate<TarifTagResource> delegate) {
        super(props.key(), props.nameLabel(), delegate);
        setFilterField(props.name().getPath());
        setSortField(props.name().getPath());
    }

}
