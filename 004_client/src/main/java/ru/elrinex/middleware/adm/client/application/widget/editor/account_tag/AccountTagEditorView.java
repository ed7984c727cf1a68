/*
 * Form view for an AccountTag with a name text field and a provider combo box. UiBinder builds the
 * form, and a SimpleBeanEditorDriver binds each field to the bean property of the same name. The
 * view also builds the window heading from the entity.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account_tag;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.model.AccountTag;

/**
 * Edit account tag info:
 * <ul>
 * <li>Name</li>
 * <li>Provider</li>
 * </ul>
 *
 */
public class AccountTagEditorView extends AbstractEditorView<AccountTag, Integer> {

    interface Binder extends UiBinder<Widget, AccountTagEditorView> {}
    /**
     * The driver binds AccountTag properties to the sub-editor fields named name and provider.
     */
    interface Driver extends SimpleBeanEditorDriver<AccountTag, AccountTagEditorView>{}

    @UiField
    TextField name;
    /**
     * Because of provided = true, UiBinder uses the instance already in this field instead of
     * creating one, so it must be assigned before createAndBindUi.
     */
    @UiField(provided = true)
    ProviderComboBox provider;
    
    protected AdmMessages messages;

    @Inject
    AccountTagEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages, ProviderComboBox providerComboBox) {
        super(eventBus, driver);
        this.messages = messages;
        // This must run before createAndBindUi on the next line, or UiBinder would find a null
        // provided field.
        provider = providerComboBox;
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized only after createAndBindUi, so the UiField editors it inspects
        // are already created.
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(AccountTag entity) {
        // A null id marks an unsaved tag, which gets the new-tag heading; a saved tag named "vip"
        // gets the tag label followed by ": vip".
        if (entity.getId() == null) {
            return messages.newTag();
        }
        return messages.tag() + ": " + entity.getName();
    }
}
