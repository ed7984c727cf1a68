/*
 * A combo box of rightholders loaded through the RightHolderResource delegate, keyed by the
 * Integer key and labelled by the rightholder name label. Filtering and sorting both use the
 * rightholder name path, so searching and ordering act on one field.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderComboBox extends RemoteComboBox<RightHolder, Integer, RightHolderResource> {

    @Inject
    public RightHolderComboBox(RightHolderProperties props, ResourceDelegate<RightHolderResource> delegate) {
        super(props.key(), props.rightholderNameLabel(), delegate);
        setFilterField(props.rightholderName().getPath());
        setSortField(props.rightholderName().getPath());
    }
}
