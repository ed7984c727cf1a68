/*
 * Displays VOD content items (id, caption, URL and item type) in a filterable grid keyed by the
 * item hash. The item type appears twice: as a string column with the type name, used for
 * filtering, and as a column holding the VodContentItemType object, rendered by its name, which is
 * the editing target. Which setGridEditable overload is called depends on whether the grid sits in
 * the category editor or the content editor. Each overload adds drag-and-drop row reordering and
 * row editing whose new rows are tied to the entity flushed from that editor, and both send row
 * validation through the shared static validate.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.dnd.core.client.DND;
import com.sencha.gxt.dnd.core.client.GridDragSource;
import com.sencha.gxt.dnd.core.client.GridDropTarget;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.validator.EmptyValidator;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemCaptionComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.VodContentItemTypeComboBox;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content.VodContentEditorView;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content_group.VodContentGroupEditorView;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentItemProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentItemTypeProperties;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentGroup;
import ru.elrinex.middleware.model.vod.VodContentItem;
import ru.elrinex.middleware.model.vod.VodContentItemType;

/**
 * Грид для элемента управления "Контент"
 */
public class VodContentItemGrid extends ImprovedGrid<VodContentItem> {

    private ColumnConfig<VodContentItem, Integer> idColumnConfig;
    private ColumnConfig<VodContentItem, String> urlColumnConfig;
    private ColumnConfig<VodContentItem, String> captionColumnConfig;
    private ColumnConfig<VodContentItem, String> itemTypeNameColumnConfig;
    private ColumnConfig<VodContentItem, VodContentItemType> itemTypeColumnConfig;

    @Inject
    public VodContentItemGrid(AdmMessages messages,
                              VodContentItemProperties properties,
                              VodContentItemTypeProperties contentItemTypeProperties){
        // The hash property is the row key for the store.
        super(properties.hash());

        Builder<VodContentItem> builder = new ImprovedGrid.Builder<>(this);

        idColumnConfig = builder.addIdColumn(properties.id());

        captionColumnConfig = builder.addColumn(messages.vodContentItem_caption(), 100, properties.caption());
        urlColumnConfig = builder.addColumn(messages.url(), 200, properties.url());
        // Reads the name through the itemType property, giving a plain string column that a
        // StringFilter can work on.
        itemTypeNameColumnConfig = builder.addColumn(messages.vodContentItem_itemType(),
                50,
                properties.itemType(),
                contentItemTypeProperties.name());

        itemTypeColumnConfig = builder.addColumn(messages.vodContentItem_itemType(),
                100,
                properties.itemType());

        // Renders the object-valued type column as the type's name.
        itemTypeColumnConfig.setCell(new SafeStringCell<>(VodContentItemType::getName));

        builder.setAutoExpandColumn(properties.url());

        // Only the id column and the string columns get filters; the item type is filtered through
        // its name column.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(captionColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(urlColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(itemTypeNameColumnConfig.getValueProvider()));

        builder.apply(this);
    }

    /**
     * Установка грида для редактирования
     * @param view - View "Категории"
     */
    public void setGridEditable(VodContentGroupEditorView view,
                                final VodContentItemTypeComboBox itemTypeComboBox,
                                final VodContentItemCaptionComboBox captionComboBox){

        //Редактируемые поля
        TextField captionEditor = new TextField();
        // Unlike the content-editor overload, no setAllowBlank is set here; emptiness is checked
        // through the EmptyValidator that validate adds.
        final TextField urlEditor = new TextField();

        captionEditor.setAllowBlank(false);

        //Drag&Drop
        GridDragSource<VodContentItem> firstDnd = new GridDragSource<>(this);
        // Dropping a row back onto this same grid reorders rows, and INSERT feedback marks the gap
        // between rows.
        GridDropTarget<VodContentItem> gridDropTarget = new GridDropTarget<>(this);
        gridDropTarget.setAllowSelfAsSource(true);
        gridDropTarget.setFeedback(DND.Feedback.INSERT);

        RowEditingImprovedGrid<VodContentItem> vodContentItemGridEditing =  new RowEditingImprovedGrid<VodContentItem>(this) {
            @Override
            public boolean validate(VodContentItem entity) {
                return VodContentItemGrid.validate(entity, itemTypeComboBox, captionComboBox, urlEditor);
            }

            @Override
            public VodContentItem createEntity() {
                // Flushes the category editor so the new item points at the group as it is
                // currently edited.
                VodContentGroup vodContentGroup = view.driverFlushEntity();

                VodContentItem vodContentItem = new VodContentItem();
                vodContentItem.setContentGroup(vodContentGroup);
                // Appends at the end: with three rows in the store, the new item gets position 3.
                vodContentItem.setPosition(this.getEditableGrid().getStore().size());
                return vodContentItem;
            }
        };

        // In this overload the caption is edited in a plain text field; the caption combo box is
        // only passed on to validate.
        vodContentItemGridEditing.addEditor(getCaptionColumnConfig(), captionEditor);
        vodContentItemGridEditing.addEditor(getUrlColumnConfig(), urlEditor);
        vodContentItemGridEditing.addEditor(getItemTypeColumnConfig(), itemTypeComboBox);

        // The name column is hidden and can't be shown again, so the object column with its combo
        // box is the only visible type column.
        getItemTypeNameColumnConfig().setHidden(true);
        getItemTypeNameColumnConfig().setHideable(false);
    }

