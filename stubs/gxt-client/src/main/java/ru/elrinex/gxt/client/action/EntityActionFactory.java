package ru.elrinex.gxt.client.action;

import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: the base of the factories that build entity
 * actions for a grid.
 */
public class EntityActionFactory<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>> {

    protected final GMessages messages;

    public EntityActionFactory(GMessages messages) {
        this.messages = messages;
    }
}
