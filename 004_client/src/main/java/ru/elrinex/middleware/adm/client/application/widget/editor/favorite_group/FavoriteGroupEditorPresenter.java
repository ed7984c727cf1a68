/*
 * Builds the editor presenter for FavoriteGroup records keyed by Integer ids. It passes the
 * FavoriteGroup view, the REST delegate for FavoriteGroupResource and the property access object
 * to the shared editor presenter base, together with the model class literal that base needs for
 * its generic type.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.favorite_group;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.FavoriteGroupProperties;
import ru.elrinex.middleware.api.admin.resource.FavoriteGroupResource;
import ru.elrinex.middleware.model.FavoriteGroup;

public class FavoriteGroupEditorPresenter
    extends AbstractEditorPresenter<FavoriteGroup, Integer, FavoriteGroupResource> {

    @Inject
    public FavoriteGroupEditorPresenter(final EventBus eventBus,
                                        final FavoriteGroupEditorView view,
                                        final ResourceDelegate<FavoriteGroupResource> resourceDelegate,
                                        final FavoriteGroupProperties favoriteGroupProperties) {


        super(eventBus, view, FavoriteGroup.class, resourceDelegate, favoriteGroupProperties);
    }
}