    /**
     * Установка грида для редактирования (Вкладка "Контент")
     * @param view - View "Контент"
     */
    public void setGridEditable(VodContentEditorView view,
                                final VodContentItemTypeComboBox itemTypeComboBox,
                                final VodContentItemCaptionComboBox captionComboBox){
        //Drag&Drop
        GridDragSource<VodContentItem> firstDnd = new GridDragSource<>(this);
        GridDropTarget<VodContentItem> gridDropTarget = new GridDropTarget<>(this);
        gridDropTarget.setAllowSelfAsSource(true);
        gridDropTarget.setFeedback(DND.Feedback.INSERT);

        //Редактируемые поля
        TextField captionEditor = new TextField();
        final TextField urlEditor = new TextField();

        captionEditor.setAllowBlank(false);
        // Here the URL editor also rejects blank input on its own.
        urlEditor.setAllowBlank(false);


        RowEditingImprovedGrid<VodContentItem> vodContentItemGridEditing =  new RowEditingImprovedGrid<VodContentItem>(this) {
            @Override
            public boolean validate(VodContentItem entity) {
                return VodContentItemGrid.validate(entity, itemTypeComboBox, captionComboBox, urlEditor);
            }
                @Override
            public VodContentItem createEntity() {
                // Flushes the content editor, so the new item belongs to the content being edited
                // instead of to a group.
                VodContent vodContent = view.driverFlushEntity();

                VodContentItem vodContentItem = new VodContentItem();
                vodContentItem.setContent(vodContent);
                // As in the category overload, the new row's position equals the current row
                // count.
                vodContentItem.setPosition(this.getEditableGrid().getStore().size());
                return vodContentItem;
            }
        };

        vodContentItemGridEditing.addEditor(getItemTypeColumnConfig(), itemTypeComboBox);
        vodContentItemGridEditing.addEditor(getUrlColumnConfig(), urlEditor);
        // In this overload the caption is picked from the combo box.
        vodContentItemGridEditing.addEditor(getCaptionColumnConfig(), captionComboBox);


        // The id column is hidden here as well.
        getIdColumnConfig().setHidden(true);
        getItemTypeNameColumnConfig().setHidden(true);
        getItemTypeNameColumnConfig().setHideable(false);
    }

    /**
     * Валидация поля
     */
    private static boolean validate(VodContentItem entity,
                              final VodContentItemTypeComboBox itemTypeComboBox,
                              final VodContentItemCaptionComboBox captionComboBox,
                              final TextField urlEditor){
        // Collects each check's result; the item counts as valid only when every entry is true,
        // and the list always holds at least two entries.
        List<Boolean> flagList = new ArrayList<>();

        // Each call adds another EmptyValidator to both fields before the checks run.
        captionComboBox.addValidator(new EmptyValidator());
        urlEditor.addValidator(new EmptyValidator());

        // A missing item type adds false, so the row fails even when the combo's own validation
        // passes.
        if (itemTypeComboBox.getValue() == null) {
            flagList.add(false);
        }
        // Both field validations run whatever the earlier results were, since the results are only
        // combined afterwards.
        flagList.add(urlEditor.validate());
        flagList.add(itemTypeComboBox.validate());

        boolean flag = flagList.stream().allMatch(item -> item);
        return flag;
    }

    public ColumnConfig<VodContentItem, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<VodContentItem, String> getUrlColumnConfig() {
        return urlColumnConfig;
    }

    public ColumnConfig<VodContentItem, String> getCaptionColumnConfig() {
        return captionColumnConfig;
    }

    public ColumnConfig<VodContentItem, String> getItemTypeNameColumnConfig() {
        return itemTypeNameColumnConfig;
    }

    public ColumnConfig<VodContentItem, VodContentItemType> getItemTypeColumnConfig() {
        return itemTypeColumnConfig;
    }

}
