package ru.elrinex.gxt.client.widget.grid;

import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.UiHandlers;
import com.sencha.gxt.core.client.ValueProvider;

import ru.elrinex.gxt.client.ui.grid.ImprovedGrid;

/**
 * Stand-in for the maker's GXT helper library: an entity grid view that calls back to its
 * presenter through UiHandlers.
 */
public abstract class AbstractGridViewWithUiHandlers<T, ID, G extends ImprovedGrid<T>, H extends UiHandlers>
        extends AbstractGridView<T, ID, G> implements HasUiHandlers<H> {

    private H uiHandlers;

    protected AbstractGridViewWithUiHandlers(G grid) {
        super(grid);
    }

    protected AbstractGridViewWithUiHandlers(G grid, ValueProvider<T, Integer> orderField) {
        super(grid, orderField);
    }

    protected H getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public void setUiHandlers(H uiHandlers) {
        this.uiHandlers = uiHandlers;
    }
}
