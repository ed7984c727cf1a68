/*
 * Editor presenter for one VOD content group. The base presenter handles the generic editing. This
 * class wires the view's poster image field to the image REST delegate and the server path. On
 * save it rewrites every item's position from the grid order and copies the poster from the view.
 * The view is kept in a typed field so these group-specific methods can be called on it.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_group;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import java.util.logging.Logger;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentGroupProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentGroupResource;
import ru.elrinex.middleware.model.vod.VodContentGroup;

public class VodContentGroupEditorPresenter extends AbstractEditorPresenter<VodContentGroup, Integer, VodContentGroupResource> implements VodContentGroupEditorUiHandlers {

    private static final Logger logger = Logger.getLogger(VodContentGroupEditorPresenter.class.getName());

    private VodContentGroupEditorView view;

    public interface MyView extends View, HasUiHandlers<VodContentGroupEditorUiHandlers> {

    }

    @Inject
    public VodContentGroupEditorPresenter(EventBus eventBus, VodContentGroupEditorView view,
                                          ResourceDelegate<VodContentGroupResource> resourceDelegate,
                                          ResourceDelegate<ImageResource> imageResourceDelegate,
                                          RestParams restParams,
                                          VodContentGroupProperties vodContentGroupProperties) {

        // The base class gets the entity class, the group REST delegate and the property access
        // object. The image delegate and server path go only to the view's poster field.
        super(eventBus, view, VodContentGroup.class, resourceDelegate, vodContentGroupProperties);
        this.view = view;
        this.view.setUiHandlers(this);
        this.view.setImageResourceDelegate(imageResourceDelegate);
        this.view.setServerHost(restParams.getPath());
        this.resourceDelegate = resourceDelegate;
    }

    @Override
    public void saveEntity(VodContentGroup entity) {
        // Item positions follow the current row order in the grid
        entity.getItems().forEach(item -> item.setPosition(view.getItemPosition(item)));
        // An empty poster field gives null, so the group is saved without a poster.
        entity.setPoster(view.getPoster());
        super.saveEntity(entity);
    }
}
