package ru.elrinex.gxt.client.widget.grid;

import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.widget.core.client.box.ConfirmMessageBox;
import com.sencha.gxt.widget.core.client.Dialog;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.action.EntityAction;
import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.gxt.client.data.loader.RestPagingLoader;
import ru.elrinex.gxt.client.dispatch.rest.RestCallback;
import ru.elrinex.gxt.client.dispatch.rest.RestProxy;
import ru.elrinex.gxt.client.event.EntityModifiedEvent;
import ru.elrinex.gxt.client.event.ShowMainViewportEvent;
import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.util.EntityClassFactory;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorPresenter;
import ru.elrinex.gxt.shared.dispatch.rest.AbstractCrudResource;

/**
 * Stand-in for the maker's GXT helper library: the presenter of an entity grid. It pages the
 * resource's list, opens the entity's editor (E, from an injected provider) to add or edit,
 * deletes the selected rows, and reloads when the main view is shown or an entity of its class
 * changes.
 */
public abstract class AbstractGridPresenter<T, ID, R extends AbstractCrudResource<T, ID>, E extends AbstractEditorPresenter<T, ID, R>>
        extends PresenterWidget<AbstractGridView<T, ID, ?>>
        implements EntityModifiedEvent.EntityModifiedHandler<T>, AbstractGridView.GridActions<T> {

    protected ResourceDelegate<R> resourceDelegate;
    protected final ImprovedPropertyAccess<T, ID> propertyAccess;
    protected final Class<T> entityClass;
    protected RestPagingLoader<T, ID, R> loader;
    protected final List<HandlerRegistration> handlerRegistrations = new ArrayList<>();

    @Inject
    protected EntityClassFactory entityClassFactory;
    @Inject
    protected Provider<E> editorProvider;

    private GMessages messages;
    private Object parentEntity;

    protected AbstractGridPresenter(EventBus eventBus, AbstractGridView<T, ID, ?> view, Class<T> entityClass,
            ResourceDelegate<R> resourceDelegate, ImprovedPropertyAccess<T, ID> propertyAccess) {
        super(eventBus, view);
        this.entityClass = entityClass;
        this.resourceDelegate = resourceDelegate;
        this.propertyAccess = propertyAccess;
        this.messages = view.getMessages();
        this.loader = createRestPagingLoader();
        view.bindLoader(loader);
        view.setGridActions(this);
    }

    protected RestPagingLoader<T, ID, R> createRestPagingLoader() {
        return new RestPagingLoader<>(new RestProxy<>(resourceDelegate));
    }

    @Override
    protected void onBind() {
        super.onBind();
        makeContextMenu();
        handlerRegistrations.forEach(this::registerHandler);
        addRegisteredHandler(ShowMainViewportEvent.getType(), event -> reloadData());
        addRegisteredHandler(EntityModifiedEvent.getType(), this);
    }

    @Override
    protected void onReveal() {
        super.onReveal();
        preLoad();
    }

    /**
     * Loads the grid when it is shown; grids that load only for a parent entity skip it.
     */
    protected void preLoad() {
        reloadData();
    }

    /**
     * Fills the grid's context menu: add, edit, delete, refresh.
     */
    protected void makeContextMenu() {
        handlerRegistrations.addAll(getView().getGridContextMenu().addMenuItems(new EntityAction[]{
                action(messages.gridAdd(), this::onAdd),
                action(messages.gridEdit(), () -> {
                    List<T> selected = getSelected();
                    if (!selected.isEmpty()) {
                        onEdit(selected.get(0));
                    }
                }),
                action(messages.gridDelete(), () -> onDelete(getSelected())),
                action(messages.gridRefresh(), this::reloadData)}));
    }

    private static EntityAction action(String text, Runnable runnable) {
        return new EntityAction() {
            @Override
            public void execute() {
                runnable.run();
            }

            @Override
            public String getTextName() {
                return text;
            }
        };
    }

    public void reloadData() {
        loader.load();
    }

    public List<T> getSelected() {
        return new ArrayList<>(getView().improvedGrid.getSelectionModel().getSelectedItems());
    }

    /**
     * Opens the editor on a new entity of the grid's class.
     */
    public E addEntity() {
        return addEntity(entityClassFactory.create(entityClass));
    }

    public E addEntity(T entity) {
        return addEntity(entity, true);
    }

    /**
     * Opens the editor on a new entity; without show, the caller puts the editor in its popup slot.
     */
    public E addEntity(T entity, boolean show) {
        E editor = createEditor(show);
        editor.editPhantom(entity);
        return editor;
    }

    public E editEntity(T entity, boolean show) {
        E editor = createEditor(show);
        editor.edit(entity);
        return editor;
    }

    private E createEditor(boolean show) {
        E editor = editorProvider.get();
        decorateEditorPresenter(editor);
        if (show) {
            addToPopupSlot(editor);
        }
        return editor;
    }

    /**
     * Prepares an editor before it is shown.
     */
    public void decorateEditorPresenter(E editorPresenter) {
    }

    @Override
    public void onAdd() {
        addEntity();
    }

    @Override
    public void onEdit(T entity) {
        editEntity(entity, true);
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    /**
     * Asks for confirmation, then deletes the rows on the server.
     */
    @Override
    public void onDelete(List<T> selected) {
        if (selected.isEmpty()) {
            return;
        }
        ConfirmMessageBox box = new ConfirmMessageBox(messages.confirmTitle(), messages.confirmEntitiesDelete(selected.size()));
        box.addDialogHideHandler(event -> {
            if (event.getHideButton() == Dialog.PredefinedButton.YES) {
                List<ID> ids = new ArrayList<>();
                for (T entity : selected) {
                    ids.add(propertyAccess.id().getValue(entity));
                }
                resourceDelegate.withCallback(new RestCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        EntityModifiedEvent.fireRemote(AbstractGridPresenter.this, EntityModifiedEvent.Action.DELETED, selected);
                        reloadData();
                    }
                }).delete(ids);
            }
        });
        box.show();
    }

    @Override
    public void onEntityModified(EntityModifiedEvent<T> event) {
        if (event.concerns(entityClass) && event.getSource() != this) {
            reloadData();
        }
    }

    public void setMessages(GMessages messages) {
        this.messages = messages;
        getView().setMessages(messages);
    }

    public Object getParentEntity() {
        return parentEntity;
    }

    public void setParentEntity(Object parentEntity) {
        this.parentEntity = parentEntity;
    }

    public Class<?> getParentEntityClass() {
        return parentEntity == null ? null : parentEntity.getClass();
    }
}
