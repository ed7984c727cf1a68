/*
 * Builds the tariff grid. The constructor creates seven columns through the base grid's Builder,
 * two of which read a name through a related provider or tag. It swaps in a BooleanCell for two
 * flag columns, makes the name column auto-expand, registers filters built from the columns' value
 * providers and applies everything to the grid. Each ColumnConfig is kept in a field and exposed
 * unchanged by a getter.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.BooleanFilter;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.BooleanCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.ProviderProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifProperties;
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.model.Tarif;

public class TarifGrid extends ImprovedGrid<Tarif> {

  private ColumnConfig<Tarif, Integer> idColumnConfig;

  private ColumnConfig<Tarif, String> providerNameColumnConfig;
  private ColumnConfig<Tarif, String> groupNameColumnConfig;
  private ColumnConfig<Tarif, String> nameColumnConfig;
  private ColumnConfig<Tarif, Boolean> publicTarifColumnConfig;
  private ColumnConfig<Tarif, Boolean> showOnWwwColumnConfig;
  private ColumnConfig<Tarif, Boolean> enabledColumnConfig;

  @Inject
  public TarifGrid(final AdmMessages admMessages, final TarifProperties properties,
                   final ProviderProperties providerProperties, final TarifTagProperties tarifTagProperties) {
    super(properties.key());

    Builder builder = new Builder(this);

    idColumnConfig = builder.addIdColumn(properties.id());
    // The provider column reads the tariff's provider and then that provider's name, which gives a
    // String column.
    providerNameColumnConfig = builder.addColumn(admMessages.provider(), 25, properties.provider(), providerProperties.providerName());
    nameColumnConfig = builder.addColumn(admMessages.name(), 100, properties.name());
    // The column is stored in groupNameColumnConfig but fed by the tariff's tag and then the tag's
    // name; its heading also comes from the tag message.
    groupNameColumnConfig = builder.addColumn(admMessages.tarifTag(), 100, properties.tag(), tarifTagProperties.name());
    publicTarifColumnConfig = builder.addColumn(admMessages.tarif_public(), 20, properties.publicTarif());
    // setCell on the returned config replaces the cell the builder gave this column; the same is
    // done for the next flag column.
    publicTarifColumnConfig.setCell(new BooleanCell());
    showOnWwwColumnConfig = builder.addColumn(admMessages.tarif_showOnWww(), 20, properties.showOnWww());
    showOnWwwColumnConfig.setCell(new BooleanCell());
    // This column is built by a separate builder method rather than addColumn, and this
    // constructor sets no cell on it.
    enabledColumnConfig = builder.addEnabledColumn(admMessages.enabled(), 20, properties.enabled());

    builder.setAutoExpandColumn(properties.name());

    // Six filters cover every column except enabled. Each is bound to the value provider of its
    // column, so these calls must come after the columns are created.
    builder.addFilter(new NumericFilter<Tarif, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
    builder.addFilter(new StringFilter<Tarif>(providerNameColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<Tarif>(groupNameColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<Tarif>(nameColumnConfig.getValueProvider()));
    builder.addFilter(new BooleanFilter<Tarif>(publicTarifColumnConfig.getValueProvider()));
    builder.addFilter(new BooleanFilter<Tarif>(showOnWwwColumnConfig.getValueProvider()));

    // Runs last so that the builder holds all seven columns, the auto-expand choice and the six
    // filters.
    builder.apply(this);
  }

  public ColumnConfig<Tarif, Integer> getIdColumnConfig() {
    return idColumnConfig;
  }

  public ColumnConfig<Tarif, String> getProviderNameColumnConfig() {
    return providerNameColumnConfig;
  }

  public ColumnConfig<Tarif, String> getGroupNameColumnConfig() {
    return groupNameColumnConfig;
  }

  public ColumnConfig<Tarif, String> getNameColumnConfig() {
    return nameColumnConfig;
  }

  public ColumnConfig<Tarif, Boolean> getPublicTarifColumnConfig() {
    return publicTarifColumnConfig;
  }

  public ColumnConfig<Tarif, Boolean> getShowOnWwwColumnConfig() {
    return showOnWwwColumnConfig;
  }

  public ColumnConfig<Tarif, Boolean> getEnabledColumnConfig() {
    return enabledColumnConfig;
  }

}
