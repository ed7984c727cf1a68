/*
 * Editor presenter for Person entities that extends the shared editor with photo handling and an
 * import by external id. The constructor registers itself as the view's UI handler and wires the
 * image delegate and server path into the view's photo field. When an import request comes from
 * the view, the form is masked while the REST call runs and, on success, is refilled with the
 * returned Person. Saving copies the current photo onto the entity before the base save runs.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.person;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.util.AlertMessageBoxFactory;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.adm.client.rest.RestParams;
import ru.elrinex.middleware.api.admin.resource.ImageResource;
import ru.elrinex.middleware.api.admin.resource.vod.PersonResource;
import ru.elrinex.middleware.model.vod.Person;

public class PersonEditorPresenter
        extends AbstractEditorPresenter<Person, Integer, PersonResource>
        implements PersonEditorUiHandlers {

    /**
     * Kept here as well as passed to the base class, because getImportData calls the delegate
     * directly.
     */
    private ResourceDelegate<PersonResource> resourceDelegate;
    private PersonEditorView view;
    private AdmMessages messages;
    private AlertMessageBoxFactory alertMessageBoxFactory;

    @Inject
    public PersonEditorPresenter(EventBus eventBus,
            PersonEditorView view,
            ResourceDelegate<PersonResource> resourceDelegate,
            AdmMessages messages,
            RestParams restParams,
            ResourceDelegate<ImageResource> imageResourceDelegate,
            AlertMessageBoxFactory alertMessageBoxFactory,
            PersonProperties properties) {
        super(eventBus, view, Person.class, resourceDelegate, properties);
        this.view = view;
        // Without this registration the view's import button would have no handler to call.
        this.view.setUiHandlers(this);
        this.resourceDelegate = resourceDelegate;
        this.messages = messages;
        this.alertMessageBoxFactory = alertMessageBoxFactory;
        // The image delegate and server host are passed to the view's ImageField, so that field
        // can work with images through ImageResource.
        this.view.setImageResourceDelegate(imageResourceDelegate);
        this.view.setServerHost(restParams.getPath());

    }

    @Override
    public void saveEntity(Person entity) {
        // The photo widget is set up through provided=true rather than as a bound sub-editor, so
        // its value is copied onto the entity by hand before saving.
        entity.setPhoto(view.getPhoto());
        super.saveEntity(entity);
    }

    @Override
    public void getImportData(String externalId) {
        // An empty id is ignored. A null id would throw here, but the view only calls this with a
        // non-null, non-empty id.
        if (!externalId.isEmpty()){
            view.mask(messages.import_process());
            resourceDelegate
                    .withCallback(new RestCallback<Person>() {
                        @Override
                        public void onSuccess(Person result) {
                            // A null result means no match was found; the user gets a notification
                            // and the form keeps its current values.
                            if (result != null) {
                                view.edit(result);
                            } else {
                                alertMessageBoxFactory.notification(messages.vodContentEditor_personNotFoundOnTmdb()).show();
                            }
                            // The view is unmasked on every path, success or failure, so the form
                            // never stays locked.
                            view.unmask();
                        }

                        @Override
                        public void onFailure(Throwable reason) {
                            // On failure the form is only unmasked; no message is shown here.
                            view.unmask();
                        }
                    })
                    .getImportData(externalId);
        }
    }

    public interface MyView extends View, HasUiHandlers<PersonEditorUiHandlers> {
    }
}
