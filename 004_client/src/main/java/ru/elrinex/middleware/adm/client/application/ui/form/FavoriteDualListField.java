/*
 * A dual list for assigning favorite groups, whose entries come through the FavoriteGroupResource
 * delegate, keyed by the Integer key and shown by favorite name.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteDualListField;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.FavoriteGroupProperties;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteDualListField extends RemoteDualListField<FavoriteGroup, Integer, FavoriteGroupResource> {

    @Inject
    public FavoriteDualListField(FavoriteGroupProperties props, ResourceDelegate<FavoriteGroupResource> delegate) {
        super(props.key(), props.favoriteName(), delegate);
    }

    /**
     * Method injection runs this after the constructor, so the inherited fromLabel and toLabel can
     * take their captions for the available and assigned sides from the messages.
     */
    @Inject
    public void setMessages(AdmMessages messages) {
        fromLabel.setText(messages.favoriteDualList_availableTags());
        toLabel.setText(messages.favoriteDualList_assignedTags());
    }
}
