/*
 * Sends the commands prepared in a command editor to their recipients through the command REST
 * resource. execute reads the editor's parent entity class and either its single parent entity or,
 * when none is set, its list of parent entities. It then collects their integer ids and picks a
 * resource type segment from the class. Nothing is sent when the editor reports an error or the
 * class is not one of the four handled ones; otherwise the server's boolean result goes to the
 * callback given at construction.
 */
package ru.elrinex.middleware.adm.client.action;

import com.google.gwt.core.client.GWT;
import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.action.EntityAction;
import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.middleware.adm.client.application.widget.editor.command.CommandEditorPresenter;
import ru.elrinex.middleware.api.admin.dto.CommandRecipientsDto;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.command.Command;

public class SendCommandsListAction implements EntityAction {

    private final ResourceDelegate<CommandResource> commandResourceDelegate;
    private final CommandEditorPresenter commandEditorPresenter;
    /**
     * Text shown for this action; returned unchanged by getTextName.
     */
    private String textName;
    /**
     * Receives the server's answer to the send request.
     */
    private RestCallback<Boolean> callback;

    @Inject
    public SendCommandsListAction(CommandEditorPresenter commandEditorPresenter,
                                  ResourceDelegate<CommandResource> commandResourceDelegate,
                                  String textName, RestCallback<Boolean> callback) {
        this.commandResourceDelegate = commandResourceDelegate;
        this.commandEditorPresenter = commandEditorPresenter;
        this.textName = textName;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // A failed editor check ends execute silently, without a request and without calling the
        // callback.
        if (!commandEditorPresenter.hasError()) {
            List recepients = new ArrayList();
            Class<?> clazz = commandEditorPresenter.getParentEntityClass();
            Object parent = commandEditorPresenter.getParentEntity();
            // A single parent entity takes priority; the editor's entity list is used only when no
            // single parent is set. For example, an editor opened from a grid selection of three
            // devices sends all three.
            if (parent == null) {
                recepients = commandEditorPresenter.getParentEntities();
            } else {
                recepients.add(parent);
            }

            List<Integer> ids = new ArrayList<Integer>();
            String type = null;
            List<Command> commands = commandEditorPresenter.getCommands();

            CommandRecipientsDto request = new CommandRecipientsDto(ids, commands);

            // Classes are compared with ==, so only an exact match selects a branch. Every
            // recipient is cast to that class, so a recipient of another type would throw
            // ClassCastException.
            if (clazz == Account.class) {
                for (Object obj : recepients) {
                    ids.add(((Account) obj).getId());
                }
                // The type string is the path segment passed to send, so it must match what the
                // command resource accepts.
                type = "accounts";
            } else if (clazz == Device.class) {
                    for (Object obj : recepients) {
                        ids.add(((Device) obj).getId());
                    }
                type = "devices";
            } else if (clazz == DeviceType.class) {
                for (Object obj : recepients) {
                    ids.add(((DeviceType) obj).getId());
                }
                type = "deviceTypes";
            } else if (clazz == Provider.class) {
                for (Object obj : recepients) {
                    ids.add(((Provider) obj).getId());
                }
                type = "providers";
            } else {
                // In this case type stays null, so only this log line records that nothing was
                // sent.
                GWT.log("WARNING: type of subscribers not supported");
            }

            if (type != null) {
                commandResourceDelegate.withCallback(callback).send(type, request);
            }
        }
    }

    @Override
    public String getTextName() {
        return textName;
    }

}
