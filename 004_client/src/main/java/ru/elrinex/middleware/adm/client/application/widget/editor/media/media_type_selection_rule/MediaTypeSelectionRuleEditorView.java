/*
 * Edits a MediaTypeSelectionRule through the GWT Editor driver. Its fields are bound by name to
 * the rule's provider, device type, provider network, CAS config, media type and priority
 * properties. Five combo boxes are injected and stored before the UiBinder template is built,
 * because the template reuses them instead of creating its own. The driver is initialised last,
 * once every field is in place.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.media.media_type_selection_rule;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.IntegerSpinnerField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.CasConfigComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.DeviceTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderNetworkComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.media.MediaTypeComboBox;
import ru.elrinex.middleware.model.media.MediaTypeSelectionRule;

public class MediaTypeSelectionRuleEditorView extends AbstractEditorView<MediaTypeSelectionRule, Integer> {

    /** UI binder template interface */
    interface Binder extends UiBinder<Widget, MediaTypeSelectionRuleEditorView> { }

    /** Gwt editor driver interface */
    interface Driver extends SimpleBeanEditorDriver<MediaTypeSelectionRule, MediaTypeSelectionRuleEditorView> { }

    /**
     * The five provided combo boxes below are injected ready-made. If one were left null, UiBinder
     * would have no instance to place in the template.
     */
    @UiField(provided = true)
    ProviderComboBox provider;

    @UiField(provided = true)
    DeviceTypeComboBox deviceType;

    @UiField(provided = true)
    ProviderNetworkComboBox providerNetwork;

    @UiField(provided = true)
    CasConfigComboBox casConfig;

    @UiField(provided = true)
    MediaTypeComboBox mediaType;

    /**
     * UiBinder creates this field itself from the template, so it is not a constructor parameter.
     */
    @UiField
    IntegerSpinnerField priority;

    protected AdmMessages messages;

    @Inject
    public MediaTypeSelectionRuleEditorView(final Driver driver, EventBus eventBus,
                                            final Binder binder,
                                            AdmMessages messages,
                                            ProviderComboBox provider,
                                            DeviceTypeComboBox deviceType,
                                            ProviderNetworkComboBox providerNetwork,
                                            CasConfigComboBox casConfig,
                                            MediaTypeComboBox mediaType) {
        super(eventBus, driver);
        this.messages = messages;
        this.provider = provider;
        this.deviceType = deviceType;
        this.providerNetwork = providerNetwork;
        this.casConfig = casConfig;
        this.mediaType = mediaType;

        // Must follow the five provided-field assignments above. driver.initialize must come after
        // this line so the bound fields exist.
        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

}
