/*
 * Form view for VodContent that combines editor-driver fields with editable grids for items,
 * groups and person links, and two image fields. The driver ignores person links, so edit fills
 * the grid's store from the entity and driverFlushEntity copies the store back. Button and grid
 * events go to the presenter through the UI handlers. While attached, the view listens on the
 * event bus and asks the presenter to reload when the group editor reports a change. The order of
 * rows in the item grid supplies item positions on save.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content;

import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.uibinder.client.UiHandler;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.google.web.bindery.event.shared.HandlerRegistration;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.RowDoubleClickEvent;
import com.sencha.gxt.widget.core.client.event.SelectEvent;
import com.sencha.gxt.widget.core.client.form.CheckBox;
import com.sencha.gxt.widget.core.client.form.IntegerField;
import com.sencha.gxt.widget.core.client.form.TextArea;
import com.sencha.gxt.widget.core.client.form.TextField;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.resources.icon.IconResources;
import ru.elrinex.gxt.client.ui.form.image.ImageField;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractImageResource;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.AgeGroupComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.PersonComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.PersonRoleComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.TagDualListField;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentCategoryComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemCaptionComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemTypeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentViewModeComboBox;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentGroupGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentItemGrid;
import ru.elrinex.middleware.adm.client.application.ui.grid.vod.VodContentPersonListGrid;
import ru.elrinex.middleware.adm.client.application.util.AlertMessageBoxFactory;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_group.VodContentGroupEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentPersonLinkProperties;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

public class VodContentEditorView extends AbstractEditorView<VodContent, Integer>
        implements VodContentEditorPresenter.MyView, EntityModifiedEvent.EntityModifiedHandler {

    interface Binder extends UiBinder<Widget, VodContentEditorView> {
    }

    interface Driver extends SimpleBeanEditorDriver<VodContent, VodContentEditorView> {
    }

    private VodContentEditorUiHandlers uiHandlers;

    @Override
    public void setUiHandlers(VodContentEditorUiHandlers uiHandlers) {
        this.uiHandlers = uiHandlers;
    }

    public VodContentEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    @UiField
    TextField name;

    @UiField
    TextField originalName;

    @UiField
    TextArea description;

    @UiField
    IntegerField kinopoiskId;

    @UiField
    TextField imdbId;

    @UiField
    IntegerField tmdbId;

    @UiField
    IntegerField year;

    @UiField
    CheckBox enabled;

    @UiField
    IntegerField duration;

    @UiField(provided = true)
    AgeGroupComboBox ageGroup;

    @UiField(provided = true)
    TagDualListField tags;

    @UiField(provided = true)
    VodContentItemGrid items;

    @UiField(provided = true)
    VodContentGroupGrid groups;

    /**
     * The driver does not bind person links; edit and driverFlushEntity move them between the
     * entity and the grid store.
     */
    @Editor.Ignore
    @UiField(provided = true)
    VodContentPersonListGrid personLinks;

    @UiField(provided = true)
    VodContentViewModeComboBox viewMode;

    @UiField(provided = true)
    ImageField image;

    @UiField(provided = true)
    ImageField backgroundScreenshot;

    @Editor.Ignore
    @UiField
    TextButton addGroupButton;

    @Editor.Ignore
    @UiField
    TextButton deleteGroupButton;

    @UiField(provided = true)
    VodContentCategoryComboBox category;

    protected AdmMessages messages;

    private VodContentItemTypeComboBox vodContentItemTypeComboBox;
    private PersonComboBox personComboBox;
    private PersonRoleComboBox personRoleComboBox;
    private VodContentItemCaptionComboBox vodContentItemCaptionComboBox;
    private AlertMessageBoxFactory alertMessageBoxFactory;
    private List<HandlerRegistration> handlerRegistrations = new ArrayList<>();
    private EventBus eventBus;
    private IconResources iconResources;

    @Inject
    VodContentEditorView(Binder binder, EventBus eventBus, Driver driver, AdmMessages messages,
                         AgeGroupComboBox ageGroupComboBox, TagDualListField tagDualListField,
                         VodContentItemGrid vodContentItemGrid, VodContentGroupGrid vodContentGroupGrid,
                         VodContentPersonListGrid vodContentPersonListGrid,
                         VodContentItemTypeComboBox vodContentItemTypeComboBox,
                         PersonComboBox personComboBox,
                         AlertMessageBoxFactory alertMessageBoxFactory,
                         PersonRoleComboBox personRoleComboBox,
                         VodContentItemCaptionComboBox vodContentItemCaptionComboBox,
                         VodContentCategoryComboBox vodContentCategoryComboBox,
                         VodContentViewModeComboBox vodContentViewModeComboBox,
                         VodContentPersonLinkProperties vodContentPersonLinkProperties,
                         Provider<ImageField> imageFieldProvider, IconResources iconResources) {
        super(eventBus, driver);
        this.ageGroup = ageGroupComboBox;
        this.tags = tagDualListField;
        this.items = vodContentItemGrid;
        this.groups = vodContentGroupGrid;
        this.groups.getFilterPlugin().setLocal(true); // do not send rest request for filter
        // The id column of the group grid is hidden from the user.
        this.groups.getIdColumnConfig().setHidden(true);
        this.personLinks = vodContentPersonListGrid;
        this.messages = messages;
        this.vodContentItemTypeComboBox = vodContentItemTypeComboBox;
        this.personComboBox = personComboBox;
        this.personRoleComboBox = personRoleComboBox;
        this.vodContentItemCaptionComboBox = vodContentItemCaptionComboBox;
        this.category = vodContentCategoryComboBox;
        this.viewMode = vodContentViewModeComboBox;
        this.alertMessageBoxFactory = alertMessageBoxFactory;
        // The provider is called once per field, supplying image and backgroundScreenshot
        // separately.
        this.image = imageFieldProvider.get();
        this.backgroundScreenshot = imageFieldProvider.get();
        this.eventBus = eventBus;
        this.iconResources = iconResources;
        // The grids are made editable before binding; the item and person-link grids receive this
        // view and the combo boxes they need.
        groups.setGridEditable();
        items.setGridEditable(this, this.vodContentItemTypeComboBox, this.vodContentItemCaptionComboBox);
        personLinks.setGridEditable(this, this.personComboBox, this.personRoleComboBox);
        // Init GUI
        initWidget(binder.createAndBindUi(this));
        // The driver is initialized after binding so the provided and bound fields exist.
        driver.initialize(this);
    }



    @Override
    public void edit(VodContent entity) {
        // The base edit runs first; the person-link store is then cleared so no rows from the
        // previously edited entity remain.
        super.edit(entity);
        ListStore<VodContentPersonLink> store = personLinks.getStore();
        store.clear();
        List<String> failedPersonLinks = new ArrayList<>();
        for (VodContentPersonLink personLink : entity.getPersonLinks()) {
            try {
                store.add(personLink);
            } catch (AssertionError e) {
                failedPersonLinks.add(personLink.getRole().getName() + " - " + personLink.getPerson().getFullname());
            }
        }
        // All rejected links are shown in one warning, joined by "; ", e.g. two failures give
        // "Actor - A; Director - B".
        if (!failedPersonLinks.isEmpty()) {
            alertMessageBoxFactory.warning(messages.warning_problemsWithPersonLink(String.join("; ", failedPersonLinks))).show();
        }
    }

    @Override
    public VodContent driverFlushEntity() {
        VodContent vodContent = super.driverFlushEntity();
        // The grid store's rows replace the entity's person links, because the driver does not
        // flush that field.
        vodContent.setPersonLinks(personLinks.getStore().getAll());
        return vodContent;
    }

    @Override
    public String getWindowHeading(VodContent entity) {
        // Unsaved content (null id) gets the "new" heading; otherwise the label, a colon and the
        // name.
        if (entity.getId() == null) {
            return messages.newVodContent();
        } else {
            return messages.vodContent() + ": " + entity.getName();
        }
    }

    /**
     * Handle VodContentGroup edit double click event.
     */
    @UiHandler("groups")
    void onEditVodContentGroup(RowDoubleClickEvent event) {
        // The event's row index selects the group from the tree grid's store, and the presenter
        // opens it in the popup editor.
        VodContentGroup entity = groups.getTreeGrid().getStore().get(event.getRowIndex());
        getUiHandlers().onEditVodContentGroup(entity);
    }

    /**
     * Handle VodContentGroup add record event.
     */
    @UiHandler("addGroupButton")
    void onAddVodContentGroup(SelectEvent event) {
        getUiHandlers().onAddVodContentGroup();
    }

    /**
     * Handle VodContentGroup delete record event.
     */
    @UiHandler("deleteGroupButton")
    void onDeleteVodContentGroup(SelectEvent event) {
        // Each selected group is removed from the tree store only; no request is sent from here.
        groups.getTreeGrid().getSelectionModel().getSelectedItems().forEach(vodContentGroup ->
                groups.getTreeGrid().getTreeStore().remove(vodContentGroup));
    }

    /**
     * Handle VodContent import record event.
     */
    @UiHandler("importVodContentButton")
    void onImportVodContentButton(SelectEvent event) {
        // A null or empty id field does nothing, so no flush or request happens.
        String value = (String) imdbId.getValue();
        if (value != null && !value.isEmpty()){
            // The flush is used to read the current id, which is null for content not yet saved
            // and is passed on as it is.
            VodContent vodContent = driverFlushEntity(); // vodContent id
            getUiHandlers().getImportData(vodContent.getId(), value);
        }
    }

    /**
     * Get VodContentItem sort index based on items sort.
     */
    public Integer getItemPosition(VodContentItem item) {
        // Index in the store's full list: the first row gives 0, and an item absent from the store
        // gives -1.
        return items.getStore().getAll().indexOf(item);
    }

 /**
  * The same delegate is given to both image fields.
  */
 public void setImageResourceDelegate(ResourceDelegate<? extends AbstractImageResource> imageResourceDelegate) {
        image.setImageResourceDelegate(imageResourceDelegate);
        backgroundScreenshot.setImageResourceDelegate(imageResourceDelegate);
    }

    @Override
    public void onEntityModified(EntityModifiedEvent event) {
        // Only events raised by the group editor presenter trigger a reload; events from any other
        // source are ignored here.
        if (event.getSource() instanceof VodContentGroupEditorPresenter) {
            getUiHandlers().reload();
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // The registration is kept so onDetach can remove it, which limits the handler to the time
        // the view is attached.
        handlerRegistrations.add(eventBus.addHandler(EntityModifiedEvent.getType(), this));
        // Icons are assigned each time the view is attached.
        addGroupButton.setIcon(iconResources.add());
        deleteGroupButton.setIcon(iconResources.remove());
    }

    @Override
    protected void onDetach() {
        super.onDetach();
        // Removes every registration collected in onAttach.
        handlerRegistrations.forEach(HandlerRegistration::removeHandler);
    }

    public void setServerHost(String serverHost) {
        image.setServerHost(serverHost);
        // Both image fields get the same server host.
        backgroundScreenshot.setServerHost(serverHost);
    }

    public Image getImage() {
        // Wraps the field's ImageEntity in a model Image, or returns null when the field is empty.
        ImageEntity imageEntity = image.getValue();
        if (imageEntity != null) {
            return new Image(imageEntity);
        }
        return null;
    }

    public Image getBackgroundScreenshot() {
        // Same as getImage, but for the background screenshot field.
        ImageEntity imageEntity = backgroundScreenshot.getValue();
        if (imageEntity != null) {
            return new Image(imageEntity);
        }
        return null;
    }
}
