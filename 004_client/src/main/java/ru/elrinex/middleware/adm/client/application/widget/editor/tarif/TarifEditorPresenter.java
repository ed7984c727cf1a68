/*
 * Wires up the tariff editor. The injected view, the tariff REST resource delegate and the tariff
 * property access are passed to the generic editor presenter base class for Tarif entities with
 * Integer keys.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.tarif;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.api.admin.resource.TarifResource;
import ru.elrinex.middleware.model.Tarif;

public class TarifEditorPresenter extends AbstractEditorPresenter<Tarif, Integer, TarifResource> {

    @Inject
    public TarifEditorPresenter(EventBus eventBus,
                                TarifEditorView view,
                                ResourceDelegate<TarifResource> entityResourceDelegate,
                                TarifProperties tarifProperties) {

        // Tarif.class is passed as a value because the generic type parameter is erased at
        // runtime.
        super(eventBus, view, Tarif.class, entityResourceDelegate, tarifProperties);
    }
}
