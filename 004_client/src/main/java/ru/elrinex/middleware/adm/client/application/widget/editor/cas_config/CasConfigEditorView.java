/*
 * Editor view for a CAS configuration, with a type combo box, a name field and an inline-editable
 * grid of name/value options. Injected widgets are stored before UiBinder runs, row editing is
 * attached to the option grid, and only then is the widget bound and the bean editor driver
 * initialized. New option rows point back to the configuration that driverFlushEntity returns when
 * the row is created.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.cas_config;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.CasTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.CasConfigOptionGrid;
import ru.elrinex.middleware.model.CasConfig;
import ru.elrinex.middleware.model.CasConfigOption;

public class CasConfigEditorView
        extends AbstractEditorView<CasConfig, Integer>{

    interface Driver extends SimpleBeanEditorDriver<CasConfig, CasConfigEditorView> {}

    interface Binder extends UiBinder<Widget, CasConfigEditorView> {}

    /**
     * provided = true makes UiBinder use the instance already in this field rather than create
     * one, so the field must be set before createAndBindUi.
     */
    @UiField(provided = true)
    CasTypeComboBox casType;

    @UiField
    TextField name;

    @UiField(provided = true)
    CasConfigOptionGrid options;

    protected Provider<TextField> textFieldProvider;
    protected AdmMessages messages;

    @Inject
    CasConfigEditorView(
            Binder binder, EventBus eventBus, Driver driver,
            CasTypeComboBox casType, Provider<TextField> textFieldProvider, CasConfigOptionGrid options,
            AdmMessages messages) {
        super(eventBus, driver);
        this.casType = casType;
        this.messages = messages;
        this.options = options;
        this.textFieldProvider = textFieldProvider;

        // Row editing is set up on the injected grid before binding; it needs only options and
        // textFieldProvider, both assigned just above.
        initCasConfigOptionGridEditing();

        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Override
    public String getWindowHeading(CasConfig entity) {
        if (entity.getId() == null) {
            return messages.newCasConfig();
        } else {
            return messages.casConfig() + ": " + entity.getName();
        }
    }

    private void initCasConfigOptionGridEditing() {
        // Each column gets its own editor widget, so two separate instances are taken from the
        // provider.
        TextField nameTextField = textFieldProvider.get();
        TextField valueTextField = textFieldProvider.get();

        nameTextField.setAllowBlank(false);
        valueTextField.setAllowBlank(false);

        RowEditingImprovedGrid<CasConfigOption> casConfigGridEditing = new RowEditingImprovedGrid<CasConfigOption>(
                options) {

            @Override
            public boolean validate(CasConfigOption entity) {
                // Both checks run before the results are combined. A row is valid only if name and
                // value both pass: a name with an empty value gives [true, false] and so false.
                List<Boolean> results = new ArrayList<>();

                EmptyValidator<String> nameEmptyValidator = new EmptyValidator<>();
                // EmptyValidator returns null when it finds no error, so a null result counts as
                // passed.
                results.add(nameEmptyValidator.validate(nameTextField, entity.getName()) == null);

                EmptyValidator<String> valueEmptyValidator = new EmptyValidator<>();
                results.add(valueEmptyValidator.validate(valueTextField, entity.getValue()) == null);

                return results.stream().allMatch(result -> result);
            }

            @Override
            public CasConfigOption createEntity() {
                // The new option is linked to the configuration returned by driverFlushEntity at
                // the moment the row is created.
                CasConfig casConfig = driverFlushEntity();
                CasConfigOption casConfigOption = new CasConfigOption();
                casConfigOption.setCasConfig(casConfig);
                return casConfigOption;
            }
        };

        // Binds each text field to its column, so row editing shows the name and value editors in
        // those columns.
        casConfigGridEditing.addEditor(options.getNameColumnConfig(), nameTextField);
        casConfigGridEditing.addEditor(options.getValueColumnConfig(), valueTextField);
    }
}
