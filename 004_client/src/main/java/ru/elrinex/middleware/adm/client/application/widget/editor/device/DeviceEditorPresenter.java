/*
 * Presents the device editor and embeds a command grid for the edited device in a single slot. The
 * constructor hides the grid's device-id column, onBind places the grid in SLOT_COMMAND, and each
 * edit passes the device to the grid as both parent and filter. An account editor can optionally
 * be set from outside, and it is reloaded when this editor leaves its parent slot.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.device;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;

import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.editor.account.AccountEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.CommandGridPresenter;
import ru.elrinex.middleware.adm.client.data.properties.DeviceProperties;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.api.admin.resource.DeviceResource;
import ru.elrinex.middleware.model.Device;

public class DeviceEditorPresenter
    extends AbstractEditorPresenter<Device, Integer, DeviceResource> {
    /**
     * The view binds this slot to its command container, so it holds one command grid presenter at
     * a time.
     */
    public static final SingleSlot<CommandGridPresenter> SLOT_COMMAND = new SingleSlot<>();
    DeviceEditorView view;
    ResourceDelegate<CommandResource> commandResourceDelegate;
    CommandGridPresenter commandGridPresenter;
    AccountEditorPresenter accountEditorPresenter;

    @Inject
    public DeviceEditorPresenter(EventBus eventBus, final DeviceEditorView view,
                                 ResourceDelegate<DeviceResource> resourceDelegate,
                                 ResourceDelegate<CommandResource> commandResourceDelegate,
                                 CommandGridPresenter commandPresenter,
                                 DeviceProperties properties) {
        super(eventBus, view, Device.class, resourceDelegate, properties);
        this.commandResourceDelegate = commandResourceDelegate;
        this.commandGridPresenter = commandPresenter;
        // The device column is hidden because the grid is filtered to the device being edited, so
        // every row would show the same value.
        this.commandGridPresenter.getCommandGrid().getDeviceUniqueIdColumnConfig().setHidden(true);
        this.view = view;
    }

    @Override
    protected void onBind() {
        super.onBind();
        setInSlot(SLOT_COMMAND, commandGridPresenter);
    }

    public void setAccountEditorPresenter(AccountEditorPresenter accountEditorPresenter) {
        this.accountEditorPresenter = accountEditorPresenter;
    }

    @Override
    public void edit(Device entity) {
        super.edit(entity);
        // This runs after the base edit, and the grid receives the device both as its parent
        // entity and as its filter criterion.
        commandGridPresenter.setParentEntity(entity);
        commandGridPresenter.filterGridByParentEntity(entity);
    }

    @Override
    public void removeFromParentSlot() {
        // The account editor is refreshed before this editor is removed. It stays null unless
        // setAccountEditorPresenter was called, and in that case nothing is reloaded.
        if (accountEditorPresenter != null) {
            accountEditorPresenter.reload();
        }
        super.removeFromParentSlot();
    }

    /**
     * Implemented by DeviceEditorView, whose getDeviceId flushes the form and returns the device
     * id.
     */
    public interface MyView extends View {
        Integer getDeviceId();
    }
}
