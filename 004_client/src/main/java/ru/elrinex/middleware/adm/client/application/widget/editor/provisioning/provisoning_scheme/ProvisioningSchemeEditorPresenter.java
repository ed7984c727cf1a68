/*
 * Presenter for editing a provisioning scheme. Generic load and save behavior comes from
 * AbstractEditorPresenter, while the constructor wires the view with this presenter as UI handler,
 * an image resource delegate and the REST server path. Before saving, the logo, banner and boot
 * logo are copied from the view onto the entity, and then the base save runs.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.provisoning_scheme;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ProvisioningSchemeProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.api.admin.resource.provisioning.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

public class ProvisioningSchemeEditorPresenter
        extends AbstractEditorPresenter<ProvisioningScheme, Integer, ProvisioningSchemeResource>
        implements ProvisioningSchemeEditorUiHandlers {
    public interface MyView extends View, HasUiHandlers<ProvisioningSchemeEditorUiHandlers> {
    }
    /**
     * Held as the concrete view type, because saveEntity needs its image getters.
     */
    private ProvisioningSchemeEditorView view;

    @Inject public ProvisioningSchemeEditorPresenter(EventBus eventBus, ProvisioningSchemeEditorView view, ResourceDelegate<ProvisioningSchemeResource> resourceDelegate, ProvisioningSchemeProperties properties, ResourceDelegate<ImageResource> imageResourceDelegate, RestParams restParams) {
        super(eventBus, view, ProvisioningScheme.class, resourceDelegate, properties);
        this.view = view;
        view.setUiHandlers(this);
        view.setImageResourceDelegate(imageResourceDelegate);
        view.setServerHost(restParams.getPath());
    }

    @Override public void saveEntity(ProvisioningScheme entity) {
        // The images are read from the view, not from the edited entity, so they must be set
        // before super.saveEntity handles it.
        entity.setLogo(view.getLogo());
        entity.setBanner(view.getBanner());
        entity.setBootlogo(view.getBootlogo());
        super.saveEntity(entity);
    }
}
