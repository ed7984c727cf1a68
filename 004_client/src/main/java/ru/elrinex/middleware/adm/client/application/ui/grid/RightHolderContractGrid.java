/*
 * Builds the grid for right-holder contracts. The injected constructor passes property accessors
 * to the base grid's Builder to create five columns, attaches a filter to each column's value
 * provider, and then applies the builder to this grid. Each resulting ColumnConfig is kept in a
 * field, and the getters return those same objects, so callers reach the columns the grid actually
 * uses.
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

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderContractProperties;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractGrid extends ImprovedGrid<RightHolderContract> {

  private ColumnConfig<RightHolderContract, Integer> idColumnConfig;

  private ColumnConfig<RightHolderContract, String> rightholderNameColumnConfig;
  private ColumnConfig<RightHolderContract, String> contractNumberColumnConfig;
  private ColumnConfig<RightHolderContract, Date> contractDateColumnConfig;
  private ColumnConfig<RightHolderContract, String> commentColumnConfig;

  /**
   * Order matters here: each column must exist before its filter is built from getValueProvider().
   * apply runs last so that the builder holds every column, the auto-expand choice and all filters
   * when it is applied.
   */
  @Inject
  public RightHolderContractGrid(final AdmMessages admMessages, final RightHolderContractProperties properties, final RightHolderProperties rightHolderProperties) {
    super(properties.key());

    Builder builder = new Builder(this);

    idColumnConfig = builder.addIdColumn(properties.id());
    // Two providers are chained: the contract's right holder, then that holder's name. The
    // column's String value is therefore read through the related right holder rather than
    // directly from the contract.
    rightholderNameColumnConfig = builder.addColumn(admMessages.rightHolder(), 40, properties.rightholder(), rightHolderProperties.rightholderName());
    contractNumberColumnConfig = builder.addColumn(admMessages.contract_number(), 25, properties.contractNumber());
    contractDateColumnConfig = builder.addColumn(admMessages.contract_date(), 15, properties.contractDate());
    // The date pattern comes from the message bundle, so the displayed format follows the
    // localized text. setCell replaces whatever cell the builder gave this column.
    contractDateColumnConfig.setCell(new DateCell(DateTimeFormat.getFormat(admMessages.dateTime_dateFormat())));

    commentColumnConfig = builder.addColumn(admMessages.comment(), 100, properties.comment());

    // The comment property's value provider is passed here rather than a ColumnConfig; it is the
    // same property that feeds the comment column.
    builder.setAutoExpandColumn(properties.comment());

    // The integer property editor lets the numeric filter turn typed text into an Integer that can
    // be compared with the id values.
    builder.addFilter(new NumericFilter<RightHolderContract, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
    builder.addFilter(new StringFilter<RightHolderContract>(rightholderNameColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<RightHolderContract>(contractNumberColumnConfig.getValueProvider()));
    builder.addFilter(new DateFilter<RightHolderContract>(contractDateColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<RightHolderContract>(commentColumnConfig.getValueProvider()));

    builder.apply(this);
  }

  public ColumnConfig<RightHolderContract, Integer> getIdColumnConfig() {
    return idColumnConfig;
  }

  public ColumnConfig<RightHolderContract, String> getRightholderNameColumnConfig() {
    return rightholderNameColumnConfig;
  }

  public ColumnConfig<RightHolderContract, String> getContractNumberColumnConfig() {
    return contractNumberColumnConfig;
  }

  public ColumnConfig<RightHolderContract, Date> getContractDateColumnConfig() {
    return contractDateColumnConfig;
  }

  public ColumnConfig<RightHolderContract, String> getCommentColumnConfig() {
    return commentColumnConfig;
  }

}
