package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

/**
 * A combo box of VOD content categories loaded through the VodContentCategoryResource delegate,
 * keyed by the hash property and labelled by the name label. Filtering and sorting both use the
 * name property path, so typed text is matched against the field the list is ordered by.
 */
public class VodContentCategoryComboBox extends RemoteComboBox<VodContentCategory, Integer, VodContentCategoryResource> {

    @Inject
    public VodContentCategoryComboBox(VodContentCategoryProperties props, ResourceDelegate<VodContentCategoryResource> delegate) {
        super(props.hash(), props.nameLabel(), delegate);
        setFilterField(props.name().getPath());
        setSortField(props.name().getPath());
    }

}
