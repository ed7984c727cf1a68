/*
 * Builds the grid for DeviceUpdateType rows: an id column, a text force update type column, and
 * two columns whose DeviceType and OperationSystemType values SafeStringCell lambdas turn into
 * text. Only the id and force update type columns get filters, and the builder applies everything
 * at the end of the constructor.
 */
package ru.elrinex.middleware.adm.client.application.ui.grid.provisioning;

import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.form.NumberPropertyEditor;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.filters.NumericFilter;
import com.sencha.gxt.widget.core.client.grid.filters.StringFilter;

import ru.elrinex.gxt.client.ui.cell.SafeStringCell;
import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.data.properties.provisioning.DeviceUpdateTypeProperties;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.provisioning.DeviceUpdateType;
import ru.elrinex.middleware.model.provisioning.OperationSystemType;

public class DeviceUpdateTypeGrid extends ImprovedGrid<DeviceUpdateType> {

    private ColumnConfig<DeviceUpdateType, Integer> idColumnConfig;
    /**
     * Unlike the id and forceUpdateType fields, these two hold object values and rely on the cells
     * set in the constructor for display.
     */
    private ColumnConfig<DeviceUpdateType, DeviceType> deviceType;
    private ColumnConfig<DeviceUpdateType, OperationSystemType> forceOperationSystemType;
    private ColumnConfig<DeviceUpdateType, String> forceUpdateType;

    @Inject
    public DeviceUpdateTypeGrid(
            final AdmMessages msg,
            final DeviceUpdateTypeProperties prop) {

        super(prop.hash());
        final ImprovedGrid.Builder builder = new ImprovedGrid.Builder(this);

        this.idColumnConfig = builder.addIdColumn(prop.id());
        // forceUpdateType is added before deviceType, so the builder receives the columns in a
        // different order from the field declarations.
        this.forceUpdateType = builder.addColumn(msg.provisioning_forceUpdateType(), 20, prop.forceUpdateType());
        this.deviceType = builder.addColumn(msg.provisioning_deviceType(), 20, prop.deviceType());
        // Shows the string returned by getDeviceType for each DeviceType value.
        this.deviceType.setCell(new SafeStringCell<>(value -> value.getDeviceType()));
        this.forceOperationSystemType = builder.addColumn(msg.provisioning_forceOperationSystemType(), 20, prop.forceOperationSystemType());
        // Each OperationSystemType value is rendered by its name().
        this.forceOperationSystemType.setCell(new SafeStringCell<>(value -> value.name()));

        // filters
        builder.addFilter(new NumericFilter<>(this.idColumnConfig.getValueProvider(), new NumberPropertyEditor.IntegerPropertyEditor()));
        builder.addFilter(new StringFilter<>(this.forceUpdateType.getValueProvider()));

        // Must stay after all addColumn and addFilter calls so that each of them is applied.
        builder.apply(this);
    }

    public ColumnConfig<DeviceUpdateType, Integer> getIdColumnConfig() {
        return this.idColumnConfig;
    }

    public ColumnConfig<DeviceUpdateType, String> getForceUpdateType() {
        return this.forceUpdateType;
    }

    public ColumnConfig<DeviceUpdateType, DeviceType> getDeviceType() {
        return this.deviceType;
    }

    public ColumnConfig<DeviceUpdateType, OperationSystemType> getForceOperationSystemType() {
        return this.forceOperationSystemType;
    }
}
