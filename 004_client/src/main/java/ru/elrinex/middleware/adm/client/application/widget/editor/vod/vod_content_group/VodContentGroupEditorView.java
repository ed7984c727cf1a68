/*
 * Form view for editing one VOD content group. UiBinder lays out caption, description, remark, a
 * poster image field and a grid of content items inside a tab panel. A GWT editor driver binds the
 * group to those fields. The grid and the two combo boxes it edits with are injected and linked
 * before binding, and a provider supplies the poster field. On each edit the series tab is enabled
 * only when the group has a parent group. When saving, the presenter reads item positions and the
 * poster back from this view.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_group;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.widget.core.client.TabPanel;
import com.sencha.gxt.widget.core.client.container.BorderLayoutContainer;
import com.sencha.gxt.widget.core.client.container.VBoxLayoutContainer;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemCaptionComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentItemGrid;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;

public class VodContentGroupEditorView extends AbstractEditorView<VodContentGroup, Integer> implements VodContentGroupEditorPresenter.MyView {

    private VodContentGroupEditorUiHandlers uiHandlers;

    interface Driver extends SimpleBeanEditorDriver<VodContentGroup, VodContentGroupEditorView> {
    }

    interface Binder extends UiBinder<Widget, VodContentGroupEditorView> {
    }

    @UiField
    TextField caption;

    @UiField
    TextArea description;

    @UiField
    TextField remark;

    /**
     * The field name items lets the editor driver bind the grid to the group's item list. provided
     * = true makes UiBinder use the injected grid.
     */
    @UiField(provided = true)
    VodContentItemGrid items;

    /**
     * Editor.Ignore keeps the driver from treating these layout widgets as editors of group
     * properties.
     */
    @Editor.Ignore
    @UiField
    TabPanel tabPanel;

    @Editor.Ignore
    @UiField
    BorderLayoutContainer seriesContainer;

    @Editor.Ignore
    @UiField
    VBoxLayoutContainer mainTabContainer;

    @UiField(provided = true)
    ImageField poster;

    protected AdmMessages messages;

    /**
     * The two combo boxes are held only to be handed to the grid through setGridEditable.
     */
    private VodContentItemTypeComboBox vodContentItemTypeComboBox;
    private VodContentItemCaptionComboBox vodContentItemCaptionComboBox;

    @Inject
    VodContentGroupEditorView(Binder uiBinder, EventBus eventBus, Driver driver, AdmMessages messages,
                              VodContentItemGrid vodContentItemGrid,
                              VodContentItemTypeComboBox vodContentItemTypeComboBox,
                              VodContentItemCaptionComboBox vodContentItemCaptionComboBox,
                              Provider<ImageField> imageFieldProvider) {
        super(eventBus, driver);

        this.messages = messages;
        this.items = vodContentItemGrid;
        this.vodContentItemTypeComboBox = vodContentItemTypeComboBox;
        this.vodContentItemCaptionComboBox = vodContentItemCaptionComboBox;
        // A fresh ImageField comes from the provider. It is assigned before binding because
        // UiBinder reads provided fields from this object.
        this.poster = imageFieldProvider.get();

        // The grid is made editable before createAndBindUi and driver.initialize, and it is given
        // this view and both combo boxes.
        this.items.setGridEditable(this, this.vodContentItemTypeComboBox, this.vodContentItemCaptionComboBox);

        initWidget(uiBinder.createAndBindUi(this));
        driver.initialize(this);
    }

    public Integer getItemPosition(VodContentItem item) {
        // indexOf compares items with equals against the store's current row order. The result
        // runs from 0 for the first row, or is -1 when the item is absent.
        return items.getStore().getAll().indexOf(item);
    }

    @Override
    public void edit(VodContentGroup entity) {
        // The tab state is reset on every edit call. Reopening the editor for a group with no
        // parent disables the series tab again, even if an earlier group had enabled it.
        super.edit(entity);

        // The series tab is only available for groups that have a parent group
        if (entity.getParentGroup() != null) {
            showSeriesTab();
        } else {
            hideSeriesTab();
        }

        if (entity.getPoster() == null) {
        }
    }

    @Override
    public String getWindowHeading(VodContentGroup entity) {
        // A null id marks an unsaved group, which gets the new-content message. Otherwise the
        // heading is the label followed by ": " and the caption.
        if (entity.getId() == null) {
            return messages.newVodContent();
        }
        return messages.vodContentCategory() + ": " + entity.getCaption();
    }

    protected void hideSeriesTab() {
        // Disabling alone could leave the series tab selected, so the main tab is made active as
        // well.
        tabPanel.getConfig(seriesContainer).setEnabled(false);
        tabPanel.setActiveWidget(mainTabContainer);
    }

    protected void showSeriesTab() {
        // This only enables the tab and leaves the currently active tab unchanged.
        tabPanel.getConfig(seriesContainer).setEnabled(true);
    }

    @Override
    public void setUiHandlers(VodContentGroupEditorUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    public VodContentGroupEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
        this.poster.setImageResourceDelegate(imageResourceDelegate);
    }

    public void setServerHost(String serverHost) {
        this.poster.setServerHost(serverHost);
    }

    public Image getPoster() {
        // An empty poster field returns null. Otherwise the ImageEntity is wrapped in a new model
        // Image.
        ImageEntity imageEntity = poster.getValue();

        if (imageEntity != null) {
            return new Image(imageEntity);
        }

        return null;
    }
}
