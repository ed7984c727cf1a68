/*
 * Hooks right-holder contracts into the generic grid presenter. Guice injects a view wrapping
 * RightHolderContractGrid along with the REST delegate and the property access. The constructor
 * forwards these, together with the RightHolderContract class, to the base. The class declares
 * nothing further, so its behaviour is inherited as is.
 */
package ru.elrinex.middleware.adm.client.application.widget.grid;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridView;
import ru.elrinex.middleware.adm.client.application.ui.grid.RightHolderContractGrid;
import ru.elrinex.middleware.adm.client.application.widget.editor.right_holder_contract.RightHolderContractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderContractProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderContractResource;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractGridPresenter extends AbstractGridPresenter<RightHolderContract, Integer, RightHolderContractResource, RightHolderContractEditorPresenter> {

    /**
     * The view only passes the grid widget to its base; its Integer key type has to match the
     * presenter's.
     */
    static class View extends AbstractGridView<RightHolderContract, Integer, RightHolderContractGrid> {
        @Inject
        public View(RightHolderContractGrid gridWidget) {
            super(gridWidget);
        }
    }

    @Inject
    public RightHolderContractGridPresenter(EventBus eventBus, View view,
            ResourceDelegate<RightHolderContractResource> resourceDelegate, RightHolderContractProperties properties) {
        super(eventBus, view, RightHolderContract.class, resourceDelegate, properties);
    }
}
