/*
 * Builds the tariff tag grid. The constructor registers six columns with the base grid's Builder
 * and reads the provider name through the tag's provider. It gives the main flag a BooleanCell,
 * makes the name column auto-expand, binds five filters to the columns' value providers and
 * applies the builder. The getters return the stored ColumnConfig objects.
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
import ru.elrinex.middleware.adm.client.data.properties.TarifTagProperties;
import ru.elrinex.middleware.model.TarifTag;

public class TarifTagGrid extends ImprovedGrid<TarifTag> {

  private ColumnConfig<TarifTag, Integer> idColumnConfig;

  private ColumnConfig<TarifTag, String> nameColumnConfig;
  private ColumnConfig<TarifTag, Boolean> mainColumnConfig;
  private ColumnConfig<TarifTag, Integer> positionColumnConfig;
  private ColumnConfig<TarifTag, Boolean> enabledColumnConfig;

  /**
   * Declared apart from the other fields, but this column is added second, right after the id
   * column.
   */
  private ColumnConfig<TarifTag, String> providerNameColumnConfig;

  @Inject
  public TarifTagGrid(final AdmMessages admMessages, final TarifTagProperties properties, final ProviderProperties providerProperties) {
    super(properties.key());

    Builder builder = new Builder(this);

    idColumnConfig = builder.addIdColumn(properties.id());
    providerNameColumnConfig = builder.addColumn(admMessages.provider(), 10, properties.provider(), providerProperties.providerName());
    // The position column takes its heading from the order message and holds an Integer, which is
    // filtered numerically below.
    positionColumnConfig = builder.addColumn(admMessages.order(), 5, properties.position());
    nameColumnConfig = builder.addColumn(admMessages.name(), 100, properties.name());
    mainColumnConfig = builder.addColumn(admMessages.tarifTag_main(), 10, properties.main());
    // The builder's cell for the main flag is replaced with BooleanCell.
    mainColumnConfig.setCell(new BooleanCell());
    // The enabled column comes from addEnabledColumn and has no filter in the list below.
    enabledColumnConfig = builder.addEnabledColumn(admMessages.enabled(), 10, properties.enabled());

    builder.setAutoExpandColumn(properties.name());

    builder.addFilter(new NumericFilter<TarifTag, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
    builder.addFilter(new StringFilter<TarifTag>(providerNameColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<TarifTag>(nameColumnConfig.getValueProvider()));
    builder.addFilter(new BooleanFilter<TarifTag>(mainColumnConfig.getValueProvider()));
    // The position filter is added last, though its column was added third. It uses the same
    // integer editor as the id filter to parse input.
    builder.addFilter(new NumericFilter<TarifTag, Integer>(positionColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));

    // Applied once every column, the auto-expand setting and the filters are registered on the
    // builder.
    builder.apply(this);
  }

  public ColumnConfig<TarifTag, Integer> getIdColumnConfig() {
    return idColumnConfig;
  }

  public ColumnConfig<TarifTag, String> getNameColumnConfig() {
    return nameColumnConfig;
  }

  public ColumnConfig<TarifTag, Boolean> getMainColumnConfig() {
    return mainColumnConfig;
  }

  public ColumnConfig<TarifTag, Integer> getPositionColumnConfig() {
    return positionColumnConfig;
  }

  public ColumnConfig<TarifTag, Boolean> getEnabledColumnConfig() {
    return enabledColumnConfig;
  }

  public ColumnConfig<TarifTag, String> getProviderNameColumnConfig() {
    return providerNameColumnConfig;
  }

}
