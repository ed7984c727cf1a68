/*
 * Builds the account form with UiBinder and binds it to Account through the editor driver. The
 * device grid, subscription grid, tag list, provider and provisioning combos are injected
 * instances, not created by the template. The constructor hides device columns outside six chosen
 * value paths and hides the repeated subscription columns. It also sets up row editing for
 * subscriptions before the UI is created and the driver is initialized. Provider choice is
 * disabled on attach and enabled again for the add-entry view. PIN generation and device add or
 * edit go through the presenter's UI handlers.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.event.RowDoubleClickEvent;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;
import com.sencha.gxt.widget.core.client.form.validator.MinNumberValidator;
import com.sencha.gxt.widget.core.client.form.validator.RegExValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorViewWithUiHandlers;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AccountTagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ProvisioningSchemeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.AccountSubscriptionGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceGrid;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.AccountSubscriptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.adm.client.data.properties.DeviceTypeProperties;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.Tarif;

/**
 * Форма редактирования аккаунтов
 */
public class AccountEditorView
        extends AbstractEditorViewWithUiHandlers<Account, Integer, AccountEditorUiHandlers>
        implements AccountEditorPresenter.MyView {

    /**
     * Lower bound for the device limit, used both by the validator and as the spinner minimum.
     */
    private static final Integer MIN_DEVICE_COUNT = 1;

    @UiField(provided = true)
    ProviderComboBox provider;

    @UiField
    TextField login;

    @UiField
    TextField fullname;
    @UiField
    IntegerSpinnerField deviceCountLimit;
    @UiField
    CheckBox enabled;
    @UiField
    CheckBox m3uAllowed;
    @UiField
    TextField contractInfo;
    @UiField
    TextField mainAddress;
    @UiField
    TextArea accountDesc;
    @UiField(provided = true)
    DeviceGrid devices;
    @UiField(provided = true)
    AccountSubscriptionGrid accountSubscriptions;
    @UiField(provided = true)
    AccountTagDualListField accountTags;
    @UiField(provided = true)
    ProvisioningSchemeComboBox provisioningScheme;

    /**
     * Kept out of the editor driver, so the PIN never becomes part of Account; the presenter reads
     * it through getNewPin.
     */
    @UiField
    @Editor.Ignore
    TextField newPin;

    @UiField
    @Editor.Ignore
    TextButton addDeviceButton;

    @UiField
    @Editor.Ignore
    TextButton deleteDeviceButton;

    protected AdmMessages messages;

    /**
     * Not a template field; it serves only as the tariff cell editor in the subscription grid.
     */
    private TarifComboBox tarifComboBox;
    /**
     * Gives a separate date field for each subscription date column.
     */
    private Provider<DateTimeField> dateTimeFieldProvider;

    /**
     * Hosts whatever the presenter puts into SLOT_COMMAND.
     */
    @UiField
    @Editor.Ignore
    SimpleContainer commandContainer;

    @Inject
    AccountEditorView(
            Binder binder,
            EventBus eventBus,
            Driver driver,
            ProviderComboBox providerComboBox,
            AdmMessages messages,
            DeviceGrid deviceGrid,
            DeviceProperties deviceProperties,
            DeviceTypeProperties deviceTypeProperties,
            AccountSubscriptionGrid accountSubscriptionGrid,
            ProvisioningSchemeComboBox provisioningScheme,
            TarifComboBox tarifComboBox,
            Provider<DateTimeField> dateTimeFieldProvider,
            AccountProperties accountProperties,
            AccountSubscriptionProperties accountSubscriptionProperties,
            AccountTagDualListField accountTagDualListField) {
        super(eventBus, driver);

        // Provided fields must be set before createAndBindUi, because UiBinder uses these
        // instances instead of creating its own.
        this.devices = deviceGrid;
        this.provider = providerComboBox;
        this.accountSubscriptions = accountSubscriptionGrid;
        this.accountTags = accountTagDualListField;
        this.provisioningScheme = provisioningScheme;
        this.dateTimeFieldProvider = dateTimeFieldProvider;
        this.tarifComboBox = tarifComboBox;
        this.messages = messages;

        // The device type column is matched by the path of a null-safe provider chained from
        // device to type, so it stays visible only if the grid column was built with the same
        // path.
        Set<String> visibleFields = new HashSet<>(Arrays.asList(
                deviceProperties.uniqueId().getPath(),
                new NullSafeValueProvider<>(deviceProperties.deviceType(), deviceTypeProperties.deviceType()).getPath(),
                deviceProperties.ipaddr().getPath(),
                deviceProperties.firstOnline().getPath(),
                deviceProperties.lastOnline().getPath(),
                deviceProperties.wsConnected().getPath()
        ));

        devices.getColumnModel().getColumns().forEach(deviceColumnConfig -> {
            if (!visibleFields.contains(deviceColumnConfig.getValueProvider().getPath())) {
                deviceColumnConfig.setHidden(true);
            }
        });

        accountSubscriptions.getIdColumnConfig().setHidden(true);
        accountSubscriptions.getTarifNameColumnConfig().setHidden(true);
        // Not hideable, so the user cannot show these columns again from the column menu.
        accountSubscriptions.getTarifNameColumnConfig().setHideable(false);
        accountSubscriptions.getAccountFullnameColumnConfig().setHidden(true);
        accountSubscriptions.getAccountFullnameColumnConfig().setHideable(false);

        initSubscriptionGridEditing();

        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after binding, because it walks the sub-editor fields, and
        // these are set only by createAndBindUi.
        driver.initialize(this);

        // The command grid placed in the slot by the presenter appears inside commandContainer.
        bindSlot(AccountEditorPresenter.SLOT_COMMAND, commandContainer);
    }

    private void initSubscriptionGridEditing() {
        // Two separate instances, because one widget cannot edit two columns at once.
        DateTimeField startAccountSubscriptions = dateTimeFieldProvider.get();
        DateTimeField stopAccountSubscriptions = dateTimeFieldProvider.get();

        // Start date and tariff are required; the stop date may stay blank.
        startAccountSubscriptions.setAllowBlank(false);
        tarifComboBox.setAllowBlank(false);

        RowEditingImprovedGrid<AccountSubscription> accountSubscriptionGridEditing =
                new RowEditingImprovedGrid<AccountSubscription>(accountSubscriptions) {

                    @Override
                    public boolean validate(AccountSubscription entity) {

                        EmptyValidator<Tarif> tarifEmptyValidator = new EmptyValidator<>();
                        EmptyValidator<Date> dateEmptyValidator = new EmptyValidator<>();

                        tarifComboBox.addValidator(tarifEmptyValidator);
                        startAccountSubscriptions.addValidator(dateEmptyValidator);

                        List<Boolean> results = new ArrayList<>();

                        // Both results are collected before they are combined, so each field shows
                        // its own error even when the other one fails; a short-circuit check would
                        // skip the second field.
                        results.add(tarifComboBox.validate());
                        results.add(startAccountSubscriptions.validate());

                        return results.stream().allMatch(result -> result);
                    }

                    @Override
                    public AccountSubscription createEntity() {
                        // A new subscription row takes the account from the current form state,
                        // with the start date set to now.
                        Account accountEntity = (Account) driverFlushEntity();
                        AccountSubscription subscription = new AccountSubscription();
                        subscription.setAccount(accountEntity);
                        subscription.setStart(new Date());
                        return subscription;
                    }
                };

        accountSubscriptionGridEditing.addEditor(accountSubscriptions.getStartDateColumnConfig(), startAccountSubscriptions);
        accountSubscriptionGridEditing.addEditor(accountSubscriptions.getTarifColumnConfig(), tarifComboBox);
        accountSubscriptionGridEditing.addEditor(accountSubscriptions.getStopDateColumnConfig(), stopAccountSubscriptions);
    }

    @Override
    public String getWindowHeading(Account entity) {
        // A new account with no id gets the "new subscriber" heading; otherwise the heading is
        // "subscriber: " followed by the full name.
        if (entity.getId() == null) {
            return messages.newSubscriber();
        }
        return messages.subscriber() + ": " + entity.getFullname();
    }

    @Override
    protected void onAttach() {
        super.onAttach();

        addValidators();

        /* Провайдера нельзя редактировать, если аккаунт уже создан */
        provider.disable();
    }

    @Override
    public void edit(final Account entity) {
        super.edit(entity);

        // Fully qualified, because Provider here would mean the imported injection Provider.
        ru.elrinex.middleware.model.Provider accountProvider = entity.getProvider();

        // Without a provider, the tariff and scheme combos are not filtered here.
        if (accountProvider != null) {
            tarifComboBox.filterForProvider(accountProvider);
            provisioningScheme.filterForProvider(accountProvider);
        }
    }

    /**
     * Добавление валидаторов
     */
    private void addValidators() {
        /* Ограничения на лимит устройств */
        deviceCountLimit.addValidator(new MinNumberValidator(MIN_DEVICE_COUNT));
        // The spinner minimum keeps the arrows from going below 1; the validator also flags values
        // typed lower.
        deviceCountLimit.setMinValue(MIN_DEVICE_COUNT);
        deviceCountLimit.setAllowNegative(false);

        // Four or more digits and nothing else: "0042" passes, while "123" and "12a4" fail.
        newPin.addValidator(new RegExValidator("^[0-9]{4,}$", messages.pin_code_validate_failed()));
    }

    @Override
    public void decorateAddEntryView() {
        // Enables the provider choice that onAttach disables, so a provider can be picked for a
        // new account.
        super.decorateAddEntryView();
        /* Разрешаем выбор провайдера при создании абонента */
        provider.enable();
    }

    @UiHandler("devices")
    void onDeviceEdit(RowDoubleClickEvent event) {
        // The row index of the double-click is looked up in the grid's store to get the device.
        Device entity = (Device) devices.getStore().get(event.getRowIndex());
        getUiHandlers().onEditDevice(entity);
    }

    @UiHandler("addDeviceButton")
    void onDeviceAdd(SelectEvent event) {
        getUiHandlers().onAddDevice();
    }

    @UiHandler("deleteDeviceButton")
    void onDeviceDelete(SelectEvent event) {
        // Only removes the selected devices from the grid's store; no request is sent here.
        devices.getSelectionModel().getSelectedItems().forEach(device -> devices.getStore().remove(device));
    }

    @UiHandler("generatePin")
    void onGeneratePin(SelectEvent event) {
        String pin = getUiHandlers().generatePassword();
        newPin.setValue(pin);
        // Validates at once, so the field shows its state for the generated PIN.
        newPin.validate();
    }

    @Override
    public void setDeviceCountPerAccountLimit(String deviceCountPerAccountLimit) {
        // Shows the limit as placeholder text, so the field's value stays empty.
        deviceCountLimit.setEmptyText(deviceCountPerAccountLimit);
    }

    @Override
    public Integer getAccountId() {
        // Flushes the form into the entity just to read its id.
        return ((Account) driverFlushEntity()).getId();
    }

    @Override
    public String getNewPin() {
        return newPin.getText();
    }

    @Override
    public void clearPinField() {
        newPin.clear();
    }

    /**
     * Text for the mask that the presenter shows while saving with a PIN.
     */
    String getSavingMaskMessage() {
        return messages.savingMaskText();
    }

    String getLoadingMaskMessage() {
        return messages.loadingMaskText();
    }

    interface Driver extends SimpleBeanEditorDriver<Account, AccountEditorView> {
    }

    interface Binder extends UiBinder<Widget, AccountEditorView> {
    }
}
