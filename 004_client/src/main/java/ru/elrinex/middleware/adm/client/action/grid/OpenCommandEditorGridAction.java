/*
 * Grid action that opens a command editor popup for the rows currently selected in a grid. When
 * run with a non-empty selection, it gets an editor from the provider, puts it in the grid's popup
 * slot, and passes the selected rows as the command's recipients. It then creates a new command of
 * the configured class through CommandFactory and starts editing it as a phantom, meaning an
 * entity not yet saved.
 */
package ru.elrinex.middleware.adm.client.action.grid;

import com.google.inject.Provider;

import java.util.List;

import ru.elrinex.gxt.client.action.grid.GridEntityAction;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.util.CommandFactory;

public class OpenCommandEditorGridAction<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>>
        extends GridEntityAction<T, ID, R, E> {

    private final Provider<CommandEditorPresenter> commandEditorProvider;
    /**
     * Concrete command type the editor starts with; CommandFactory creates a new instance of it on
     * each run.
     */
    private final Class<? extends Command> commandClass;

    public OpenCommandEditorGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter,
                                       Provider<CommandEditorPresenter> commandEditorProvider,
                                       Class<? extends Command> aClass, GMessages messages, String textName) {
        super(gridPresenter, messages, textName);
        this.commandClass = aClass;
        this.commandEditorProvider = commandEditorProvider;
    }

    @Override
    public void execute() {
        List<T> entries = gridPresenter.getSelected();
        // With nothing selected the action does nothing and no popup opens.
        if (!entries.isEmpty()) {
            CommandEditorPresenter commandEditorPresenter = commandEditorProvider.get();
            gridPresenter.addToPopupSlot(commandEditorPresenter);
            // The recipients are set before editPhantom, so the editor already has its parent
            // entities when editing starts.
            commandEditorPresenter.setParentEntities(entries);
            Command command = CommandFactory.createCommand(commandClass);
            commandEditorPresenter.editPhantom(command);
        }
    }

}
