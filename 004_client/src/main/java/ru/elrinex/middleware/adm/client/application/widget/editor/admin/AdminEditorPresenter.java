package ru.elrinex.middleware.adm.client.application.widget.editor.admin;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.inject.Inject;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.View;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.middleware.adm.client.data.properties.AdminProperties;
import ru.elrinex.middleware.api.admin.dto.AdminDto;
import ru.elrinex.middleware.api.admin.resource.AdminResource;
import ru.elrinex.middleware.api.admin.resource.SystemResource;
import ru.elrinex.middleware.api.admin.type.ServerInfoResponse;
import ru.elrinex.middleware.model.Admin;

/**
 * Manage admin. Passing additional information about admin in {@link AdminEditorView}
 * {@link #checkGlobalAdmin()} request to whether current user has "global" rights.
 * <p>
 * Overriding {@link #saveEntity(Admin)} to call {@link #saveEntityWithPassword(Admin, String)}
 * in case user input for new password.
 * <p>
 * UI call {@link #saveEntityWithPassword(Admin, String)} by {@link AdminEditorUiHandlers}
 */
public class AdminEditorPresenter extends AbstractEditorPresenter<Admin, Integer, AdminResource>
        implements AdminEditorUiHandlers {

    private static final Logger logger = Logger.getLogger(AdminEditorPresenter.class.getName());

    private AdminEditorView view;
    private ResourceDelegate<SystemResource> systemResourceResourceDelegate;

    @Inject
    public AdminEditorPresenter(EventBus eventBus, AdminEditorView view,
                                ResourceDelegate<AdminResource> resourceDelegate,
                                ResourceDelegate<SystemResource> systemResourceResourceDelegate,
                                AdminProperties properties) {
        super(eventBus, view, Admin.class, resourceDelegate, properties);
        this.systemResourceResourceDelegate = systemResourceResourceDelegate;
        this.view = view;
        view.setUiHandlers(this);
    }

    /**
     * Request to whether current user has "global" rights. If this is, than will enable
     * "global" checkbox.
     */
    protected void checkGlobalAdmin() {
        super.onBind();
        // The form stays masked until serverInfo answers; the mask is lifted in onSuccess or onFailure.
        getView().mask(view.getMaskMessage());
        systemResourceResourceDelegate.withCallback(new AsyncCallback<ServerInfoResponse>() {
            @Override
            public void onFailure(Throwable caught) {
                logger.log(Level.INFO, "Server info failure: " + caught.toString());
                getView().unmask();
            }

            @Override
            public void onSuccess(ServerInfoResponse result) {
                view.enableGlobalCheckBox(result.getGlobal());
                getView().unmask();
            }
        }).serverInfo();
    }

    @Override
    public void edit(Admin entity) {
        super.edit(entity);
        // Runs after super.edit, so every opened admin re-asks the server whether the global check
        // box may be enabled.
        checkGlobalAdmin();
    }

    /**
     * Save entity. If new password entered, than will save using
     * {@link #saveEntityWithPassword(Admin, String)} method.
     *
     * @param entity 'entity' to save
     */
    @Override
    public void saveEntity(Admin entity) {
        // check for new user password
        String pin = view.getNewPin();
        // getNewPin gives null when the password fields do not pass the check, and an empty string
        // when nothing was typed. Either way the entity goes through the plain save without a
        // password.
        if ((pin == null) || (pin.isEmpty())) {
            // norm save entity
            super.saveEntity(entity);
        } else {
            // save entity with pin
            saveEntityWithPassword(entity, pin);
        }
    }

    /*
     * (non-Javadoc)
     * @see ru.elrinex.middleware.adm.client.application.widget.editor.admin.AdminEditorUiHandlers#saveEntityWithPassword(ru.elrinex.middleware.model.Admin, java.lang.String)
     */
    @Override
    public void saveEntityWithPassword(Admin admin, String password) {
        getView().mask(view.getMaskMessage());

        // Admin and password travel together in one DTO, so a single saveWithPassword request
        // stores both.
        AdminDto passwordDto = new AdminDto(admin, password);

        resourceDelegate.withCallback(new RestCallback<Admin>() {

            @Override
            public void onSuccess(Admin result) {
                logger.log(Level.INFO, "Entity modified success: " + result.toString());
                // The pin fields are cleared only after the server accepts the save, so after a
                // failure the typed password is still there for a retry.
                view.clearPinField();
                // The form is reloaded from the admin returned by the server, not from the one
                // that was submitted.
                getView().edit(result);
                getView().unmask();

                // This path does not go through the base save, so the update event is fired here
                // to tell other listeners.
                EntityModifiedEvent.fireRemote(AdminEditorPresenter.this,
                        EntityModifiedEvent.Action.UPDATED, result);
            }

            @Override
            public void onFailure(Throwable caught) {
                // On failure the form is only unmasked; its contents stay as entered.
                logger.log(Level.INFO, "Entity modified failure: " + caught.toString());
                getView().unmask();
            }
        }).saveWithPassword(passwordDto);
    }

    public interface MyView extends View, HasUiHandlers<AdminEditorUiHandlers> {

        String getNewPin();
        void clearPinField();
        void enableGlobalCheckBox(boolean isEnabled);
    }
}
