/*
 * Builds the grid for right holders. The constructor creates an id, a name and a comment column
 * through the base grid's Builder, makes the comment column auto-expand, adds one filter per
 * column and applies the builder. The stored ColumnConfig fields are returned by reference through
 * the getters.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderProperties;
import ru.elrinex.middleware.model.RightHolder;

public class RightHolderGrid extends ImprovedGrid<RightHolder> {

  private ColumnConfig<RightHolder, Integer> idColumnConfig;

  private ColumnConfig<RightHolder, String> rightholderNameColumnConfig;
  private ColumnConfig<RightHolder, String> rightholderCommentColumnConfig;

  @Inject
  public RightHolderGrid(final AdmMessages admMessages, final RightHolderProperties properties) {
    // The key provider lets the base grid identify each right-holder row.
    super(properties.key());

    Builder builder = new Builder(this);

    idColumnConfig = builder.addIdColumn(properties.id());
    rightholderNameColumnConfig = builder.addColumn(admMessages.name(), 30, properties.rightholderName());
    rightholderCommentColumnConfig = builder.addColumn(admMessages.comment(), 50, properties.rightholderComment());

    builder.setAutoExpandColumn(properties.rightholderComment());

    // Filters are built from the value providers of the columns just created, so these calls must
    // follow the addColumn calls. The integer editor parses the id filter's input.
    builder.addFilter(new NumericFilter<RightHolder, Integer>(idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
    builder.addFilter(new StringFilter<RightHolder>(rightholderNameColumnConfig.getValueProvider()));
    builder.addFilter(new StringFilter<RightHolder>(rightholderCommentColumnConfig.getValueProvider()));

    // Applied only after all three columns, the auto-expand setting and the three filters are
    // registered on the builder.
    builder.apply(this);
  }

  public ColumnConfig<RightHolder, Integer> getIdColumnConfig() {
    return idColumnConfig;
  }

  public ColumnConfig<RightHolder, String> getRightholderNameColumnConfig() {
    return rightholderNameColumnConfig;
  }

  public ColumnConfig<RightHolder, String> getRightholderCommentColumnConfig() {
    return rightholderCommentColumnConfig;
  }

}
