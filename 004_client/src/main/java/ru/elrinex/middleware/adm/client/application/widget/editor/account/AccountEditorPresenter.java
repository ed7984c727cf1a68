/*
 * Controls the account edit form. It loads an Account into the view, fills the command grid and
 * the device-limit hint for it, and opens device editors as popups that link back to this
 * presenter. Saving takes one of two paths. When the view holds a non-empty new PIN that passes
 * its validators, the account and PIN go together through saveWithPin; otherwise the inherited
 * save runs. The PIN path masks the view and unmasks it on either outcome. On success it reloads
 * the returned account into the form and fires a remote UPDATED event.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.account;

import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;
import com.gwtplatform.mvp.client.presenter.slots.SingleSlot;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.application.util.EntityPasswordUtils;
import ru.elrinex.middleware.adm.client.application.widget.editor.device.DeviceEditorPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.CommandGridPresenter;
import ru.elrinex.middleware.adm.client.application.widget.grid.DeviceGridPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AccountProperties;
import ru.elrinex.middleware.api.admin.dto.AccountDto;
import ru.elrinex.middleware.api.admin.resource.AccountResource;
import ru.elrinex.middleware.api.admin.resource.CommandResource;
import ru.elrinex.middleware.model.Account;
import ru.elrinex.middleware.model.Device;

public class AccountEditorPresenter extends AbstractEditorPresenter<Account, Integer, AccountResource> implements AccountEditorUiHandlers {

    private static final Logger logger = Logger.getLogger(AccountEditorPresenter.class.getName());

    private AccountEditorView view;
    private DeviceGridPresenter deviceGridPresenter;
    private ResourceDelegate<CommandResource> commandResourceDelegate;
    CommandGridPresenter commandGridPresenter;

    /**
     * Slot holding the command grid; the view binds it to its commandContainer.
     */
    public static final SingleSlot<CommandGridPresenter> SLOT_COMMAND = new SingleSlot<>();


    @Inject
    public AccountEditorPresenter(
            EventBus eventBus,
            AccountEditorView view,
            ResourceDelegate<AccountResource> resourceDelegate,
            ResourceDelegate<CommandResource> commandDelegate,
            AccountProperties properties,
            CommandGridPresenter commandPresenter,
            DeviceGridPresenter deviceGridPresenter) {

        super(eventBus, view, Account.class, resourceDelegate, properties);
        this.commandResourceDelegate = commandDelegate;
        this.commandGridPresenter = commandPresenter;
        this.view = view;
        this.deviceGridPresenter = deviceGridPresenter;

        // Makes view events (device row double-click, add device, PIN generation) call back into
        // this presenter.
        this.view.setUiHandlers(this);
    }

    @Override
    protected void onBind() {
        super.onBind();

        setInSlot(SLOT_COMMAND, commandGridPresenter);
    }

    @Override
    public void edit(Account entity) {
        super.edit(entity);
        // Runs after the form is loaded. The limit request is asynchronous, so the command grid is
        // re-parented and filtered before the hint arrives.
        loadDeviceCountPerAccountLimit(entity);
        commandGridPresenter.setParentEntity(entity);
        commandGridPresenter.filterGridByParentEntity(entity);
    }

    @Override
    public void onEditDevice(Device device) {
        // The cast assumes the device grid's editor is a DeviceEditorPresenter; the back-reference
        // lets that editor reach this account editor.
        DeviceEditorPresenter deviceEditorPresenter = (DeviceEditorPresenter) deviceGridPresenter.editEntity(device, false);
        deviceEditorPresenter.setAccountEditorPresenter(this);
        addToPopupSlot(deviceEditorPresenter);

    }

    @Override
    public void onAddDevice() {
        // Flushes the form first, so the new device carries the account as currently edited,
        // unsaved changes and provider included.
        Account account = (Account) ((AbstractEditorPresenter.MyView) getView()).driverFlushEntity();

        Device device = new Device();
        device.setAccount(account);
        device.setProvider(account.getProvider());

        DeviceEditorPresenter deviceEditorPresenter = (DeviceEditorPresenter) deviceGridPresenter.addEntity(device, false);
        deviceEditorPresenter.setAccountEditorPresenter(this);
        addToPopupSlot(deviceEditorPresenter);

    }

    @Override
    public void saveEntity(Account entity) {
        String pin = view.getNewPin();
        // The PIN path is used only for text matching the view's PIN rule. For "12a4" or "123"
        // validation fails and the account is saved through the plain path without the PIN.
        if (pin != null && !pin.isEmpty() && view.newPin.validate()) {
            saveEntityWithPin(entity, pin);
        } else {
            super.saveEntity(entity);
        }
    }

    @Override
    public String generatePassword() {
        return EntityPasswordUtils.generatePassword();
    }

    @Override
    public void saveEntityWithPin(Account account, String password) {
        ((AbstractEditorPresenter.MyView) getView()).mask(view.getSavingMaskMessage());
        // The account and the PIN are sent in one DTO, so a single request saves both.
        AccountDto passwordDto = new AccountDto(account, password);
        ((AccountResource) resourceDelegate.withCallback(new RestCallback<Account>() {
            @Override
            public void onSuccess(Account result) {
                logger.log(Level.INFO, "Entity modified success: " + result.toString());
                // The PIN field is cleared before the result is shown, so a later save doesn't
                // send the same PIN again.
                view.clearPinField();
                ((AbstractEditorPresenter.MyView) getView()).edit(result);
                ((AbstractEditorPresenter.MyView) getView()).unmask();
                EntityModifiedEvent.fireRemote(AccountEditorPresenter.this, EntityModifiedEvent.Action.UPDATED, result);
            }

            @Override
            public void onFailure(Throwable caught) {
                // On failure only the mask is removed; the form and the PIN field keep their
                // contents.
                logger.log(Level.INFO, "Entity modified failure: " + caught.toString());
                ((AbstractEditorPresenter.MyView) getView()).unmask();
            }
        })).saveWithPin(passwordDto);
    }

    @Override
    public void loadDeviceCountPerAccountLimit(Account entity) {
        Integer entityId = entity.getId();
        // A new account has no id yet, so no request is made and the hint stays as it was.
        if (entityId != null) {
            ((AccountResource) resourceDelegate.withCallback(new RestCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The returned text is shown as the limit field's placeholder, not as its
                    // value.
                    view.setDeviceCountPerAccountLimit(result);
                }

                // Failures are ignored and the hint stays unchanged.
                @Override
                public void onFailure(Throwable caught) {
                }
            })).getDefaultDeviceCountPerAccountLimit(entityId);
        }

    }

    public interface MyView extends View, HasUiHandlers<AccountEditorUiHandlers> {

        void setDeviceCountPerAccountLimit(String deviceCountPerAccountLimit);

        Integer getAccountId();

        String getNewPin();

        void clearPinField();
    }
}
