/*
 * Table of Account records with nine columns, each with a filter matched to its value type:
 * numeric filters on the id and the device-count limit, a boolean filter on the enabled flag, and
 * string filters on the text columns. The constructor builds every column through one
 * ImprovedGrid.Builder and keeps each resulting ColumnConfig in a field. It then registers the
 * filters on those configs' value providers and finishes with apply. The getters hand out the same
 * configs, so callers can reach a column after construction.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.Account;

public class AccountGrid extends ImprovedGrid<Account> {

    /**
     * Configs are held so that the filters and getters refer to the exact column objects the
     * builder created, not to new ones built from the same properties.
     */
    private ColumnConfig<Account, Integer> idColumnConfig;
    private ColumnConfig<Account, String> providerNameColumnConfig;
    private ColumnConfig<Account, String> loginColumnConfig;
    private ColumnConfig<Account, String> fullnameColumnConfig;
    private ColumnConfig<Account, String> contractInfoColumnConfig;
    private ColumnConfig<Account, String> mainAddressColumnConfig;
    private ColumnConfig<Account, String> accountDescColumnConfig;
    private ColumnConfig<Account, Boolean> enabledColumnConfig;
    private ColumnConfig<Account, Integer> deviceCountLimitColumnConfig;

    @Inject
    public AccountGrid(AdmMessages messages, AccountProperties properties, ProviderProperties providerProperties) {
        // Rows are identified by the key property passed to the superclass.
        super(properties.key());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Provider column pairs the account's provider reference with
        // ProviderProperties.providerName, which yields a String column.
        providerNameColumnConfig = b.addColumn(messages.provider(), 100, properties.provider(), providerProperties.providerName());
        loginColumnConfig = b.addColumn(messages.account_login(), 100, properties.login());
        fullnameColumnConfig = b.addColumn(messages.fullName(), 200, properties.fullname());
        contractInfoColumnConfig = b.addColumn(messages.contract(), 200, properties.contractInfo());
        mainAddressColumnConfig = b.addColumn(messages.address(), 300, properties.mainAddress());
        accountDescColumnConfig = b.addColumn(messages.description(), 200, properties.accountDesc());
        // Enabled flag goes through addEnabledColumn rather than addColumn, and is filtered with a
        // BooleanFilter below.
        enabledColumnConfig = b.addEnabledColumn(messages.enabled(), 100, properties.enabled());
        deviceCountLimitColumnConfig = b.addColumn(messages.account_deviceCountLimit(), 100, properties.deviceCountLimit());
        // Device-count limit starts hidden but still has a numeric filter registered.
        deviceCountLimitColumnConfig.setHidden(true);

        // Full name is the column that grows to fill spare width, even though the address column
        // has the largest set width at 300.
        b.setAutoExpandColumn(properties.fullname());

        // Integer editor lets the numeric filter parse typed values as Integer, matching the
        // column's Integer type.
        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        b.addFilter(new StringFilter<>(loginColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(fullnameColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(contractInfoColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(mainAddressColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(accountDescColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
        b.addFilter(new BooleanFilter<>(enabledColumnConfig.getValueProvider()));
        b.addFilter(new NumericFilter<>(deviceCountLimitColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));

        // Called once, after every column and filter has been handed to the builder.
        b.apply(this);
    }

    /**
     * Getters return the configs assigned in the constructor.
     */
    public ColumnConfig<Account, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<Account, String> getProviderNameColumnConfig() {
        return providerNameColumnConfig;
    }

    public ColumnConfig<Account, String> getLoginColumnConfig() {
        return loginColumnConfig;
    }

    public ColumnConfig<Account, String> getFullnameColumnConfig() {
        return fullnameColumnConfig;
    }

    public ColumnConfig<Account, String> getContractInfoColumnConfig() {
        return contractInfoColumnConfig;
    }

    public ColumnConfig<Account, String> getMainAddressColumnConfig() {
        return mainAddressColumnConfig;
    }

    public ColumnConfig<Account, String> getAccountDescColumnConfig() {
        return accountDescColumnConfig;
    }

    public ColumnConfig<Account, Boolean> getEnabledColumnConfig() {
        return enabledColumnConfig;
    }

    public ColumnConfig<Account, Integer> getDeviceCountLimitColumnConfig() {
        return deviceCountLimitColumnConfig;
    }

}
