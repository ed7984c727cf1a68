/*
 * Table of Admin records with seven columns, including the last login time and two boolean flags,
 * each with a filter matched to its type. The constructor creates every column through one
 * ImprovedGrid.Builder and stores each config in a field. It then wires numeric, string, boolean
 * and date filters to those configs' value providers and calls apply last. The two flags are built
 * differently: active through addEnabledColumn, and global through addColumn with an explicit
 * BooleanCell.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AdminProperties;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.model.Admin;

public class AdminGrid extends ImprovedGrid<Admin> {

    private ColumnConfig<Admin, Integer> idColumnConfig;
    private ColumnConfig<Admin, String> providerNameColumnConfig;
    private ColumnConfig<Admin, String> loginColumnConfig;
    private ColumnConfig<Admin, String> adminFullnameColumnConfig;
    private ColumnConfig<Admin, Boolean> activeColumnConfig;
    private ColumnConfig<Admin, Date> lastLoginColumnConfig;
    private ColumnConfig<Admin, Boolean> globalColumnConfig;

    @Inject
    public AdminGrid(AdmMessages messages, AdminProperties properties, ProviderProperties providerProperties) {
        // Rows are identified by the key property passed to the superclass.
        super(properties.key());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Provider name is read through the admin's provider reference and
        // ProviderProperties.providerName.
        providerNameColumnConfig = b.addColumn(messages.provider(), 25, properties.provider(), providerProperties.providerName());
        loginColumnConfig = b.addColumn(messages.login(), 25, properties.login());
        adminFullnameColumnConfig = b.addColumn(messages.admin_fullName(), 100, properties.adminFullname());
        lastLoginColumnConfig = b.addColumn(messages.admin_lastLogin(), 30, properties.lastLogin());
        // Last login is formatted with the dateTime_dateFormat message, a different message from
        // the dateFormat used by AccountSubscriptionGrid.
        lastLoginColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateTime_dateFormat())));
        // Active uses addEnabledColumn and gets no explicit cell here.
        activeColumnConfig = b.addEnabledColumn(messages.active(), 15, properties.active());
        globalColumnConfig = b.addColumn(messages.admin_global(), 15, properties.global());
        // Global is added as a plain Boolean column, so BooleanCell is set on it explicitly.
        globalColumnConfig.setCell(new BooleanCell());

        // Full name expands to fill spare width.
        b.setAutoExpandColumn(properties.adminFullname());

        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        b.addFilter(new StringFilter<>(providerNameColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(loginColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(adminFullnameColumnConfig.getValueProvider()));
        b.addFilter(new BooleanFilter<>(activeColumnConfig.getValueProvider()));
        // Date filter compares the raw Date from lastLogin, independent of the display format.
        b.addFilter(new DateFilter<>(lastLoginColumnConfig.getValueProvider()));
        b.addFilter(new BooleanFilter<>(globalColumnConfig.getValueProvider()));

        b.apply(this);
    }

    /**
     * Getters return the configs assigned in the constructor.
     */
    public ColumnConfig<Admin, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<Admin, String> getProviderNameColumnConfig() {
        return providerNameColumnConfig;
    }

    public ColumnConfig<Admin, String> getLoginColumnConfig() {
        return loginColumnConfig;
    }

    public ColumnConfig<Admin, String> getAdminFullnameColumnConfig() {
        return adminFullnameColumnConfig;
    }

    public ColumnConfig<Admin, Boolean> getActiveColumnConfig() {
        return activeColumnConfig;
    }

    public ColumnConfig<Admin, Date> getLastLoginColumnConfig() {
        return lastLoginColumnConfig;
    }

    public ColumnConfig<Admin, Boolean> getGlobalColumnConfig() {
        return globalColumnConfig;
    }

}
