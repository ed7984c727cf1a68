/*
 * Edits a Provider: name, comment, flags, device limit, auth key, defaults and several embedded
 * grids, all bound by field name through the GWT Editor driver. The constructor stores the
 * injected combo boxes and grids, sets up the free-channel grid for editing, hides grid columns
 * and builds the UiBinder template before initialising the driver. Validators for the device limit
 * are added when the view attaches. edit loads a provider, narrows the tariff combo to it, and
 * fires ReportDateRefreshEvent on the held event bus for saved providers only.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provider;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.MinNumberValidator;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.event.ReportDateRefreshEvent;
import ru.elrinex.middleware.adm.client.application.ui.form.CasConfigComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ProvisioningSchemeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderDomainGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderFreeChannelGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.ProviderNetworkGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.report.ReportDateGrid;
import ru.elrinex.middleware.model.Provider;

public class ProviderEditorView
        extends AbstractEditorView<Provider, Integer> {

    /** UI binder template interface */
    interface Binder extends UiBinder<Widget, ProviderEditorView> { }

    /** Gwt editor driver interface */
    interface Driver extends SimpleBeanEditorDriver<Provider, ProviderEditorView> { }

    /**
     * Lowest per-account device limit the form accepts. addValidators uses it both as the spinner
     * minimum and as the validator bound.
     */
    private Integer MIN_DEVICE_COUNT_PER_ACCOUNT = 1;

    @UiField
    TextField providerName;


    @UiField
    TextArea providerComment;

    @UiField
    CheckBox allowQuickDeviceBind;

    @UiField
    CheckBox allowDeviceSubscription;

    @UiField
    IntegerSpinnerField deviceCountPerAccountLimit;

    @UiField
    TextField authkey;

    /**
     * The provided fields below are injected instances that UiBinder places into the template.
     * Each must be assigned before createAndBindUi.
     */
    @UiField(provided = true)
    TarifComboBox freeChannelsTarif;

    @UiField(provided = true)
    ProviderDomainGrid providerDomains;

    @UiField(provided = true)
    ProviderNetworkGrid providerNetworks;

    @UiField
    CheckBox enabled;

    @UiField(provided = true)
    ProviderFreeChannelGrid providerFreeChannelsItems;

    @UiField(provided = true)
    CasConfigComboBox defaultCasConfig;

    @UiField(provided = true)
    MediaTypeComboBox defaultMediaType;

    @UiField(provided = true)
    ProvisioningSchemeComboBox provisioningScheme;

    @UiField(provided = true)
    ReportDateGrid reportGrid;

    protected AdmMessages messages;

    /**
     * A copy of the bus is kept here so that edit can fire report refresh events.
     */
    private final EventBus eventBus;

    @Inject
    public ProviderEditorView(final Driver driver, EventBus eventBus,
                               final Binder binder,
                               com.google.inject.Provider<TarifComboBox> tarifCBProvider,
                               DeviceTypeComboBox deviceTypeComboBox,
                               AdmMessages messages,
                               ProviderDomainGrid providerDomains,
                               ProviderNetworkGrid providerNetworks,
                               ProviderFreeChannelGrid providerFreeChannelsItems,
                               CasConfigComboBox defaultCasConfig,
                               ProvisioningSchemeComboBox provisioningScheme,
                               MediaTypeComboBox defaultMediaType,
                               ReportDateGrid reportGrid) {
        super(eventBus, driver);
        // get() is called separately for the form field here and for the grid editor on the next
        // lines, so each can get its own combo box from the provider.
        this.freeChannelsTarif = tarifCBProvider.get();
        this.providerDomains = providerDomains;
        this.providerNetworks = providerNetworks;
        this.provisioningScheme = provisioningScheme;
        this.defaultCasConfig = defaultCasConfig;
        this.defaultMediaType = defaultMediaType;
        this.providerFreeChannelsItems = providerFreeChannelsItems;
        // Gives the free-channel grid this view, a device-type combo box and a tariff combo box
        // for in-grid editing. The device-type combo box is used only here and is not kept as a
        // field.
        this.providerFreeChannelsItems.setGridEditable(this, deviceTypeComboBox, tarifCBProvider.get());
        this.messages = messages;
        this.reportGrid = reportGrid;
        this.eventBus = eventBus;

        // For the domain, network and free-channel grids, the id and provider-name columns are
        // hidden while the column configs are set, before the UI is bound.
        providerDomains.getIdColumnConfig().setHidden(true);
        providerDomains.getProviderNameColumnConfig().setHidden(true);
        providerNetworks.getIdColumnConfig().setHidden(true);
        providerNetworks.getProviderNameColumnConfig().setHidden(true);
        providerFreeChannelsItems.getIdColumnConfig().setHidden(true);
        providerFreeChannelsItems.getProviderNameColumnConfig().setHidden(true);

        // Builds the widget after every provided field above is set. The driver is initialised
        // only after the bound fields exist.
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }


    /**
     * The device-limit validators are attached here rather than in the constructor. The call to
     * super.onAttach runs first so the widget is attached before its field is changed.
     */
    @Override
    protected void onAttach() {
        super.onAttach();
        addValidators();
    }


    /**
     * The base edit runs first so the form holds the entity before the tariff filter and the
     * report refresh act on it.
     */
    @Override
    public void edit(Provider entity) {
        super.edit(entity);

        // Narrows the free-channel tariff combo box to options for the provider being edited.
        freeChannelsTarif.filterForProvider(entity);

        // A provider with a null id is not saved yet, so no ReportDateRefreshEvent is fired for
        // it. A saved provider triggers a refresh for that entity.
        if (entity.getId() != null) {
            eventBus.fireEvent(new ReportDateRefreshEvent(entity));
        }
    }

    @Override
    public String getWindowHeading(Provider entity) {
        // A null id gives the new-provider title. A saved provider named X gets the provider
        // message, a colon and X.
        if (entity.getId() == null) {
            return messages.newProvider();
        } else {
            return messages.provider() + ": " + entity.getProviderName();
        }
    }


    /**
     * Sets the minimum of 1 in two ways: a MinNumberValidator flags lower typed values, and
     * setMinValue bounds the spinner. Negative input is also disallowed, so a value of 0 fails
     * validation.
     */
    private void addValidators() {
        deviceCountPerAccountLimit.addValidator(new MinNumberValidator(MIN_DEVICE_COUNT_PER_ACCOUNT));
        deviceCountPerAccountLimit.setMinValue(MIN_DEVICE_COUNT_PER_ACCOUNT);
        deviceCountPerAccountLimit.setAllowNegative(false);
    }

}
