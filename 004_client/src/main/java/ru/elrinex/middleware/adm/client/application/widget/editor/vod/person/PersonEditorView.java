/*
 * View for editing a Person: a name, three external id fields and a photo field, bound through the
 * GWT Editor driver. The photo ImageField is injected and set up by the presenter, which supplies
 * its image delegate and server host. The import button reads the imdbId field and passes a
 * non-empty value to the presenter through PersonEditorUiHandlers. The presenter then reads the
 * photo back with getPhoto when saving.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.person;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.Person;

public class PersonEditorView extends AbstractEditorView<Person, Integer> implements PersonEditorPresenter.MyView {

    @UiField
    TextField fullname;

    @UiField
    IntegerField kinopoiskId;

    @UiField
    TextField imdbId;

    @UiField
    IntegerField tmdbId;

    @UiField(provided = true)
    ImageField photo;

    protected AdmMessages messages;

    /**
     * Set by the presenter's constructor; it stays null until then.
     */
    private PersonEditorUiHandlers uiHandlers;

    @Override
    public void setUiHandlers(PersonEditorUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    public PersonEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    @Inject
    PersonEditorView(Binder binder, EventBus eventBus, Driver driver, ImageField photo, AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        // Must be assigned before createAndBindUi, because the template uses this provided
        // instance.
        this.photo = photo;
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(Person entity) {
        if (entity.getId() == null) {
            return messages.newPerson();
        } else {
            return messages.person() + ": " + entity.getFullname();
        }
    }

    @UiHandler("importPersonButton")
    void onImportPersonButton(SelectEvent event) {
        // The import key is the value of the imdbId field, not kinopoiskId or tmdbId.
        String externalId = imdbId.getValue();
        // Null or empty input does nothing, so the presenter never gets a blank id.
        if (externalId != null && !externalId.isEmpty()) {
            getUiHandlers().getImportData(externalId);
        }
    }

    public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> delegate) {
        photo.setImageResourceDelegate(delegate);
    }

    public void setServerHost(String host) {
        photo.setServerHost(host);
    }

    public Image getPhoto() {
        ImageEntity imageEntity = photo.getValue();
        // Wraps the widget's ImageEntity in a model Image; with no image chosen it returns null,
        // and the entity's photo is then cleared on save.
        return (null != imageEntity) ? new Image(imageEntity) : null;
    }

    interface Binder extends UiBinder<Widget, PersonEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<Person, PersonEditorView> {
    }
}
