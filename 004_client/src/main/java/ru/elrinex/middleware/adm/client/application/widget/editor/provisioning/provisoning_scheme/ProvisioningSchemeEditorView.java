/*
 * Builds the form for editing a provisioning scheme: UiBinder lays out the widgets, and a GWT
 * Editor driver copies values between the fields and a ProvisioningScheme. The constructor stores
 * the injected widgets, sets up row editing for the TV protocol, web app and device update type
 * grids, binds the UI, attaches error display and finally initializes the driver. New grid rows
 * are linked back to the scheme returned by driverFlushEntity(). The presenter supplies the UI
 * handlers, the image resource delegate and the server host. The three image getters turn the
 * image fields' values into model Image objects.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.provisoning_scheme;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.error.ErrorHandler;
import com.sencha.gxt.widget.core.client.form.error.TitleErrorHandler;
import com.sencha.gxt.widget.core.client.form.validator.MinNumberValidator;
import com.sencha.gxt.widget.core.client.form.validator.RegExValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.OperationSystemTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ChannelIconsAspectComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ColorSchemeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.ColorSchemeDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.DisplayAspectComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.FormatHDComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.FormatSDComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.PlayerEngineComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.TvProtocolTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.TvStreamTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.UiPaddingComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.provisioning.WebApplicationApiTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.provisioning.DeviceUpdateTypeGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.provisioning.TvProtocolGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.provisioning.WebAppItemGrid;
import ru.elrinex.middleware.adm.client.resources.AppResources;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.provisioning.DeviceUpdateType;
import ru.elrinex.middleware.model.provisioning.ProvisioningScheme;
import ru.elrinex.middleware.model.provisioning.TvProtocol;
import ru.elrinex.middleware.model.provisioning.TvProtocolType;
import ru.elrinex.middleware.model.provisioning.WebAppItem;

public class ProvisioningSchemeEditorView extends AbstractEditorView<ProvisioningScheme, Integer> implements ProvisioningSchemeEditorPresenter.MyView {
    interface Binder extends UiBinder<Widget, ProvisioningSchemeEditorView> {}
    /**
     * The GWT-generated driver walks this view's editor fields to read a ProvisioningScheme into
     * the form and write it back on flush.
     */
    interface Driver extends SimpleBeanEditorDriver<ProvisioningScheme, ProvisioningSchemeEditorView> {}

    /**
     * Holds whatever the presenter passed to setUiHandlers; it stays null until that call.
     */
    private ProvisioningSchemeEditorUiHandlers uiHandlers;

    /**
     * These providers are kept so the init methods can draw one widget per editable grid column
     * instead of sharing one widget across columns.
     */
    private Provider<TvProtocolTypeComboBox> tvProtocolTypeComboBoxProvider;
    private Provider<TextField> textFieldProvider;
    private Provider<IntegerSpinnerField> integerSpinnerFieldProvider;
    private Provider<WebApplicationApiTypeComboBox> webApplicationApiTypeComboBoxProvider;
    private Provider<DeviceTypeComboBox> deviceTypeProvider;
    private Provider<OperationSystemTypeComboBox> operationSystemTypeProvider;

    /**
     * Supplies the window headings and the validation message for the disabled-apps field.
     */
    protected AdmMessages messages;
 
    /**
     * The order of steps matters: provided fields must be assigned before createAndBindUi, the
     * error handler needs the bound widget, and the driver is initialized only after every editor
     * field exists.
     */
    @Inject
    ProvisioningSchemeEditorView(Binder uiBinder,
                                 EventBus eventBus,
                                 Driver driver,
                                 AdmMessages messages,
                                 AppResources appResources,
                                 ProviderComboBox providerComboBox,
                                 Provider<TvProtocolTypeComboBox> tvProtocolTypeComboBoxProvider,
                                 Provider<TextField> textFieldProvider,
                                 Provider<PlayerEngineComboBox> playerEngineComboBoxProvider,
                                 Provider<ChannelIconsAspectComboBox> channelIconsAspectComboBoxProvider,
                                 Provider<IntegerSpinnerField> integerSpinnerFieldProvider,
                                 Provider<WebApplicationApiTypeComboBox> webApplicationApiTypeComboBoxProvider,

                                 Provider<DeviceTypeComboBox> deviceTypeProvider,
                                 Provider<OperationSystemTypeComboBox> operationSystemTypeProvider,
                                 TvProtocolGrid protocolGrid,
                                 ImageField logo,
                                 ImageField bootlogo,
                                 ImageField banner,
                                 WebAppItemGrid webAppItems,
                                 DeviceUpdateTypeGrid deviceUpdateTypes,
                                 ColorSchemeDualListField colorSchemes,
                                 ColorSchemeComboBox defaultColorScheme,
                                 ColorSchemeComboBox forcedColorScheme,
                                 UiPaddingComboBox appearanceUiPadding,
                                 DisplayAspectComboBox displayAspect,
                                 FormatHDComboBox displayHdFormat,
                                 FormatSDComboBox displaySdFormat,
                                 TvStreamTypeComboBox tvStreamType,
                                 TvProtocolTypeComboBox defaultProtocolType,
                                 TvProtocolTypeComboBox forceProtocolType) {
        // The base class receives the event bus and the driver it will use for editing.
        super(eventBus, driver);
        this.messages = messages;

        // These are provided fields, so UiBinder uses these exact instances, and the init methods
        // below can reach the grids before binding.
        this.tvProtocols = protocolGrid;
        this.logo = logo;
        this.bootlogo = bootlogo;
        this.banner = banner;

        provider = providerComboBox;

        this.deviceUpdateTypes = deviceUpdateTypes;

        this.webAppItems = webAppItems;

        this.colorSchemes = colorSchemes;
        this.defaultColorScheme = defaultColorScheme;
        this.forcedColorScheme = forcedColorScheme;
        this.appearanceUiPadding = appearanceUiPadding;
        this.displayAspect = displayAspect;
        this.displayHdFormat = displayHdFormat;
        this.displaySdFormat = displaySdFormat;
        this.tvStreamType = tvStreamType;
        this.defaultProtocolType = defaultProtocolType;
        this.forceProtocolType = forceProtocolType;

        this.tvProtocolTypeComboBoxProvider = tvProtocolTypeComboBoxProvider;
        this.textFieldProvider = textFieldProvider;
        this.integerSpinnerFieldProvider = integerSpinnerFieldProvider;
        this.webApplicationApiTypeComboBoxProvider = webApplicationApiTypeComboBoxProvider;

        this.deviceTypeProvider = deviceTypeProvider;
        this.operationSystemTypeProvider = operationSystemTypeProvider;

        // These two widgets are also provided fields, so each must be taken from its provider
        // here. If it were left null, binding would have no instance to place.
        this.androidPlayerEngine = playerEngineComboBoxProvider.get();
        this.appearanceChannelIconsAspect = channelIconsAspectComboBoxProvider.get();

        // Row editing is set up before binding because it only touches the injected grids and the
        // locally created editor widgets.
        initTvProtocolsEditing();
        initWebAppItemsEditing();
        initDeviceUpdateTypesEditing();

        // After this call the template-created fields, such as operatorName, timeTz and the
        // buttons, are no longer null.
        Widget widget = uiBinder.createAndBindUi(this);
        initWidget(widget);

        // One TitleErrorHandler for the whole root widget is shared by these three text fields, so
        // their validation errors appear through it.
        ErrorHandler errorSupport = new TitleErrorHandler(widget);
        operatorName.setErrorSupport(errorSupport);
        timeTz.setErrorSupport(errorSupport);
        timeNtp.setErrorSupport(errorSupport);

        // Initialization is last so the driver sees every editor field, including those UiBinder
        // just created.
        driver.initialize(this);
    }

    @Override
    protected void onAttach() {
        super.onAttach();

        // Validators are added when the view is attached. A MinNumberValidator(0) rejects negative
        // values for the counters, periods and timeouts below.
        reload.addValidator(new MinNumberValidator(0));

        updateUpdatePeriod.addValidator(new MinNumberValidator(0));
        
        securityOperatorForcedAge.addValidator(new MinNumberValidator(0));
        securityPassword.addValidator(new MinNumberValidator(0));
        securityAutolockTimeout.addValidator(new MinNumberValidator(0));
        
        appearanceUiAlpha.addValidator(new MinNumberValidator(0));
        
        tvStreamTsBuffer.addValidator(new MinNumberValidator(0));
        
        statisticsNetworkPeriod.addValidator(new MinNumberValidator(0));
        statisticsAccumPeriod.addValidator(new MinNumberValidator(0));

        autoStandbyTimeout.addValidator(new MinNumberValidator(0));

        // The value must be one or more tokens separated by commas, each comma optionally followed
        // by spaces. For example "tv,radio" and "tv, radio" pass, but "tv," fails because every
        // comma must be followed by another token.
        securityDisabledApps.addValidator(new RegExValidator("^(([\\w\\d-_]+)((, *)[\\w\\d-_]+)*)$", messages.validate_valuesSeparatedByCommas()));
    }
 
    @Override
    public void setUiHandlers(ProvisioningSchemeEditorUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    /**
     * Returns null if the presenter has not yet called setUiHandlers.
     */
    public ProvisioningSchemeEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    /**
     * A null id marks a scheme that has not been saved yet, so the heading shows the new-entity
     * message. Otherwise it shows the edit message, a colon and the scheme name, for example
     * edit() + ": " + "Basic".
     */
    @Override
    public String getWindowHeading(ProvisioningScheme entity) {
        if (entity.getId() == null) {
            return messages.newEntity();
        } else {
            return messages.edit() + ": " + entity.getName();
        }
    }

    /**
     * All three image fields share the same delegate, so logo, boot logo and banner use one image
     * resource.
     */
    public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
        logo.setImageResourceDelegate(imageResourceDelegate);
        bootlogo.setImageResourceDelegate(imageResourceDelegate);
        banner.setImageResourceDelegate(imageResourceDelegate);
    }

    /**
     * The same host goes to each of the three image fields.
     */
    public void setServerHost(String serverHost) {
        logo.setServerHost(serverHost);
        bootlogo.setServerHost(serverHost);
        banner.setServerHost(serverHost);
    }

    /**
     * Wraps the field's ImageEntity in a model Image and returns null when no logo is set.
     * getBootlogo and getBanner follow the same pattern for their own fields.
     */
    public Image getLogo() {
        ImageEntity imageEntity = logo.getValue();
        // Without this check a form with no logo would pass null into the Image constructor.
        if (imageEntity != null) {
            return new Image(imageEntity);
        }
        return null;
    }

    /**
     * Returns null when the boot logo field holds no value.
     */
    public Image getBootlogo() {
        ImageEntity imageEntity = bootlogo.getValue();
        if (imageEntity != null) {
            return new Image(imageEntity);
        }
        return null;
    }

    /**
     * Returns null when the banner field holds no value.
     */
    public Image getBanner() {
        ImageEntity imageEntity = banner.getValue();
        if (imageEntity != null) {
            return new Image(imageEntity);
        }
        return null;
    }
 
    /**
     * The constructor assigns this field from the injected ProviderComboBox, so the template does
     * not create it.
     */
    @UiField(provided = true)
    ProviderComboBox provider;

    /**
     * UiBinder creates each of these plain fields from the template. The driver then binds each
     * one to the scheme property with the same name, such as name or timeTz.
     */
    @UiField IntegerSpinnerField reload;
    @UiField TextField name;
    @UiField TextField tr69ServerUrl;
    @UiField TextField tr69ServerUser;
    @UiField TextField tr69ServerPassword;
    @UiField TextField syslogHostName;
    @UiField TextField statisticsServerUrl;
    @UiField IntegerSpinnerField statisticsAccumPeriod;
    @UiField CheckBox statisticsMediaEnabled;
    @UiField IntegerSpinnerField statisticsNetworkPeriod;
    @UiField TextField provisionServerName;
    @UiField TextField operatorName;
    @UiField TextField tvAppName;
    @UiField TextField tvAppIcon;
    @UiField TextField timeTz;
    @UiField TextField timeNtp;

    /**
     * Provided grids and image fields come from the constructor arguments. The grids are already
     * set up for row editing by the time they are bound.
     */
    @UiField(provided = true) DeviceUpdateTypeGrid deviceUpdateTypes;
    @UiField(provided = true) ImageField logo;
    @UiField(provided = true) ImageField bootlogo;
    @UiField(provided = true) ImageField banner;
    @UiField TextField updateServerName;
    @UiField CheckBox updateUpdateBackground;
    @UiField CheckBox updateForceUpdateBackground;
    @UiField CheckBox useBanner;
    @UiField CheckBox forceUseBanner;
    /**
     * Assigned in the constructor from its provider rather than from an injected instance.
     */
    @UiField(provided = true) PlayerEngineComboBox androidPlayerEngine;
    @UiField CheckBox androidForcePlayerEngine;
    @UiField(provided = true) ChannelIconsAspectComboBox appearanceChannelIconsAspect;
    @UiField CheckBox appearanceForceChannelIconsAspect;
    @UiField CheckBox updateForceUpdateForce;
    @UiField CheckBox updateUpdateForce;
    @UiField CheckBox updateForceUpdatePeriod;
    @UiField IntegerSpinnerField updateUpdatePeriod;
    @UiField CheckBox enableTv;
    @UiField CheckBox enableSettings;
    @UiField CheckBox enableApps;
    @UiField CheckBox enableMediaPlayer;
    @UiField CheckBox enableDvr;
    @UiField CheckBox enableCctv;
    @UiField CheckBox enableVod;
    @UiField CheckBox enableNavigator;
    @UiField CheckBox webAppsOverride;    
    @UiField(provided = true) WebAppItemGrid webAppItems;
    @UiField(provided = true) TvStreamTypeComboBox tvStreamType;
    @UiField TextField tvStreamServer;
    @UiField IntegerSpinnerField tvStreamTsBuffer;
    @UiField(provided = true) TvProtocolTypeComboBox defaultProtocolType;
    @UiField(provided = true) TvProtocolTypeComboBox forceProtocolType;
    @UiField(provided = true) TvProtocolGrid tvProtocols;
    @UiField CheckBox securityEnabled;
    @UiField CheckBox securityForceEnabled;
    @UiField IntegerField securityPassword;
    @UiField CheckBox securityForcePassword;
    @UiField IntegerSpinnerField securityAutolockTimeout;
    @UiField CheckBox securityForceAutolockTimeout;
    @UiField CheckBox securityChannelDefaultLocked;
    @UiField CheckBox securityForceChannelDefaultLocked;
    @UiField CheckBox securityChannelAdultLocked;
    @UiField CheckBox securityForceChannelAdultLocked;
    @UiField IntegerSpinnerField securityOperatorForcedAge;
    @UiField CheckBox securityForceOperatorForcedAge;
    @UiField TextField securityDisabledApps;
    @UiField CheckBox securityForceDisabledApps;
    @UiField(provided = true) FormatHDComboBox displayHdFormat;
    @UiField CheckBox displayForceHdFormat;
    @UiField CheckBox displayHdmiAutofr;
    @UiField CheckBox displayForceHdmiAutofr;
    @UiField(provided = true) FormatSDComboBox displaySdFormat;
    @UiField CheckBox displayForceSdFormat;
    @UiField(provided = true) DisplayAspectComboBox displayAspect;
    @UiField CheckBox displayForceDisplayAspect;
    @UiField CheckBox displayCec;
    @UiField CheckBox displayForceCec;
    @UiField CheckBox displaySyncStandby;
    @UiField CheckBox displayForceSyncStandby;
    @UiField IntegerSpinnerField autoStandbyTimeout;
    @UiField CheckBox forceAutoStandby;
    @UiField IntegerSpinnerField appearanceUiAlpha;
    @UiField CheckBox appearanceForceUiAlpha;
    @UiField CheckBox appearanceAnimationEnabled;
    @UiField CheckBox appearanceForceAnimationEnabled;
    @UiField CheckBox appearanceListLooped;
    @UiField CheckBox appearanceForceListLooped;
    @UiField(provided = true) UiPaddingComboBox appearanceUiPadding;
    @UiField CheckBox appearanceForceUiPadding;
    @UiField CheckBox appearanceTvPreviewMode;
    @UiField CheckBox appearanceForceTvPreviewMode;
    @UiField CheckBox appearanceTvCursorMode;
    @UiField CheckBox appearanceForceTvCursorMode;
    @UiField CheckBox appearanceDisplayChannelNumbers;
    @UiField CheckBox appearanceForceDisplayChannelNumbers;

    @UiField CheckBox colorSchemesOverride;
    @UiField(provided = true) ColorSchemeComboBox defaultColorScheme;
    @UiField(provided = true) ColorSchemeComboBox forcedColorScheme;
    @UiField(provided = true) ColorSchemeDualListField colorSchemes;

    @Editor.Ignore @UiField TextButton addDeviceUpdateTypeButton;
    @Editor.Ignore @UiField TextButton deleteDeviceUpdateTypeButton;
    @Editor.Ignore @UiField TextButton addWebAppItemsButton;
    @Editor.Ignore @UiField TextButton deleteWebAppItemsButton;
    @Editor.Ignore @UiField TextButton addTvProtocolsButton;
    @Editor.Ignore @UiField TextButton deleteTvProtocolsButton;

    /**
     * Sets up inline row editing for the TV protocol grid with a protocol type combo and URL text
     * fields. New rows may only use protocol types that no row uses yet.
     */
    private void initTvProtocolsEditing() {
        // The id column is hidden so users can't see or edit ids in the grid.
        tvProtocols.getIdColumnConfig().setHidden(true);

        // Each column gets its own widget from its provider, so the three URL columns don't share
        // a single TextField.
        TvProtocolTypeComboBox type = tvProtocolTypeComboBoxProvider.get();
 
        TextField serverUrl = textFieldProvider.get();

        TextField m3uUrl = textFieldProvider.get();

        TextField epgUrl = textFieldProvider.get();
        

        // A protocol row cannot be saved without a type, while the three URLs may stay blank.
        type.setAllowBlank(false);
        

        // The anonymous subclass overrides createEntity, which supplies the object for a newly
        // added row.
        RowEditingImprovedGrid<TvProtocol> tvProtocolGridEditing = new RowEditingImprovedGrid<TvProtocol>(tvProtocols) {
            // A lazily taken copy of the combo's full list of types. It is needed because each
            // call to createEntity replaces the combo's store with a filtered subset.
            private List<TvProtocolType> allTvProtocolTypes;

            @Override
            public TvProtocol createEntity() { 
                // The snapshot is taken only on the first call, while the store still holds the
                // full list. For example, with types A, B and C available and rows already using
                // A, later calls offer only B and C.
                if (allTvProtocolTypes == null) {
                    allTvProtocolTypes = new ArrayList<>(type.getStore().getAll());
                }
                // Offer only protocol types that are not yet used in the grid
                List<TvProtocolType> tvProtocolTypes = tvProtocols.getStore().getAll().stream()
                    .map(TvProtocol::getType)
                    .collect(Collectors.toList());
                // Keeps only the types the combo first offered that no existing row uses. If every
                // type is already in use, the combo ends up empty.
                List<TvProtocolType> allowedTvProtocolTypes = allTvProtocolTypes.stream()
                    .filter(tvProtocolType -> !tvProtocolTypes.contains(tvProtocolType))
                    .collect(Collectors.toList());
                
                // The combo's store is replaced in place with the types not yet used by any row.
                type.getStore().clear();
                type.getStore().addAll(allowedTvProtocolTypes);

                TvProtocol tvProtocol = new TvProtocol();
                // Links the new row to the scheme being edited, using the entity that
                // driverFlushEntity() returns.
                tvProtocol.setProvisioningScheme(ProvisioningSchemeEditorView.this.driverFlushEntity()); 
                return tvProtocol;
            }
        };
 
        // Binds each grid column to the widget that edits it while a row is in edit mode.
        tvProtocolGridEditing.addEditor(tvProtocols.getTypeColumnConfig(), type);
        tvProtocolGridEditing.addEditor(tvProtocols.getServerUrlColumnConfig(), serverUrl);
        tvProtocolGridEditing.addEditor(tvProtocols.getM3uUrlColumnConfig(), m3uUrl);
        tvProtocolGridEditing.addEditor(tvProtocols.getEpgUrlColumnConfig(), epgUrl);
    }

    /**
     * Sets up inline row editing for the web application items grid, with one widget per column.
     */
    private void initWebAppItemsEditing() {
        webAppItems.getIdColumnConfig().setHidden(true);

        // This local name is the row's name editor and shadows the form's name field within this
        // method.
        TextField name = textFieldProvider.get();

        TextField title = textFieldProvider.get();

        IntegerSpinnerField uiWidth = integerSpinnerFieldProvider.get();

        IntegerSpinnerField uiHeight = integerSpinnerFieldProvider.get();

        TextField pageUrl = textFieldProvider.get();

        WebApplicationApiTypeComboBox apiType = webApplicationApiTypeComboBoxProvider.get();

        TextField icon = textFieldProvider.get();

        TextField backgroundUrl = textFieldProvider.get();

        TextField proxyUrl = textFieldProvider.get();

        // Name, title, size and page URL are required. API type, icon, background and proxy URL
        // may stay empty.
        name.setAllowBlank(false);
        title.setAllowBlank(false);
        // Width and height must be present and cannot be negative, so a value such as -100 is
        // rejected.
        uiWidth.setAllowBlank(false);
        uiWidth.setAllowNegative(false);
        uiHeight.setAllowBlank(false);
        uiHeight.setAllowNegative(false);
        pageUrl.setAllowBlank(false);

        // Unlike the protocol grid, new web app rows have no restrictions on which values they may
        // take.
        RowEditingImprovedGrid<WebAppItem> webAppItemsGridEditing = new RowEditingImprovedGrid<WebAppItem>(webAppItems) {
            @Override
            public WebAppItem createEntity() { 
                WebAppItem webAppItem = new WebAppItem();
                // The new item is attached to the scheme from driverFlushEntity(), the same way as
                // in the other two grids.
                webAppItem.setProvisioningScheme(ProvisioningSchemeEditorView.this.driverFlushEntity()); 
                return webAppItem;
            }

        };
 
        webAppItemsGridEditing.addEditor(webAppItems.getNameColumnConfig(), name);
        webAppItemsGridEditing.addEditor(webAppItems.getTitleColumnConfig(), title);
        webAppItemsGridEditing.addEditor(webAppItems.getUiWidthColumnConfig(), uiWidth);
        webAppItemsGridEditing.addEditor(webAppItems.getUiHeightColumnConfig(), uiHeight);
        webAppItemsGridEditing.addEditor(webAppItems.getPageUrlColumnConfig(), pageUrl);
        webAppItemsGridEditing.addEditor(webAppItems.getApiTypeColumnConfig(), apiType);
        webAppItemsGridEditing.addEditor(webAppItems.getIconColumnConfig(), icon);
        webAppItemsGridEditing.addEditor(webAppItems.getBackgroundUrlColumnConfig(), backgroundUrl);
        webAppItemsGridEditing.addEditor(webAppItems.getProxyUrlColumnConfig(), proxyUrl);
    }

    /**
     * Sets up inline row editing for the device update type grid with a text field, an operation
     * system combo and a device type combo.
     */
    private void initDeviceUpdateTypesEditing() {
        deviceUpdateTypes.getIdColumnConfig().setHidden(true);

        TextField forceUpdateType = textFieldProvider.get();

        OperationSystemTypeComboBox forceOperationSystemType = operationSystemTypeProvider.get();

        DeviceTypeComboBox deviceType = deviceTypeProvider.get();

        // Only the device type is required. The update type and operation system may be left
        // empty.
        deviceType.setAllowBlank(false);

        // Each new row gets a DeviceUpdateType already linked to the scheme being edited.
        RowEditingImprovedGrid<DeviceUpdateType> deviceUpdateTypesGridEditing = new RowEditingImprovedGrid<DeviceUpdateType>(deviceUpdateTypes) {
            @Override
            public DeviceUpdateType createEntity() { 
                DeviceUpdateType deviceUpdateType = new DeviceUpdateType();
                deviceUpdateType.setProvisioningScheme(ProvisioningSchemeEditorView.this.driverFlushEntity()); 
                return deviceUpdateType;
            }
        };
 
        // These column accessors have no ColumnConfig suffix, unlike the other grids, but they are
        // passed to addEditor in the same way.
        deviceUpdateTypesGridEditing.addEditor(deviceUpdateTypes.getForceUpdateType(), forceUpdateType);
        deviceUpdateTypesGridEditing.addEditor(deviceUpdateTypes.getForceOperationSystemType(), forceOperationSystemType);
        deviceUpdateTypesGridEditing.addEditor(deviceUpdateTypes.getDeviceType(), deviceType);
    }
}
