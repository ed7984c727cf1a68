package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.editor.client.LeafValueEditor;
import com.google.gwt.event.shared.HandlerRegistration;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.TreeStore;
import com.sencha.gxt.widget.core.client.container.SimpleContainer;
import com.sencha.gxt.widget.core.client.event.RowDoubleClickEvent;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.ColumnModel;
import com.sencha.gxt.widget.core.client.grid.filters.Filter;
import com.sencha.gxt.widget.core.client.grid.filters.GridFilters;
import com.sencha.gxt.widget.core.client.treegrid.TreeGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: a tree grid of entities that point at their parent
 * and list their children; in a form it is the editor of the list of root items.
 */
public class TreeImprovedGrid<T> extends SimpleContainer
        implements LeafValueEditor<List<T>>, RowDoubleClickEvent.HasRowDoubleClickHandlers {

    private TreeGrid<T> treeGrid;
    private GridFilters<T> filterPlugin;
    private ValueProvider<T, ?> parentProvider;
    private ValueProvider<T, List<T>> childrenProvider;
    private final List<RowDoubleClickEvent.RowDoubleClickHandler> pendingHandlers = new ArrayList<>();

    public TreeImprovedGrid() {
    }

    public TreeGrid<T> getTreeGrid() {
        return treeGrid;
    }

    public GridFilters<T> getFilterPlugin() {
        return filterPlugin;
    }

    @Override
    public HandlerRegistration addRowDoubleClickHandler(RowDoubleClickEvent.RowDoubleClickHandler handler) {
        if (treeGrid != null) {
            return treeGrid.addRowDoubleClickHandler(handler);
        }
        pendingHandlers.add(handler);
        return () -> pendingHandlers.remove(handler);
    }

    /**
     * Shows the items: those without a parent are the roots, each followed by its children.
     */
    @Override
    public void setValue(List<T> value) {
        TreeStore<T> store = treeGrid.getTreeStore();
        store.clear();
        if (value == null) {
            return;
        }
        for (T item : value) {
            if (parentProvider.getValue(item) == null) {
                store.add(item);
                addChildren(store, item);
            }
        }
    }

    private void addChildren(TreeStore<T> store, T parent) {
        List<T> children = childrenProvider.getValue(parent);
        if (children != null) {
            for (T child : children) {
                store.add(parent, child);
                addChildren(store, child);
            }
        }
    }

    @Override
    public List<T> getValue() {
        return treeGrid.getTreeStore().getRootItems();
    }

    /**
     * Declares the tree grid's columns and filters; apply() creates the tree grid.
     */
    public static class Builder<T> extends ImprovedGrid.Builder<T> {

        private final ModelKeyProvider<T> keyProvider;
        private final ValueProvider<T, ?> parentProvider;
        private final ValueProvider<T, List<T>> childrenProvider;
        private ColumnConfig<T, ?> treeColumn;

        public Builder(TreeImprovedGrid<T> tree, ModelKeyProvider<T> keyProvider, ValueProvider<T, ?> parentProvider,
                ValueProvider<T, List<T>> childrenProvider) {
            this.keyProvider = keyProvider;
            this.parentProvider = parentProvider;
            this.childrenProvider = childrenProvider;
        }

        public void setTreeColumn(ColumnConfig<T, ?> treeColumn) {
            this.treeColumn = treeColumn;
        }

        public void apply(TreeImprovedGrid<T> tree) {
            ColumnConfig<T, ?> column = treeColumn != null ? treeColumn : columns.get(0);
            tree.treeGrid = new TreeGrid<>(new TreeStore<>(keyProvider), new ColumnModel<>(columns), column);
            tree.parentProvider = parentProvider;
            tree.childrenProvider = childrenProvider;
            ColumnConfig<T, ?> autoExpand = findAutoExpandColumn();
            tree.treeGrid.getView().setForceFit(true);
            if (autoExpand != null) {
                tree.treeGrid.getView().setAutoExpandColumn(autoExpand);
            }
            tree.filterPlugin = new GridFilters<>();
            tree.filterPlugin.initPlugin(tree.treeGrid);
            for (Filter<T, ?> filter : filters) {
                tree.filterPlugin.addFilter(filter);
            }
            for (RowDoubleClickEvent.RowDoubleClickHandler handler : tree.pendingHandlers) {
                tree.treeGrid.addRowDoubleClickHandler(handler);
            }
            tree.pendingHandlers.clear();
            tree.setWidget(tree.treeGrid);
        }
    }
}
