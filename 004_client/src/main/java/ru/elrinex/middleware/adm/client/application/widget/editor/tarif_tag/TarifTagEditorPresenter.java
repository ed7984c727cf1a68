/*
 * Editor presenter for TarifTag entities, keyed by Integer ids and backed by TarifTagResource. It
 * adds no behaviour of its own: the constructor passes the injected view, REST delegate and
 * property accessors to the shared editor base class.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.tarif_tag;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.api.admin.resource.TarifTagResource;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagEditorPresenter
        extends AbstractEditorPresenter<TarifTag, Integer, TarifTagResource> {

    @Inject
    public TarifTagEditorPresenter(EventBus eventBus,
                                   TarifTagEditorView view,
                                   ResourceDelegate<TarifTagResource> resourceDelegate,
                                   TarifTagProperties properties) {
        // TarifTag.class goes to the base class along with the delegate and properties, so any
        // editing or saving logic lives there.
        super(eventBus, view, TarifTag.class, resourceDelegate, properties);
    }
}
