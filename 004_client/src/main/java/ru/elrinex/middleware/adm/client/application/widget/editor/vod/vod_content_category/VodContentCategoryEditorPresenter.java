/*
 * Editor presenter for one VOD content category. It makes itself the view's UI handler and gives
 * the view's logo field the image REST delegate and the server path from RestParams. Before each
 * save it copies the logo from the view onto the entity. Loading, binding and sending the entity
 * through the category resource delegate are left to the generic base presenter.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_category;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.client.serialization.JacksonMapperProvider;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentCategoryProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.api.admin.resource.vod.VodContentCategoryResource;
import ru.elrinex.middleware.model.vod.VodContentCategory;

public class VodContentCategoryEditorPresenter extends AbstractEditorPresenter<VodContentCategory, Integer, VodContentCategoryResource> implements VodContentCategoryEditorUiHandlers {

    private VodContentCategoryEditorView view;

    public interface MyView extends View, HasUiHandlers<VodContentCategoryEditorUiHandlers> {
    }

    @Inject
    public VodContentCategoryEditorPresenter(EventBus eventBus, VodContentCategoryEditorView view,
                                             ResourceDelegate<VodContentCategoryResource> resourceDelegate,
                                             VodContentCategoryProperties vodContentCategoryProperties,
                                             ResourceDelegate<ImageResource> imageResourceDelegate,
                                             RestParams restParams,
                                             JacksonMapperProvider jacksonMapperProvider) {
        // The base class gets the entity class, the category REST delegate and the property access
        // object. The view is also kept in a typed field so that setImageResourceDelegate,
        // setServerHost and getLogo can be called on it.
        super(eventBus, view, VodContentCategory.class, resourceDelegate, vodContentCategoryProperties);
        this.view = view;
        this.view.setUiHandlers(this);
        // Both image settings pass straight through to the view's logo ImageField. The server path
        // is whatever RestParams.getPath() returns.
        this.view.setImageResourceDelegate(imageResourceDelegate);
        this.view.setServerHost(restParams.getPath());
    }

    @Override
    public void saveEntity(VodContentCategory entity) {
        // The logo is read from the view's image field at save time and turned into an Image, or
        // null when the field is empty. Clearing the field therefore saves the category without a
        // logo.
        entity.setLogo(view.getLogo());
        super.saveEntity(entity);
    }
}
