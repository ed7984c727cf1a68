/*
 * Combo box that loads TvProtocol entities through their REST resource delegate, keyed by Integer.
 * Filtering and sorting use the type path. Display uses both typeLabel and a separate
 * labelRenderer passed to the base class.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.provisioning;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.TvProtocolProperties;
import ru.elrinex.middleware.api.admin.resource.provisioning.TvProtocolResource;
import ru.elrinex.middleware.model.provisioning.TvProtocol;

public class TvProtocolComboBox extends RemoteComboBox<TvProtocol, Integer, TvProtocolResource> {

    @Inject
    public TvProtocolComboBox(TvProtocolProperties properties,
                              ResourceDelegate<TvProtocolResource> resourceDelegate) {

        // This is the only constructor here that passes a renderer as a fourth argument. It sits
        // alongside typeLabel as a second source of how entries are displayed.
        super(properties.key(), properties.typeLabel(), resourceDelegate, properties.labelRenderer());
        // Typed filtering and sort order both follow the protocol type path.
        setFilterField(properties.type().getPath());
        setSortField(properties.type().getPath());
    }

}
