/*
 * Builds grid toolbar actions that each open a command editor pre-filled with one fixed command
 * type for the rows selected in an entity grid. Each public create method pairs a command class
 * with a localized button label looked up in admMessages by key, and all of them go through one
 * private helper that constructs an OpenCommandEditorGridAction. The injected editor provider is
 * handed to every action built here, and the action asks it for an editor each time it runs. The
 * type parameters follow the grid presenter's, so the same factory works for any entity grid.
 */
package ru.elrinex.middleware.adm.client.action;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.action.EntityAction;
import ru.elrinex.gxt.client.action.EntityActionFactory;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.client.widget.grid.AbstractGridPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;
import ru.elrinex.middleware.adm.client.action.grid.OpenCommandEditorGridAction;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

public class AdmEntityActionFactory<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>>
        extends EntityActionFactory<T, ID, R, E> {

    protected Provider<CommandEditorPresenter> commandEditorProvider;
    protected ResourceDelegate<CommandResource> commandResourceDelegate;

    protected AdmMessages admMessages;

    @Inject
    public AdmEntityActionFactory(AdmMessages admMessages,
                                  Provider<CommandEditorPresenter> commandEditorProvider,
                                  ResourceDelegate<CommandResource> commandResourceDelegate) {
        // The messages go to the base factory and are also kept here under the AdmMessages type,
        // because the command button labels come from AdmMessages methods.
        super(admMessages);
        this.admMessages = admMessages;
        this.commandEditorProvider = commandEditorProvider;
        this.commandResourceDelegate = commandResourceDelegate;
    }

    /**
     * Builds the action for a RefreshChannelListCommand, labelled by the "refresh_channel_list"
     * key; the methods below follow the same pattern with their own command class and key.
     */
    public EntityAction createRefreshSendCommandGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter) {
        return createOpenCommandEditorGridAction(gridPresenter, RefreshChannelListCommand.class,
                admMessages.commandLayout_commandButton("refresh_channel_list"));
    }

    /**
     * The "reinit" label key goes with ReloadCommand, so the label key and the class name differ
     * here.
     */
    public EntityAction createReloadSendCommandGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter) {
        return createOpenCommandEditorGridAction(gridPresenter, ReloadCommand.class,
                admMessages.commandLayout_commandButton("reinit"));
    }

    public EntityAction createRestartSendCommandGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter) {
        return createOpenCommandEditorGridAction(gridPresenter, RestartCommand.class,
                admMessages.commandLayout_commandButton("restart"));
    }

    /**
     * Builds the action for a MessageCommand, labelled by the "user_message" key.
     */
    public EntityAction createMessageSendCommandGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter) {
        return createOpenCommandEditorGridAction(gridPresenter, MessageCommand.class,
                admMessages.commandLayout_commandButton("user_message"));
    }

    public EntityAction createSwitchToChannelCommandGridAction(AbstractGridPresenter<T, ID, R, E> gridPresenter) {
        return createOpenCommandEditorGridAction(gridPresenter, SwitchToChannelCommand.class,
                admMessages.commandLayout_commandButton("switch_to_channel"));
    }

    /**
     * Shared builder: the command class decides which command the editor starts with, and textName
     * is the already resolved button text, not a key.
     */
    private EntityAction createOpenCommandEditorGridAction(
            AbstractGridPresenter<T, ID, R, E> gridPresenter,
            Class<? extends Command> aClass, String textName) {
        return new OpenCommandEditorGridAction<>(gridPresenter, commandEditorProvider, aClass, admMessages, textName);
    }

}
