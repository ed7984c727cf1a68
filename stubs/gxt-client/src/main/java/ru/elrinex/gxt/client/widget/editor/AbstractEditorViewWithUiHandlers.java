package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.web.bindery.event.shared.EventBus;
import com.gwtplatform.mvp.client.HasUiHandlers;
import com.gwtplatform.mvp.client.UiHandlers;

/**
 * Stand-in for the maker's GXT helper library: an entity editor view that calls back to its
 * presenter through UiHandlers.
 */
public abstract class AbstractEditorViewWithUiHandlers<T, ID, H extends UiHandlers> extends AbstractEditorView<T, ID>
        implements HasUiHandlers<H> {

    private H uiHandlers;

    @SuppressWarnings("rawtypes")
    protected AbstractEditorViewWithUiHandlers(EventBus eventBus, SimpleBeanEditorDriver driver) {
        super(eventBus, driver);
    }

    protected H getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public void setUiHandlers(H uiHandlers) {
        this.uiHandlers = uiHandlers;
    }
}
