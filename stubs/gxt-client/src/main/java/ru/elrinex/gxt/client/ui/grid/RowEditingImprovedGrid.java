package ru.elrinex.gxt.client.ui.grid;

import com.google.gwt.core.client.GWT;
import com.sencha.gxt.widget.core.client.form.IsField;
import com.sencha.gxt.widget.core.client.grid.ColumnConfig;
import com.sencha.gxt.widget.core.client.grid.Grid;
import com.sencha.gxt.widget.core.client.grid.editing.GridRowEditing;
import com.sencha.gxt.widget.core.client.menu.Item;
import com.sencha.gxt.widget.core.client.menu.Menu;
import com.sencha.gxt.widget.core.client.menu.MenuItem;

import java.util.ArrayList;

import ru.elrinex.gxt.client.messages.GMessages;

/**
 * Stand-in for the maker's GXT helper library: edits a grid's rows in place. Its context menu adds
 * a row (from createEntity) or deletes the selected ones; a row that fails validate() stays in
 * editing.
 */
public class RowEditingImprovedGrid<T> {

    private static final GMessages messages = GWT.create(GMessages.class);

    private final ImprovedGrid<T> grid;
    private final GridRowEditing<T> editing;

    public RowEditingImprovedGrid(ImprovedGrid<T> grid) {
        this.grid = grid;
        this.editing = new GridRowEditing<>(grid);
        editing.addCompleteEditHandler(event -> {
            int row = event.getEditCell().getRow();
            T entity = grid.getStore().get(row);
            grid.getStore().commitChanges();
            if (entity != null && !validate(entity)) {
                editing.startEditing(new Grid.GridCell(row, 0));
            }
        });

        Menu menu = new Menu();
        MenuItem add = new MenuItem(messages.gridAdd());
        add.addSelectionHandler(event -> addRow());
        MenuItem delete = new MenuItem(messages.gridDelete());
        delete.addSelectionHandler(event -> {
            for (T entity : new ArrayList<>(grid.getSelectionModel().getSelectedItems())) {
                grid.getStore().remove(entity);
            }
        });
        menu.add(add);
        menu.add(delete);
        grid.setContextMenu(menu);
    }

    private void addRow() {
        T entity = createEntity();
        if (entity != null) {
            editing.cancelEditing();
            grid.getStore().add(0, entity);
            editing.startEditing(new Grid.GridCell(0, 0));
        }
    }

    /**
     * A new row; null adds none.
     */
    public T createEntity() {
        return null;
    }

    /**
     * Whether an edited row may stay as it is.
     */
    public boolean validate(T entity) {
        return true;
    }

    public <V> void addEditor(ColumnConfig<T, V> column, IsField<V> field) {
        editing.addEditor(column, field);
    }

    public Grid<T> getEditableGrid() {
        return editing.getEditableGrid();
    }
}
