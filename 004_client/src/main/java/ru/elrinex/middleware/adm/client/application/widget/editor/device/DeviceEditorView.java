/*
 * Builds the device form from injected combo boxes, a subscription grid, a tag list and a
 * container for the command grid, all bound to Device by a GWT editor driver. The constructor sets
 * up row editing for subscriptions before the UiBinder template is created. It then initializes
 * the driver, binds the command slot and hides grid columns that would repeat the device or the
 * tarif name. edit narrows the account, tarif and provisioning choices to the device's provider.
 * onAttach sets the date formats and locks the read-only fields, and the add and edit decorations
 * switch the unique id field on or off.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.data.shared.loader.FilterConfigBean;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.DateField;
import com.sencha.gxt.widget.core.client.form.DateTimePropertyEditor;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.elrinex.gxt.client.ui.field.DateTimeField;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AccountComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceUniqueIdComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ProvisioningSchemeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.DeviceSubscriptionGrid;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceSubscription;
import ru.elrinex.middleware.model.Tarif;

public class DeviceEditorView
    extends AbstractEditorView<Device, Integer>
    implements DeviceEditorPresenter.MyView {
    @UiField
    TextField macAddress;
    /**
     * Fields marked provided = true are not created by the template, so the constructor must
     * assign them before createAndBindUi runs.
     */
    @UiField(provided = true)
    AccountComboBox account;
    @UiField(provided = true)
    DeviceUniqueIdComboBox uniqueId;
    @UiField(provided = true)
    ProviderComboBox provider;
    @UiField(provided = true)
    DeviceTypeComboBox deviceType;
    @UiField
    TextField ipaddr;
    @UiField
    DateField firstOnline;
    @UiField
    DateField lastOnline;
    @UiField
    TextField lastFwVer;
    @UiField
    TextField operationSystem;
    @UiField
    TextField udpxyAddr;
    @UiField
    TextArea comment;
    @UiField
    CheckBox useNat;
    @UiField(provided = true)
    DeviceSubscriptionGrid deviceSubscriptions;
    @UiField(provided = true)
    DeviceTagDualListField deviceTags;
    /**
     * Excluded from the editor driver because it only hosts the command grid slot and maps to no
     * Device property.
     */
    @Editor.Ignore
    @UiField
    SimpleContainer commandContainer;

    protected AdmMessages messages;
    @UiField(provided = true)
    ProvisioningSchemeComboBox provisioningScheme;
    /**
     * This is not a UiField; it serves only as the tarif cell editor inside the subscription grid.
     */
    private TarifComboBox tarifComboBox;
    private Provider<DateTimeField> dateTimeFieldProvider;

    @Inject
    DeviceEditorView(DeviceEditorView.Binder binder, EventBus eventBus,
                     DeviceEditorView.Driver driver,
                     AccountComboBox accountComboBox,
                     ProviderComboBox providerComboBox,
                     DeviceTypeComboBox deviceTypeComboBox,
                     TarifComboBox tarifComboBox, ProvisioningSchemeComboBox provisioningScheme, DeviceSubscriptionGrid deviceSubscriptionGrid,
                     Provider<DateTimeField> dateTimeFieldProvider,
                     DeviceTagDualListField deviceTagDualListField,
                     DeviceUniqueIdComboBox deviceUniqueIdComboBox,
                     AdmMessages messages) {
        super(eventBus, driver);
        this.messages = messages;
        this.provisioningScheme = provisioningScheme;
        this.tarifComboBox = tarifComboBox;
        this.dateTimeFieldProvider = dateTimeFieldProvider;
        uniqueId = deviceUniqueIdComboBox;
        account = accountComboBox;
        provider = providerComboBox;
        deviceType = deviceTypeComboBox;
        deviceSubscriptions = deviceSubscriptionGrid;
        deviceTags = deviceTagDualListField;

        // Row editing is set up only after deviceSubscriptions and tarifComboBox have been
        // assigned, because the setup reads both.
        initSubscriptionGridEditing();

        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after the template has created the UiField widgets and the
        // provided ones have been assigned.
        driver.initialize(this);
        bindSlot(DeviceEditorPresenter.SLOT_COMMAND, commandContainer);
        // The id, tarif name and device unique id columns are hidden. The tarif name and unique id
        // columns are also made non-hideable, so the user cannot show them again.
        deviceSubscriptions.getIdColumnConfig().setHidden(true);
        deviceSubscriptions.getTarifNameColumnConfig().setHidden(true);
        deviceSubscriptions.getTarifNameColumnConfig().setHideable(false);
        deviceSubscriptions.getDeviceUniqueIdColumnConfig().setHidden(true);
        deviceSubscriptions.getDeviceUniqueIdColumnConfig().setHideable(false);
    }

    @Override
    public void edit(Device entity) {
        FilterConfigBean filterConfigBean = new FilterConfigBean();
        filterConfigBean.setField("deviceId");
        filterConfigBean.setComparison("=");
        filterConfigBean.setValue(String.valueOf(entity.getId()));
        super.edit(entity);
        // This type is fully qualified because the simple name Provider already refers to the
        // injection Provider import.
        ru.elrinex.middleware.model.Provider deviceProvider = entity.getProvider();
        // If the device has no provider, the account, tarif and provisioning lists are not
        // narrowed here.
        if (deviceProvider != null) {
            account.filterForProvider(deviceProvider);
            tarifComboBox.filterForProvider(deviceProvider);
            provisioningScheme.filterForProvider(deviceProvider);
        }
    }

    private void initSubscriptionGridEditing() {
        // Two date fields are taken. The start date must be filled, while the stop date may stay
        // blank.
        DateTimeField startDeviceSubscriptions = dateTimeFieldProvider.get();
        DateTimeField stopDeviceSubscriptions = dateTimeFieldProvider.get();
        startDeviceSubscriptions.setAllowBlank(false);
        tarifComboBox.setAllowBlank(false);

        RowEditingImprovedGrid<DeviceSubscription> deviceSubscriptionGridEditing = new RowEditingImprovedGrid<DeviceSubscription>(deviceSubscriptions) {
            @Override
            public boolean validate(DeviceSubscription deviceSubscription) {
                List<Boolean> results = new ArrayList<>();
                EmptyValidator<Tarif> tarifEmptyValidator = new EmptyValidator<>();
                results.add(tarifEmptyValidator.validate(tarifComboBox, deviceSubscription.getTarif()) == null);
                EmptyValidator<Date> dateEmptyValidator = new EmptyValidator<>();
                results.add(dateEmptyValidator.validate(startDeviceSubscriptions, deviceSubscription.getStart()) == null);
                return results.stream().allMatch(bool -> bool);
            }

            @Override
            public DeviceSubscription createEntity() {
                Device deviceEntity = driverFlushEntity();
                DeviceSubscription subscription = new DeviceSubscription();
                subscription.setDevice(deviceEntity);
                subscription.setStart(new Date());
                return subscription;
            }
        };
        // Links each column to its cell editor: the tarif combo box, and the start and stop date
        // fields.
        deviceSubscriptionGridEditing.addEditor(deviceSubscriptions.getStartDateColumnConfig(), startDeviceSubscriptions);
        deviceSubscriptionGridEditing.addEditor(deviceSubscriptions.getTarifColumnConfig(), tarifComboBox);
        deviceSubscriptionGridEditing.addEditor(deviceSubscriptions.getStopDateColumnConfig(), stopDeviceSubscriptions);
    }

    /**
     * A null id marks a new device; otherwise the device label is joined to the unique id, e.g. if
     * device() returns 'Device' and the id is 'STB-7', the result is 'Device: STB-7'.
     */
    public String getWindowHeading(Device device) {
        if (device.getId() == null) {
            return messages.newDevice();
        } else {
            return messages.device() + ": " + device.getUniqueId();
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Both online dates use the date-time pattern from messages. The pattern is applied on
        // each attach, before the fields are disabled.
        firstOnline.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
        lastOnline.setPropertyEditor(new DateTimePropertyEditor(DateTimeFormat.getFormat(messages.dateTime_dateTimeFormat())));
        disabledAllField();
    }

    @UiHandler("account")
    void onAccountSelect(SelectionEvent<Account> event) {
        // Choosing an account copies its provider into the provider box, which the user cannot set
        // directly because it is disabled on attach.
        provider.setValue(event.getSelectedItem().getProvider());
    }

    /**
     * Covers the provider, device type, address, online, firmware, OS, udpxy, NAT and MAC fields.
     * The account, unique id, comment, tags and subscriptions are not disabled here.
     */
    private void disabledAllField() {
        provider.disable();
        deviceType.disable();
        ipaddr.disable();
        firstOnline.disable();
        lastOnline.disable();
        lastFwVer.disable();
        operationSystem.disable();
        udpxyAddr.disable();
        useNat.disable();
        macAddress.disable();
    }

    @Override
    public void decorateAddEntryView() {
        super.decorateAddEntryView();
        // The unique id can be chosen only while adding a device; when an existing device is
        // edited, the box is disabled.
        uniqueId.enable();
    }

    @Override
    public void decorateEditEntryView(Device entity) {
        super.decorateEditEntryView(entity);
        uniqueId.disable();
    }

    @Override
    public Integer getDeviceId() {
        // Flushes the form into a Device and returns its id, which is null for a device that has
        // not been saved yet, as getWindowHeading also assumes.
        return driverFlushEntity().getId();
    }

    interface Binder extends UiBinder<Widget, DeviceEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<Device, DeviceEditorView> {
    }
}
