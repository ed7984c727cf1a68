/*
 * Form view for editing a tariff. UiBinder builds provider and tag combo boxes, name and flag
 * fields, dual lists for channel tags and compatible tariffs, and an embedded tariff channel grid
 * whose view comes from its own presenter. The editor driver binds these fields to a Tarif bean.
 * The edit method also points the channel grid presenter at the edited tariff and filters the grid
 * by it. The tariffs layout is enabled only while the chosen tag is a main tag, both when an
 * entity is loaded and when the user picks another tag.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.tarif;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.logical.shared.SelectionEvent;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.container.VerticalLayoutContainer;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ChannelTagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.TarifTagComboBox;
import ru.elrinex.middleware.adm.client.application.widget.grid.TarifChannelGridPresenter;
import ru.elrinex.middleware.model.Tarif;
import ru.elrinex.middleware.model.TarifTag;

public class TarifEditorView extends AbstractEditorView<Tarif, Integer> {

    interface Driver extends SimpleBeanEditorDriver<Tarif, TarifEditorView> {
    }

    interface Binder extends UiBinder<Widget, TarifEditorView> {
    }

    @UiField(provided = true)
    ProviderComboBox provider;

    @UiField(provided = true)
    TarifTagComboBox tag;

    @UiField
    TextField name;

    @UiField
    CheckBox publicTarif;

    @UiField
    CheckBox showOnWww;

    @UiField(provided = true)
    ChannelTagDualListField channelTags;

    @UiField(provided = true)
    TarifDualListField allowedAdditionalTarifs;

    @UiField
    CheckBox enabled;

    @UiField(provided = true)
    @JsonIgnore
    TarifChannelGridPresenter.View channelView;

    @UiField
    @JsonIgnore
    VerticalLayoutContainer tarifsLayout;

    /**
     * Kept so that edit can hand each edited tariff to the channel grid; the grid's view is the
     * channelView field.
     */
    TarifChannelGridPresenter channelGridPresenter;

    protected AdmMessages messages;

    @Inject
    TarifEditorView(Binder binder,
                    EventBus eventBus,
                    Driver driver,
                    ProviderComboBox providerComboBox,
                    TarifTagComboBox tarifTagComboBox,
                    TarifDualListField tarifDualListField,
                    ChannelTagDualListField channelTagDualListField,
                    AdmMessages messages,
                    TarifChannelGridPresenter channelGridPresenter) {
        super(eventBus, driver);

        this.provider = providerComboBox;
        this.tag = tarifTagComboBox;
        this.channelTags = channelTagDualListField;
        this.allowedAdditionalTarifs = tarifDualListField;
        this.messages = messages;
        this.channelGridPresenter = channelGridPresenter;
        // Every provided field, including the grid view taken from its presenter, is assigned
        // before createAndBindUi so the template uses these instances.
        this.channelView = (TarifChannelGridPresenter.View) channelGridPresenter.getView();

        initWidget(binder.createAndBindUi(this));
        driver.initialize(this);
    }

    @Inject
    public void setMessages(final AdmMessages messages) {
        allowedAdditionalTarifs.setToLabelText(messages.compatibleWith());
    }

    @Override
    public void edit(Tarif entity) {
        super.edit(entity);

        // The parent is set and the grid filtered on every edit, so the channel grid follows
        // whichever tariff is now open.
        channelGridPresenter.setParentEntity(entity);
        channelGridPresenter.filterGridByParentEntity(entity);

        // A tariff without a tag is treated like one with a non-main tag, and both get the tariffs
        // layout disabled.
        TarifTag tag = entity.getTag();
        if (tag != null) {
            enabledTarifsTab(tag.isMain());
        } else {
            enabledTarifsTab(false);
        }
    }

    @Override
    public String getWindowHeading(Tarif entity) {
        if (entity.getId() == null) {
            return messages.newTarif();
        } else {
            return messages.tarif() + ": " + entity.getName();
        }
    }

    @UiHandler("tag")
    void onChangeTarifTag(SelectionEvent<TarifTag> event) {
        // Keeps the layout in step with the tag picked in the combo box, using the same isMain
        // rule that edit applies.
        enabledTarifsTab(event.getSelectedItem().isMain());
    }

    private void enabledTarifsTab(boolean enabled) {
        // Despite the method's name, this toggles the tarifsLayout container as a whole: true
        // enables it and false disables it.
        tarifsLayout.setEnabled(enabled);
    }
}
