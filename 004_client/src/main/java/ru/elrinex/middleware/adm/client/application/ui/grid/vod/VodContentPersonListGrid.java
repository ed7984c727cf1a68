/*
 * Lists links between a VOD content, a person and that person's role in a filterable grid keyed by
 * the link hash. Person and role each appear twice. First, as string columns built from nested
 * properties, used for filters. Second, as object columns rendered by name, which take combo box
 * editors once setGridEditable is called. In editing mode, new rows are tied to the content
 * flushed from the content editor, and the id, content and string name columns are hidden.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.vod;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.gxt.client.ui.grid.RowEditingImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.PersonComboBox;
import ru.elrinex.middleware.adm.client.application.ui.form.PersonRoleComboBox;
import ru.elrinex.middleware.adm.client.application.widget.editor.vod.vod_content.VodContentEditorView;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.PersonRoleProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentPersonLinkProperties;
import ru.elrinex.middleware.adm.client.data.properties.vod.VodContentProperties;
import ru.elrinex.middleware.model.vod.Person;
import ru.elrinex.middleware.model.vod.PersonRole;
import ru.elrinex.middleware.model.vod.VodContent;
import ru.elrinex.middleware.model.vod.VodContentPersonLink;

public class VodContentPersonListGrid extends ImprovedGrid<VodContentPersonLink> {

    private ColumnConfig<VodContentPersonLink, Integer> idColumnConfig;
    private ColumnConfig<VodContentPersonLink, String> vodContentColumnConfig;
    private ColumnConfig<VodContentPersonLink, String> personNameColumnConfig;
    private ColumnConfig<VodContentPersonLink, String> roleNameColumnConfig;
    private ColumnConfig<VodContentPersonLink, PersonRole> roleColumnConfig;
    private ColumnConfig<VodContentPersonLink, Person> personColumnConfig;


    @Inject
    public VodContentPersonListGrid(AdmMessages messages,
                                    final VodContentPersonLinkProperties properties,
                                    final VodContentProperties vodContentProperties,
                                    final PersonProperties personProperties,
                                    final PersonRoleProperties personRoleProperties){
        // The hash property is the row key for the store.
        super(properties.hash());

        Builder<VodContentPersonLink> builder = new ImprovedGrid.Builder<>(this);

        idColumnConfig = builder.addIdColumn(properties.id());
        // This column and the next two read a name through a nested property, giving strings that
        // the StringFilters below can match.
        vodContentColumnConfig = builder.addColumn(messages.name(),
                200,
                properties.vodContent(),
                vodContentProperties.name());
        personNameColumnConfig = builder.addColumn(messages.person(),
                200,
                properties.person(),
                personProperties.fullname());
        roleNameColumnConfig = builder.addColumn(messages.personList_role(),
                200,
                properties.role(),
                personRoleProperties.name());

        personColumnConfig = builder.addColumn(messages.person(),
                200,
                properties.person());

        // Renders the Person object column by full name; the role column below does the same with
        // the role name.
        personColumnConfig.setCell(new SafeStringCell<>(Person::getFullname));

        roleColumnConfig = builder.addColumn(messages.personList_role(),
                200,
                properties.role());
        roleColumnConfig.setCell(new SafeStringCell<>(PersonRole::getName));

        // The person column takes up spare width.
        builder.setAutoExpandColumn(properties.person());

        // Filters cover only the id and string columns; person and role are searched through their
        // name columns, not the object columns.
        builder.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(vodContentColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(personNameColumnConfig.getValueProvider()));
        builder.addFilter(new StringFilter<>(roleNameColumnConfig.getValueProvider()));

        builder.apply(this);
    }

    /**
     * Редактирование таблицы
     */
    public void setGridEditable(VodContentEditorView view,
                                final PersonComboBox personComboBox,
                                final PersonRoleComboBox personRoleComboBox){
        //Скрытие полей
        getIdColumnConfig().setHidden(true);

        //Валидация полей
        personComboBox.setAllowBlank(false);
        // Both combo boxes reject an empty selection, so a link needs both a person and a role.
        personRoleComboBox.setAllowBlank(false);

        // Only createEntity is overridden here; no custom validate is supplied.
        RowEditingImprovedGrid<VodContentPersonLink> vodContentPersonLinkGridEditing =
                new RowEditingImprovedGrid<VodContentPersonLink>(this) {
            @Override
            public VodContentPersonLink createEntity() {
                // Flushing the editor first lets the new link point at the content in its current
                // edited state.
                VodContent vodContent = view.driverFlushEntity();
                VodContentPersonLink vodContentPersonLink = new VodContentPersonLink();
                vodContentPersonLink.setVodContent(vodContent);
                return vodContentPersonLink;
            }
        };

        vodContentPersonLinkGridEditing.addEditor(getPersonColumnConfig(), personComboBox);
        vodContentPersonLinkGridEditing.addEditor(getRoleColumnConfig(), personRoleComboBox);
        // The string name columns are hidden and can't be shown again, so person and role show
        // only through the editable object columns.
        getPersonNameColumnConfig().setHidden(true);
        getPersonNameColumnConfig().setHideable(false);
        getRoleNameColumnConfig().setHidden(true);
        getRoleNameColumnConfig().setHideable(false);

        getIdColumnConfig().setHidden(true);

        // The content column is hidden in editing mode too.
        getVodContentColumnConfig().setHidden(true);

        // With auto-commit on, edits are written straight into the link objects instead of waiting
        // as pending record changes; this is set on this grid's store and on the store the editing
        // helper uses.
        getStore().setAutoCommit(true);
        vodContentPersonLinkGridEditing.getEditableGrid().getStore().setAutoCommit(true);
    }

    public ColumnConfig<VodContentPersonLink, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<VodContentPersonLink, String> getVodContentColumnConfig() {
        return vodContentColumnConfig;
    }

    public ColumnConfig<VodContentPersonLink, String> getPersonNameColumnConfig() {
        return personNameColumnConfig;
    }

    public ColumnConfig<VodContentPersonLink, String> getRoleNameColumnConfig() {
        return roleNameColumnConfig;
    }

    public ColumnConfig<VodContentPersonLink, PersonRole> getRoleColumnConfig() {
        return roleColumnConfig;
    }

    public ColumnConfig<VodContentPersonLink, Person> getPersonColumnConfig() {
        return personColumnConfig;
    }
}
