/*
 * Form view for a right holder contract. UiBinder builds a right holder combo box, number and
 * comment text fields and a date field, and the editor driver binds them to a RightHolderContract
 * bean. The date field's display format is set from localized messages each time the view is
 * attached. The window heading switches between a new-contract title and one showing the contract
 * number.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.right_holder_contract;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.RightHolderComboBox;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractEditorView extends AbstractEditorView<RightHolderContract, Integer> {
    interface Driver extends SimpleBeanEditorDriver<RightHolderContract, RightHolderContractEditorView> {
    }

    interface Binder extends UiBinder<Widget, RightHolderContractEditorView> {
    }

    @UiField(provided = true)
    RightHolderComboBox rightholder;

    @UiField
    TextField contractNumber;

    @UiField
    DateField contractDate;

    @UiField
    TextArea comment;

    protected AdmMessages messages;

    @Inject
    public RightHolderContractEditorView(Driver driver,
                                         EventBus eventBus,
                                         Binder binder,
                                         RightHolderComboBox rightHolderComboBox,
                                         AdmMessages messages) {

        super(eventBus, driver);
        this.messages = messages;
        // The combo box is a provided field, so it must be assigned before createAndBindUi places
        // it in the template.
        this.rightholder = rightHolderComboBox;

        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // This runs on every attach and replaces the property editor each time. The pattern comes
        // from messages.dateTime_dateTimeFormat(), so dates are parsed and shown in the localized
        // format.
        contractDate.setPropertyEditor(new DateTimePropertyEditor(
            DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
    }

    @Override
    public String getWindowHeading(RightHolderContract entity) {
        // A null id marks an unsaved contract. Otherwise the heading is
        // messages.rightHolderContract(), then ": ", then the contract number.
        if (entity.getId() == null) {
            return messages.newRightHolderContract();
        } else {
            return messages.rightHolderContract() + ": " + entity.getContractNumber();
        }
    }
}
