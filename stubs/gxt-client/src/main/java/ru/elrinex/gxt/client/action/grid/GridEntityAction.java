package ru.elrinex.gxt.client.action.grid;

import ru.elrinex.gxt.client.action.EntityAction;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: an action on the rows of a grid.
 */
public abstract class GridEntityAction<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>>
        implements EntityAction {

    protected final AbstractGridPresenter<T, ID, R, E> gridPresenter;
    protected final GMessages messages;
    private final String textName;

    public GridEntityAction(AbstractGridPresenter<T, ID, R, E> gridPresenter, GMessages messages, String textName) {
        this.gridPresenter = gridPresenter;
        this.messages = messages;
        this.textName = textName;
    }

    @Override
    public String getTextName() {
        return textName;
    }
}
