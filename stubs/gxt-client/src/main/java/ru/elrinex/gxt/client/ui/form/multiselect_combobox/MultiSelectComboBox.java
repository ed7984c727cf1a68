package ru.elrinex.gxt.client.ui.form.multiselect_combobox;

import com.sencha.gxt.core.client.IdentityValueProvider;
import com.sencha.gxt.core.client.Style.SelectionMode;
import com.sencha.gxt.data.shared.LabelProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.widget.core.client.ListView;
import com.sencha.gxt.widget.core.client.form.AdapterField;
import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's GXT helper library: picks several values of a list; a click selects or
 * deselects one.
 */
public class MultiSelectComboBox<T> extends AdapterField<List<T>> {

    /**
     * Holds the values to choose from.
     */
    public static class MultiSelectCell<T> {
        private final ListStore<T> store;

        MultiSelectCell(ListStore<T> store) {
            this.store = store;
        }

        public ListStore<T> getStore() {
            return store;
        }
    }

    private final MultiSelectCell<T> cell;
    private final ListView<T, T> listView;

    public MultiSelectComboBox(ListStore<T> store, LabelProvider<T> labelProvider) {
        this(store, labelProvider, new ListView<>(store, new IdentityValueProvider<T>(), new AbstractCell<T>() {
            @Override
            public void render(Context context, T value, SafeHtmlBuilder sb) {
                if (value != null) {
                    sb.appendEscaped(labelProvider.getLabel(value));
                }
            }
        }));
    }

    private MultiSelectComboBox(ListStore<T> store, LabelProvider<T> labelProvider, ListView<T, T> listView) {
        super(listView);
        this.listView = listView;
        this.cell = new MultiSelectCell<>(store);
        listView.getSelectionModel().setSelectionMode(SelectionMode.SIMPLE);
        listView.setHeight(100);
    }

    public MultiSelectCell<T> getCell() {
        return cell;
    }

    @Override
    public void setValue(List<T> value) {
        listView.getSelectionModel().deselectAll();
        if (value != null) {
            listView.getSelectionModel().select(value, false);
        }
    }

    @Override
    public List<T> getValue() {
        return new ArrayList<>(listView.getSelectionModel().getSelectedItems());
    }
}
