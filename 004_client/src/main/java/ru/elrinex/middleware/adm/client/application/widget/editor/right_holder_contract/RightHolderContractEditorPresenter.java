/*
 * Wires up the right holder contract editor. The injected view, the REST resource delegate for
 * contracts and the contract property access are passed to the generic editor presenter base
 * class. That base class is typed for RightHolderContract entities with Integer keys.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.right_holder_contract;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderContractProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderContractResource;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractEditorPresenter extends
    AbstractEditorPresenter<RightHolderContract, Integer, RightHolderContractResource> {
    @Inject
    public RightHolderContractEditorPresenter(EventBus eventBus,
                                      RightHolderContractEditorView view,
                                      ResourceDelegate<RightHolderContractResource> entityResourceDelegate,
                                      RightHolderContractProperties rightHolderContractProperties) {

        // The class object is passed explicitly because the generic entity type is erased at
        // runtime.
        super(eventBus, view, RightHolderContract.class, entityResourceDelegate, rightHolderContractProperties);
    }
}
