/*
 * Wires up the right holder editor. The Guice-injected view, the REST resource delegate and the
 * property access are passed to the generic editor presenter base class. That base class is typed
 * for RightHolder entities, Integer keys and RightHolderResource calls.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.right_holder;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderResource;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderEditorPresenter extends
    AbstractEditorPresenter<RightHolder, Integer, RightHolderResource> {
    @Inject
    public RightHolderEditorPresenter(EventBus eventBus,
                                      RightHolderEditorView view,
                                      ResourceDelegate<RightHolderResource> entityResourceDelegate,
                                      RightHolderProperties rightHolderProperties) {

        // Java erasure leaves the generic entity type unknown at runtime, so the class object is
        // passed in as a plain value.
        super(eventBus, view, RightHolder.class, entityResourceDelegate, rightHolderProperties);
    }
}
