/*
 * Remote combo box for choosing a DvrServer fetched through its REST resource delegate. Servers
 * are labelled by name, and the name field also serves for matching typed text and for ordering
 * the list.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.DvrServerProperties;
import ru.elrinex.middleware.api.admin.resource.DvrServerResource;
import ru.elrinex.middleware.model.dvrserver.DvrServer;

public class DvrServerComboBox extends RemoteComboBox<DvrServer, Integer, DvrServerResource> {


    @Inject
    public DvrServerComboBox(DvrServerProperties properties, ResourceDelegate<DvrServerResource> resource) {
        super(properties.key(), properties.nameLabel(), resource);
        this.setFilterField(properties.name().getPath());
        this.setSortField(properties.name().getPath());
    }
}
