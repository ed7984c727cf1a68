/*
 * View for editing a TarifTag: a name field, two check boxes and a provider combo box, bound to
 * the entity's properties through the GWT Editor driver. The UiBinder template creates the
 * widgets, except the injected provider box. The window heading tells a new tag apart from an
 * existing one.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.tarif_tag;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagEditorView extends AbstractEditorView<TarifTag, Integer> {

    @UiField
    TextField name;

    @UiField
    CheckBox main;

    @UiField
    CheckBox enabled;

    /**
     * Because provided is true, UiBinder takes this instance instead of creating one, so the field
     * must be assigned before createAndBindUi runs.
     */
    @UiField(provided=true)
    ProviderComboBox provider;

    protected AdmMessages messages;

    @Inject
    TarifTagEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, driver);
        this.messages = messages;
        // This assignment has to come before initWidget, or the binder would find a null provider
        // field.
        this.provider = providerComboBox;
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized only after the UiBinder fields exist, since it binds to those
        // sub-editors.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(TarifTag entity) {
        // A null id marks an entity that has not been saved yet; for example, id 5 with name
        // "Sport" gives the tarifTag label followed by ": Sport".
        if (entity.getId() == null) {
            return messages.newTarifTags();
        }else {
            return messages.tarifTag() + ": " + entity.getName();
        }
    }

    interface Binder extends UiBinder<Widget, TarifTagEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<TarifTag, TarifTagEditorView> {
    }
}
