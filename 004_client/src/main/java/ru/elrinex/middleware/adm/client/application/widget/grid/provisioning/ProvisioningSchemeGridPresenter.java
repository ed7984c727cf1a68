/*
 * Lists provisioning schemes in a grid. The presenter binds the ProvisioningScheme entity class,
 * its REST resource delegate, its editor presenter type and its property accessors to the generic
 * grid presenter base. The nested View hands the base view only the injected grid.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid.provisioning;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.provisioning.ProvisioningSchemeGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.provisoning_scheme.ProvisioningSchemeEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.ProvisioningSchemeProperties;
import ru.elrinex.middleware.api.admin.resource.provisioning.ProvisioningSchemeResource;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;

public class ProvisioningSchemeGridPresenter extends AbstractGridPresenter<ProvisioningScheme, Integer, ProvisioningSchemeResource, ProvisioningSchemeEditorPresenter> {

    /**
     * Because the View is a static nested class, Guice builds it on its own, without any reference
     * to a presenter instance.
     */
    static class View extends AbstractGridView<ProvisioningScheme, Integer, ProvisioningSchemeGrid> {

        @Inject
        public View(ProvisioningSchemeGrid grid) {
            super(grid);
        }

    }

    @Inject
    public ProvisioningSchemeGridPresenter(EventBus eventBus, View view, ResourceDelegate<ProvisioningSchemeResource> resourceDelegate, ProvisioningSchemeProperties properties) {
        super(eventBus, view, ProvisioningScheme.class, resourceDelegate, properties);
    }

}
