package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorError;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.AcceptsOneWidget;
import com.google.gwt.user.client.ui.HasWidgets;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.PresenterWidget;
import com.sencha.gxt.widget.core.client.Component;
import com.sencha.gxt.widget.core.client.Window;
import com.sencha.gxt.widget.core.client.button.TextButton;
import com.sencha.gxt.widget.core.client.event.SelectEvent;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.messages.GMessages;
import ru.elrinex.gxt.client.widget.WindowPopupView;

/**
 * Stand-in for the maker's GXT helper library: an entity editor shown in a modal GXT window with
 * "save" and "save and close" buttons. The subclass's UiBinder content goes into the window
 * through initWidget; its editor driver fills and flushes the entity.
 */
public abstract class AbstractEditorView<T, ID> extends WindowPopupView implements AbstractEditorPresenter.MyView<T>, Editor<T> {

    private static final GMessages gMessages = GWT.create(GMessages.class);

    @Ignore
    protected final Window window = new Window();
    @Ignore
    protected final TextButton saveButton = new TextButton(gMessages.editorSave());
    @Ignore
    protected final TextButton saveAndCloseButton = new TextButton(gMessages.editorSaveAndClose());
    @Ignore
    protected final List<Component> componentsToDisableDuringMask = new ArrayList<>();

    @SuppressWarnings("rawtypes")
    private final SimpleBeanEditorDriver driver;
    private Widget content;
    private T entity;
    private Boolean newEntity;

    @SuppressWarnings("rawtypes")
    protected AbstractEditorView(EventBus eventBus, SimpleBeanEditorDriver driver) {
        super(eventBus);
        this.driver = driver;
        window.setModal(true);
        window.setBlinkModal(true);
        window.setResizable(true);
        window.setMaximizable(true);
        window.setPixelSize(720, 560);
        window.addButton(saveButton);
        window.addButton(saveAndCloseButton);
        componentsToDisableDuringMask.add(saveButton);
        componentsToDisableDuringMask.add(saveAndCloseButton);
    }

    /**
     * Puts the editor's content into the window.
     */
    @Override
    protected void initWidget(IsWidget widget) {
        content = widget.asWidget();
        window.setWidget(content);
        initWindow(window);
    }

    /**
     * The heading of the window for the entity; null leaves it as it is.
     */
    public String getWindowHeading(T entity) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void edit(T entity) {
        this.entity = entity;
        driver.edit(entity);
        String heading = getWindowHeading(entity);
        if (heading != null) {
            window.setHeadingText(heading);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T driverFlushEntity() {
        return (T) driver.flush();
    }

    @Override
    public boolean driverHasErrors() {
        return driver.hasErrors();
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<EditorError> getDriverErrors() {
        return driver.getErrors();
    }

    /**
     * Adapts the form to a new entity.
     */
    @Override
    public void decorateAddEntryView() {
        newEntity = true;
    }

    /**
     * Adapts the form to a stored entity.
     */
    @Override
    public void decorateEditEntryView(T entity) {
        newEntity = false;
    }

    @Override
    public void mask(String message) {
        window.mask(message);
        for (Component component : componentsToDisableDuringMask) {
            component.disable();
        }
    }

    @Override
    public void unmask() {
        window.unmask();
        for (Component component : componentsToDisableDuringMask) {
            component.enable();
        }
    }

    @Override
    public HandlerRegistration addSaveHandler(SelectEvent.SelectHandler handler) {
        return saveButton.addSelectHandler(handler);
    }

    @Override
    public HandlerRegistration addSaveAndCloseHandler(SelectEvent.SelectHandler handler) {
        return saveAndCloseButton.addSelectHandler(handler);
    }

    /**
     * The form decorates itself again once shown, after the subclass has set up its fields.
     */
    @Override
    protected void onAttach() {
        super.onAttach();
        Scheduler.get().scheduleDeferred(() -> {
            if (Boolean.TRUE.equals(newEntity)) {
                decorateAddEntryView();
            } else if (Boolean.FALSE.equals(newEntity) && entity != null) {
                decorateEditEntryView(entity);
            }
        });
    }

    /**
     * A nested editor whose slot the subclass has not bound takes the place of this form's content.
     */
    @Override
    public void setInSlot(Object slot, IsWidget child) {
        super.setInSlot(slot, child);
        Object view = child instanceof PresenterWidget ? ((PresenterWidget<?>) child).getView() : child;
        if (view instanceof AbstractEditorView && content != null) {
            AbstractEditorView<?, ?> nestedView = (AbstractEditorView<?, ?>) view;
            Widget nested = nestedView.content;
            if (nested != null && nestedView.window.getWidget() == nested) {
                if (content instanceof AcceptsOneWidget) {
                    ((AcceptsOneWidget) content).setWidget(nested);
                } else if (content instanceof HasWidgets) {
                    ((HasWidgets) content).clear();
                    ((HasWidgets) content).add(nested);
                } else {
                    window.setWidget(nested);
                }
                window.forceLayout();
            }
        }
    }
}
