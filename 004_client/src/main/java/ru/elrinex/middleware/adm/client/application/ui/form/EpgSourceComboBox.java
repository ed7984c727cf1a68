/*
 * A combo box of EPG sources loaded through the EpgSourceResource delegate, keyed by the Integer
 * key and labelled by the source name label. Filtering and sorting both use the source name
 * property path, so searching and ordering act on the same field.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.EpgSourceProperties;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.model.EpgSource;

public class EpgSourceComboBox extends RemoteComboBox<EpgSource, Integer, EpgSourceResource> {

    @Inject
    public EpgSourceComboBox(EpgSourceProperties props, ResourceDelegate<EpgSourceResource> delegate) {
        super(props.key(), props.epgSourceNameLabel(), delegate);
        setFilterField(props.epgSourceName().getPath());
        setSortField(props.epgSourceName().getPath());
    }
}
