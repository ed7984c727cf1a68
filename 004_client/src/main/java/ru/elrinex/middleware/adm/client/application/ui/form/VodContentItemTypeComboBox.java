/*
 * Combo box that loads VodContentItemType entities through a REST resource delegate and identifies
 * each one by an Integer key. Typed-text filtering and the sort order both use the name property
 * path, while the visible label comes from nameLabel.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentItemTypeProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentItemTypeResource;
import ru.elrinex.middleware.model.vod.VodContentItemType;

public class VodContentItemTypeComboBox extends RemoteComboBox<VodContentItemType, Integer, VodContentItemTypeResource> {
    @Inject
    public VodContentItemTypeComboBox(VodContentItemTypeProperties properties,
                                      ResourceDelegate<VodContentItemTypeResource> resourceDelegate) {
        // The key provider identifies the entries, nameLabel supplies the displayed text, and the
        // delegate is what the base class calls to fetch the entries.
        super(properties.key(), properties.nameLabel(), resourceDelegate);
        setFilterField(properties.name().getPath());
        setSortField(properties.name().getPath());
    }

}
