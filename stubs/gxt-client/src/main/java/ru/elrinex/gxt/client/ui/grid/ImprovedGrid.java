package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.editor.client.LeafValueEditor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.loader.ListLoader;
import com.sencha.gxt.data.shared.loader.LoadResultListStoreBinding;
import com.sencha.gxt.data.shared.loader.Loader;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.data.shared.loader.PagingLoadResult;
import com.sencha.gxt.data.shared.loader.PagingLoader;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.Grid;
import com.sencha.gxt.widget.core.client.grid.filters.Filter;
import com.sencha.gxt.widget.core.client.grid.filters.GridFilters;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.NullSafeValueProvider;
import ru.elrinex.gxt.client.data.loader.LoadConfig;
import ru.elrinex.gxt.client.ui.cell.BooleanCell;

/**
 * Stand-in for the maker's GXT helper library: a grid whose columns and filters are declared with
 * its Builder. Bound to a remote loader it pages, sorts and filters on the server; in a form it is
 * the editor of a list of rows.
 */
public class ImprovedGrid<T> extends Grid<T> implements LeafValueEditor<List<T>> {

    private PagingLoader<PagingLoadConfig, PagingLoadResult<T>> pagingLoader;
    private final List<Filter<T, ?>> filters = new ArrayList<>();
    private GridFilters<T> gridFilters;

    public ImprovedGrid(ModelKeyProvider<T> keyProvider) {
        super(new ListStore<>(keyProvider), new ColumnModel<>(new ArrayList<>()));
        getView().setForceFit(true);
        setLoadMask(true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void setLoader(ListLoader<?, ?> loader) {
        super.setLoader(loader);
        this.pagingLoader = (PagingLoader<PagingLoadConfig, PagingLoadResult<T>>) loader;
        pagingLoader.addLoadHandler(new LoadResultListStoreBinding<>(getStore()));
        if (gridFilters == null) {
            gridFilters = new GridFilters<T>((Loader) loader);
            initFilters();
        }
    }

    /**
     * The loader's configs are LoadConfigs, whose filters can be added to.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public PagingLoader<LoadConfig, PagingLoadResult<T>> getLoader() {
        return (PagingLoader) pagingLoader;
    }

    @Override
    protected void onAfterFirstAttach() {
        if (gridFilters == null) {
            gridFilters = new GridFilters<>();
            initFilters();
        }
        super.onAfterFirstAttach();
    }

    private void initFilters() {
        gridFilters.initPlugin(this);
        for (Filter<T, ?> filter : filters) {
            gridFilters.addFilter(filter);
        }
    }

    @Override
    public void setValue(List<T> value) {
        getStore().clear();
        if (value != null) {
            getStore().addAll(value);
        }
    }

    @Override
    public List<T> getValue() {
        getStore().commitChanges();
        return new ArrayList<>(getStore().getAll());
    }

    /**
     * Declares a grid's columns and filters; apply() puts them on the grid.
     */
    public static class Builder<T> {

        protected final List<ColumnConfig<T, ?>> columns = new ArrayList<>();
        protected final List<Filter<T, ?>> filters = new ArrayList<>();
        private String autoExpandPath;

        public Builder(ImprovedGrid<T> grid) {
        }

        protected Builder() {
        }

        public <V> ColumnConfig<T, V> addColumn(String header, int width, ValueProvider<T, V> valueProvider) {
            ColumnConfig<T, V> column = new ColumnConfig<>(valueProvider, width, header);
            columns.add(column);
            return column;
        }

        public <X, V> ColumnConfig<T, V> addColumn(String header, int width, ValueProvider<T, X> first,
                ValueProvider<X, V> second) {
            return addColumn(header, width, new NullSafeValueProvider<>(first, second));
        }

        public <ID> ColumnConfig<T, ID> addIdColumn(ValueProvider<T, ID> idProvider) {
            return addColumn("ID", 10, idProvider);
        }

        public ColumnConfig<T, Boolean> addEnabledColumn(String header, int width, ValueProvider<T, Boolean> enabled) {
            ColumnConfig<T, Boolean> column = addColumn(header, width, enabled);
            column.setCell(new BooleanCell());
            return column;
        }

        public void addFilter(Filter<T, ?> filter) {
            filters.add(filter);
        }

        public void setAutoExpandColumn(ValueProvider<T, ?> valueProvider) {
            autoExpandPath = valueProvider.getPath();
        }

        protected ColumnConfig<T, ?> findAutoExpandColumn() {
            for (ColumnConfig<T, ?> column : columns) {
                if (autoExpandPath != null && autoExpandPath.equals(column.getValueProvider().getPath())) {
                    return column;
                }
            }
            return null;
        }

        public void apply(ImprovedGrid<T> grid) {
            grid.reconfigure(grid.getStore(), new ColumnModel<>(columns));
            ColumnConfig<T, ?> autoExpand = findAutoExpandColumn();
            if (autoExpand != null) {
                grid.getView().setAutoExpandColumn(autoExpand);
            }
            grid.filters.addAll(filters);
            if (grid.gridFilters != null) {
                for (Filter<T, ?> filter : filters) {
                    grid.gridFilters.addFilter(filter);
                }
            }
        }
    }
}
