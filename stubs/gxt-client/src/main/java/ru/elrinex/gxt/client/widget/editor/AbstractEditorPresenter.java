package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.core.client.GWT;
import com.google.gwt.editor.client.EditorError;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.PopupView;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.widget.core.client.box.AlertMessageBox;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: the presenter of an entity editor popup. edit()
 * opens a stored entity (fetched again from the server unless told not to), editPhantom() a new
 * one; save stores it through the CRUD resource and tells the grids with an EntityModifiedEvent.
 */
public abstract class AbstractEditorPresenter<T, ID, R extends AbstractCrudResource<T, ID>>
        extends PresenterWidget<AbstractEditorPresenter.MyView<T>>
        implements EntityModifiedEvent.EntityModifiedHandler<T> {

    /**
     * The editor's view.
     */
    public interface MyView<T> extends PopupView {

        void edit(T entity);

        T driverFlushEntity();

        boolean driverHasErrors();

        List<EditorError> getDriverErrors();

        void decorateAddEntryView();

        void decorateEditEntryView(T entity);

        void mask(String message);

        void unmask();

        HandlerRegistration addSaveHandler(SelectEvent.SelectHandler handler);

        HandlerRegistration addSaveAndCloseHandler(SelectEvent.SelectHandler handler);
    }

    protected final GMessages gMessages = GWT.create(GMessages.class);

    protected ResourceDelegate<R> resourceDelegate;
    protected final ImprovedPropertyAccess<T, ID> propertyAccess;
    protected final Class<T> entityClass;
    protected T entity;

    private boolean needReloadOnEdit = true;
    private boolean reloadQuietly;
    private Object parentEntity;
    private List<?> parentEntities = new ArrayList<>();

    protected AbstractEditorPresenter(EventBus eventBus, MyView<T> view, Class<T> entityClass,
            ResourceDelegate<R> resourceDelegate, ImprovedPropertyAccess<T, ID> propertyAccess) {
        super(eventBus, view);
        this.entityClass = entityClass;
        this.resourceDelegate = resourceDelegate;
        this.propertyAccess = propertyAccess;
    }

    @Override
    protected void onBind() {
        super.onBind();
        registerHandler(getView().addSaveHandler(this::handleSave));
        registerHandler(getView().addSaveAndCloseHandler(this::handleSaveAndClose));
        addRegisteredHandler(EntityModifiedEvent.getType(), this);
    }

    /**
     * Opens a stored entity; it is read again from the server first unless reloading is off.
     */
    public void edit(T entity) {
        this.entity = entity;
        ID id = getId(entity);
        if (id != null && needReloadOnEdit) {
            load(id);
        } else {
            show(entity);
        }
    }

    /**
     * Opens an entity that is not stored yet (or is edited only on the client).
     */
    public void editPhantom(T entity) {
        this.entity = entity;
        show(entity);
    }

    /**
     * Reads the edited entity again from the server.
     */
    public void reload() {
        ID id = entity == null ? null : getId(entity);
        if (id != null) {
            load(id);
        }
    }

    private void load(ID id) {
        if (!reloadQuietly) {
            getView().mask(gMessages.loadingMaskText());
        }
        resourceDelegate.withCallback(new RestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                getView().unmask();
                entity = result;
                show(result);
            }

            @Override
            public void onFailure(Throwable caught) {
                getView().unmask();
                super.onFailure(caught);
            }
        }).get(id);
    }

    private void show(T entity) {
        getView().edit(entity);
        if (getId(entity) == null) {
            getView().decorateAddEntryView();
        } else {
            getView().decorateEditEntryView(entity);
        }
    }

    public void handleSave(SelectEvent event) {
        flushAndSave(false);
    }

    public void handleSaveAndClose(SelectEvent event) {
        flushAndSave(true);
    }

    private void flushAndSave(boolean close) {
        T flushed = getView().driverFlushEntity();
        if (getView().driverHasErrors()) {
            onEditorErrors(getView().getDriverErrors());
            return;
        }
        closeAfterSave = close;
        saveEntity(flushed);
    }

    private boolean closeAfterSave;

    /**
     * Stores the entity; on success the form shows what the server returned.
     */
    public void saveEntity(T entity) {
        final boolean created = getId(entity) == null;
        final boolean close = closeAfterSave;
        closeAfterSave = false;
        getView().mask(gMessages.savingMaskText());
        resourceDelegate.withCallback(new RestCallback<T>() {
            @Override
            public void onSuccess(T result) {
                getView().unmask();
                postSaveEntity(result);
                AbstractEditorPresenter.this.entity = result;
                EntityModifiedEvent.fireRemote(AbstractEditorPresenter.this,
                        created ? EntityModifiedEvent.Action.CREATED : EntityModifiedEvent.Action.UPDATED, result);
                if (close) {
                    removeFromParentSlot();
                    getView().hide();
                } else {
                    show(result);
                }
            }

            @Override
            public void onFailure(Throwable caught) {
                getView().unmask();
                super.onFailure(caught);
            }
        }).save(entity);
    }

    /**
     * Runs after a successful save, before the form shows the result.
     */
    public void postSaveEntity(T result) {
    }

    /**
     * Shows the form's validation errors.
     */
    public void onEditorErrors(List<EditorError> errors) {
        StringBuilder text = new StringBuilder();
        for (EditorError error : errors) {
            if (text.length() > 0) {
                text.append("<br>");
            }
            String path = error.getAbsolutePath();
            text.append(path == null || path.isEmpty() ? "" : path + ": ").append(error.getMessage());
        }
        AlertMessageBox box = new AlertMessageBox(gMessages.errorTitle(), text.toString());
        box.show();
    }

    /**
     * Another editor changed the entity shown here: read it again.
     */
    @Override
    public void onEntityModified(EntityModifiedEvent<T> event) {
        if (event.getSource() != this && entity != null && isVisible() && event.concerns(entityClass)) {
            ID id = getId(entity);
            for (T modified : event.getEntities()) {
                if (id != null && id.equals(getId(modified))) {
                    reload();
                    return;
                }
            }
        }
    }

    protected ID getId(T entity) {
        return entity == null ? null : propertyAccess.id().getValue(entity);
    }

    public void setNeedReloadOnEdit(boolean needReloadOnEdit) {
        this.needReloadOnEdit = needReloadOnEdit;
    }

    public void setReloadQuietly(boolean reloadQuietly) {
        this.reloadQuietly = reloadQuietly;
    }

    public Object getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(Object parentEntity) {
        this.parentEntity = parentEntity;
    }

    public List getParentEntities() {
        return parentEntities;
    }

    public void setParentEntities(List<?> parentEntities) {
        this.parentEntities = parentEntities == null ? new ArrayList<>() : parentEntities;
    }

    /**
     * The class of the parent entity (or of the parent entities) the editor was opened for.
     */
    public Class<?> getParentEntityClass() {
        if (parentEntity != null) {
            return parentEntity.getClass();
        }
        return parentEntities.isEmpty() || parentEntities.get(0) == null ? null : parentEntities.get(0).getClass();
    }
}
