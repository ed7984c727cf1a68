/*
 * Table of AccountSubscription records showing id, subscriber name, tarif twice, and start and
 * stop dates. Rows are keyed by the hash property rather than a key property. Tarif appears once
 * as a String column read through the tarif's name property and once as a Tarif-typed column
 * rendered by SafeStringCell with getName; both use the same header. Dates are drawn by a DateCell
 * that uses the format string from AdmMessages. Filters cover the id, subscriber name, tarif name
 * and both dates, but not the Tarif-typed column.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.gwt.cell.client.DateCell;
import com.google.gwt.i18n.shared.DateTimeFormat;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.DateFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import java.util.Date;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.adm.client.data.properties.AccountSubscriptionProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.model.AccountSubscription;
import ru.elrinex.middleware.model.Tarif;

public class AccountSubscriptionGrid extends ImprovedGrid<AccountSubscription> {

    private ColumnConfig<AccountSubscription, Integer> idColumnConfig;
    private ColumnConfig<AccountSubscription, String> accountFullnameColumnConfig;
    private ColumnConfig<AccountSubscription, String> tarifNameColumnConfig;
    private ColumnConfig<AccountSubscription, Date> startDateColumnConfig;
    /**
     * Holds the whole Tarif object, unlike tarifNameColumnConfig, which holds only its name.
     */
    private ColumnConfig<AccountSubscription, Tarif> tarifColumnConfig;
    private ColumnConfig<AccountSubscription, Date> stopDateColumnConfig;

    @Inject
    public AccountSubscriptionGrid(final AdmMessages messages, final AccountSubscriptionProperties properties,
                                   final AccountProperties accountProperties, final TarifProperties tarifProperties) {
        // Uses hash, not key, as the row identity given to the superclass.
        super(properties.hash());
        ImprovedGrid.Builder b = new ImprovedGrid.Builder(this);

        idColumnConfig = b.addIdColumn(properties.id());
        // Subscriber column reads the account's full name through the subscription's account
        // reference.
        accountFullnameColumnConfig = b.addColumn(messages.subscriber(), 100, properties.account(), accountProperties.fullname());
        tarifNameColumnConfig = b.addColumn(messages.tarif(), 100, properties.tarif(), tarifProperties.name());
        tarifColumnConfig = b.addColumn(messages.tarif(), 100, properties.tarif());
        // Renders the Tarif value as its name via getName.
        tarifColumnConfig.setCell(new SafeStringCell<>(Tarif::getName));
        startDateColumnConfig = b.addColumn(messages.start(), 100, properties.start());
        // Start and stop share the format from messages.dateFormat, so a change to that message
        // changes both columns.
        startDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateFormat())));
        stopDateColumnConfig = b.addColumn(messages.stop(), 100, properties.stop());
        stopDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(messages.dateFormat())));

        // Auto-expand target is given as the tarif property, which both tarif columns were built
        // from.
        b.setAutoExpandColumn(properties.tarif());

        b.addFilter(new NumericFilter<>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        b.addFilter(new StringFilter<>(accountFullnameColumnConfig.getValueProvider()));
        b.addFilter(new StringFilter<>(tarifNameColumnConfig.getValueProvider()));
        // Date filters compare the raw Date values from the value providers, independent of the
        // display format.
        b.addFilter(new DateFilter<>(startDateColumnConfig.getValueProvider()));
        // No filter is added for the Tarif-typed column; tarif filtering goes through the name
        // column.
        b.addFilter(new DateFilter<>(stopDateColumnConfig.getValueProvider()));

        // Runs after all columns and filters are registered.
        b.apply(this);
    }

    public ColumnConfig<AccountSubscription, Integer> getIdColumnConfig() {
        return idColumnConfig;
    }

    public ColumnConfig<AccountSubscription, String> getAccountFullnameColumnConfig() {
        return accountFullnameColumnConfig;
    }

    public ColumnConfig<AccountSubscription, String> getTarifNameColumnConfig() {
        return tarifNameColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Date> getStartDateColumnConfig() {
        return startDateColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Date> getStopDateColumnConfig() {
        return stopDateColumnConfig;
    }

    public ColumnConfig<AccountSubscription, Tarif> getTarifColumnConfig() {
        return tarifColumnConfig;
    }
}
