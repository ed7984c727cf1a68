/*
 * Table of AccountTag records with three columns: id, provider name and tag name, each with a
 * matching numeric or string filter. Columns and filters are registered on one
 * ImprovedGrid.Builder, which is applied last. The getters return the configs kept from
 * construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountTagProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.AccountTag;

public class AccountTagGrid extends ImprovedGrid<AccountTag> {

    private ColumnConfig<AccountTag, Integer> idColumnConfig;
    private ColumnConfig<AccountTag, String> nameColumnConfig;
    private ColumnConfig<AccountTag, String> providerNameColumnConfig;

    @Inject
    public AccountTagGrid(AdmMessages messages, AccountTagProperties properties, ProviderProperties providerProperties) {
        // Rows are identified by the key property passed to the superclass.
        super(properties.key());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Provider name is read through the tag's provider reference and
        // ProviderProperties.providerName, which gives a String column.
        providerNameColumnConfig = b.addColumn(messages.provider(), 10, properties.provider(), providerProperties.providerName());
        nameColumnConfig = b.addColumn(messages.name(), 100, properties.name());

        // Integer editor makes the id filter parse typed values as Integer.
        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        b.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(nameColumnConfig.getValueProvider()));

        // Name is the column that expands into the remaining width.
        b.setAutoExpandColumn(properties.name());

        b.apply(this);
    }

    public ColumnConfig<AccountTag, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<AccountTag, String> getNameColumnConfig() {
        return nameColumnConfig;
    }

    public ColumnConfig<AccountTag, String> getProviderNameColumnConfig() {
        return providerNameColumnConfig;
    }

}
