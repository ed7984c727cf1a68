/*
 * Edit form for a ProviderNetwork, with an injected provider combo box, a network text field and a
 * description area bound through UiBinder. A bean editor driver is attached to these fields. The
 * window heading tells a new network from an existing one by its id.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provider_network;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.model.ProviderNetwork;

public class ProviderNetworkEditorView extends AbstractEditorView<ProviderNetwork, Integer> {

    interface Binder extends UiBinder<Widget, ProviderNetworkEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<ProviderNetwork, ProviderNetworkEditorView> {
    }

    /**
     * Provided to UiBinder, so the injected combo box is the one placed in the layout; it must be
     * set before binding.
     */
    @UiField(provided = true)
    ProviderComboBox provider;
    @UiField
    TextField network;
    @UiField
    TextArea description;
    protected AdmMessages messages;

    @Inject
    public ProviderNetworkEditorView(EventBus eventBus, Driver driver, Binder binder,
                                      ProviderComboBox providerComboBox,
                                      AdmMessages messages){
        super(eventBus, driver);
        // Set before createAndBindUi, because binding reads provided fields and would fail on
        // null.
        this.provider = providerComboBox;
        this.messages = messages;
        initWidget(binder.createAndBindUi(this));
        // Initialize the driver only after binding, once every sub-editor field is populated.
        driver.initialize(this);

    }

    @Override
    public String getWindowHeading(ProviderNetwork entity) {
        // A null id means the entity has not been saved yet. Unlike the domain editor, the heading
        // for an existing network carries no entity value, only the providerNetwork message.
        if(entity.getId() == null) {
            return messages.newProviderNetwork();
        }
        return messages.providerNetwork();
    }
}
