package ru.elrinex.gxt.client.widget.editor;

import com.google.gwt.editor.client.CompositeEditor;
import com.google.gwt.editor.client.Editor;
import com.google.gwt.editor.client.EditorDelegate;
import com.google.gwt.editor.client.LeafValueEditor;
import com.sencha.gxt.widget.core.client.container.Container;

/**
 * Stand-in for the maker's GXT helper library: edits the extra properties of one subtype S of T
 * with the sub-editor E, whose fields sit in the container; a value of another subtype is kept as
 * it is.
 */
public abstract class AbstractSubTypeEditor<T, S extends T, E extends Editor<S>>
        implements CompositeEditor<T, S, E>, LeafValueEditor<T> {

    protected final E subEditor;
    protected final Container container;
    private CompositeEditor.EditorChain<S, E> chain;
    private T value;
    private boolean attached;

    protected AbstractSubTypeEditor(E subEditor, Container container) {
        this.subEditor = subEditor;
        this.container = container;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setValue(T value) {
        if (attached && chain != null) {
            chain.detach(subEditor);
            attached = false;
        }
        this.value = value;
        if (value != null && chain != null && isSubType(value)) {
            chain.attach((S) value, subEditor);
            attached = true;
        }
    }

    /**
     * Whether the value is of the subtype S; the sub-editor's fields are shown only then.
     */
    protected boolean isSubType(T value) {
        return true;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public E createEditorForTraversal() {
        return subEditor;
    }

    @Override
    public String getPathElement(E subEditor) {
        return "";
    }

    @Override
    public void setEditorChain(CompositeEditor.EditorChain<S, E> chain) {
        this.chain = chain;
    }

    @Override
    public void flush() {
    }

    @Override
    public void onPropertyChange(String... paths) {
    }

    @Override
    public void setDelegate(EditorDelegate<T> delegate) {
    }
}
