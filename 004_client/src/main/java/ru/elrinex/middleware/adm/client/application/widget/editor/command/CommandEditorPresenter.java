/*
 * Presenter of the command editor, which builds and sends device commands instead of saving one
 * entity. The view's Send button runs SendCommandsListAction with this presenter. On success the
 * window hides and a local CREATED event carries the commands read back from the form. For
 * channel-switch commands the view calls registerChannelComboBoxLoader, which builds a REST proxy
 * for the channels available to the parent entity or entities and warns when none come back.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.command;

import com.google.gwt.core.client.GWT;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.View;
import com.sencha.gxt.data.shared.loader.PagingLoadConfig;
import com.sencha.gxt.widget.core.client.box.AlertMessageBox;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.shared.data.loader.PagingListResponse;
import ru.elrinex.middleware.adm.client.action.SendCommandsListAction;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.util.AlertMessageBoxFactory;
import ru.elrinex.middleware.adm.client.data.properties.CommandProperties;
import ru.elrinex.middleware.api.admin.resource.ChannelResource;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Channel;
import ru.elrinex.middleware.model.Device;
import ru.elrinex.middleware.model.DeviceType;
import ru.elrinex.middleware.model.Provider;
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

public class CommandEditorPresenter extends
        AbstractEditorPresenter<Command, Integer, CommandResource> implements
        CommandEditorUiHandlers {

    /**
     * The view is kept as its concrete type so the presenter can reach the combo box, the send
     * button and the flush helpers.
     */
    private CommandEditorView view;
    private ResourceDelegate<CommandResource> resourceDelegate;
    private AdmMessages admMessages;
    private AlertMessageBoxFactory alertMessageBoxFactory;

    @Inject
    public CommandEditorPresenter(EventBus eventBus, CommandEditorView view,
                                  ResourceDelegate<CommandResource> resourceDelegate, CommandProperties properties,
                                  AlertMessageBoxFactory alertMessageBoxFactory, AdmMessages admMessages) {
        super(eventBus, view, Command.class, resourceDelegate, properties);
        this.view = view;
        this.admMessages = admMessages;
        this.resourceDelegate = resourceDelegate;
        this.alertMessageBoxFactory = alertMessageBoxFactory;

        // Registering as UI handlers lets the view call registerChannelComboBoxLoader during edit.
        this.view.setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        super.onBind();
        // On a successful result the window hides, and the list from getCommands, rebuilt from the
        // form at that moment, is announced as created.
        RestCallback<Boolean> callback = new RestCallback<Boolean>() {

            @Override
            public void onFailure(Throwable caught) {
            }

            @Override
            public void onSuccess(Boolean result) {
                getView().hide();
                EntityModifiedEvent.fireLocal(CommandEditorPresenter.this,
                        EntityModifiedEvent.Action.CREATED, getCommands());
            }
        };
        // Going through registerHandler ties the action registration to the presenter's lifecycle.
        registerHandler(view.getSendButton().addAction(
                new SendCommandsListAction(this, resourceDelegate,
                        admMessages.contextMenu_sendCommand(), callback)));
    }

    @Override
    public void registerChannelComboBoxLoader() {
        // A null proxy means no parent ids were found, so no reload happens; the load handler
        // below is still registered.
        RestProxy<Channel, Integer, ChannelResource> restProxy = createProxyForChannelsList();
        if (restProxy != null) {
            view.channelComboBox.reloadData(restProxy);
        }
        // After each load, an empty store means nothing can be chosen. A warning naming the parent
        // class (an empty name if the class is null) is shown, and closing it hides the whole
        // editor.
        registerHandler(view.channelComboBox.getLoader().addLoadHandler(event -> {
            if (view.channelComboBox.getStore().size() == 0) {
                Class<?> clazz = getParentEntityClass();
                String className = clazz != null ? clazz.getSimpleName() : "";
                AlertMessageBox alertMessageBox = alertMessageBoxFactory.warning(
                        admMessages.commandEditor_haveNoChannelsAvailable(className),
                        handler -> view.hide());
                alertMessageBox.show();
            }
        }));
    }

    /**
     * Uses the single parent entity if one is set, otherwise the parent entity list, and the
     * parent class picks the recipient type. Example: a Device parent with id 7 gives device and
     * [7]. An unrecognized class leaves the id list empty, so the method returns null.
     */
    protected RestProxy<Channel, Integer, ChannelResource> createProxyForChannelsList() {
        // The list is raw because its element type depends on the parent class; the casts below
        // rely on the list matching parentEntityClass.
        List entities = new ArrayList();
        Class<?> parentEntityClass = getParentEntityClass();
        Object parentEntity = getParentEntity();
        String recipientType;

        if (parentEntity == null) {
            entities = getParentEntities();
        } else {
            entities.add(parentEntity);
        }

        List<Integer> entityIds = new ArrayList<>();
        if (parentEntityClass == Account.class) {
            recipientType = "account";
            entityIds.addAll(((List<Account>) entities).stream().map(Account::getId).collect(Collectors.toList()));
        } else if (parentEntityClass == Device.class) {
            recipientType = "device";
            entityIds.addAll(((List<Device>) entities).stream().map(Device::getId).collect(Collectors.toList()));
        } else if (parentEntityClass == DeviceType.class) {
            recipientType = "device_type";
            entityIds.addAll(((List<DeviceType>) entities).stream().map(DeviceType::getId).collect(Collectors.toList()));
        } else if (parentEntityClass == Provider.class) {
            recipientType = "provider";
            entityIds.addAll(((List<Provider>) entities).stream().map(Provider::getId).collect(Collectors.toList()));
        } else {
            GWT.log("Error in recipient type. ");
            recipientType = "";
        }

        if (entityIds.isEmpty()) {
            return null;
        } else {
            // The proxy captures recipientType and entityIds, so every page load repeats the same
            // query with new paging values. The offset is widened to long for the resource call.
            return new RestProxy<Channel, Integer, ChannelResource>(view.channelResourceDelegate) {
                protected void executeRequest(RestCallback<PagingListResponse<Channel>> restCallback, PagingLoadConfig loadConfig, List<String> sorters, List<String> filters) {
                    CommandEditorPresenter.this.view.channelResourceDelegate.
                            withCallback(restCallback).findAvailableChannels(recipientType, entityIds, (long)loadConfig.getOffset(),
                            loadConfig.getLimit(), sorters, filters);
                }
            };
        }
    }

    @Override
    public void saveEntity(Command entity) {
        super.saveEntity(entity);
    }

    /**
     * Delegates to the view, which flushes the driver and then the subtype-specific fields.
     */
    public Command getBasicCommand() {
        return view.getBasicCommand();
    }

    /**
     * The main command always comes first. Example: a channel switch with an empty text field
     * yields one element. With text filled in it yields two, the second a MessageCommand built
     * from the flushed base command plus the message fields.
     */
    public List<Command> getCommands() {
        List<Command> res = new ArrayList<>();
        Command command = getBasicCommand();
        res.add(command);
        if (command instanceof SwitchToChannelCommand) {
            // add text message
            MessageCommand messageCommand = new MessageCommand(view.driverFlushEntity());
            messageCommand = (MessageCommand) view.flushCommand(messageCommand);
            String s = messageCommand.getText();
            if (s != null && !s.isEmpty()) {
                res.add(messageCommand);
            }
        }
        return res;
    }

    /**
     * The view is flushed first because the driver reports the errors of its latest flush. Any
     * errors found, including those of visible extra fields, go to onEditorErrors and the method
     * returns true.
     */
    public boolean hasError() {
        view.getBasicCommand();
        if (this.view.driverHasErrors()) {
            onEditorErrors(view.getDriverErrors());
            return true;
        }
        return false;
    }

    public void hide() {
        getView().hide();
    }

    /**
     * Marker view interface that CommandEditorView implements.
     */
    public interface MyView extends View {
    }

}
