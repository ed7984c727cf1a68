package ru.elrinex.gxt.client.ui.cell;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

import java.util.function.Function;

/**
 * Stand-in for the maker's GXT helper library: a cell that shows a text taken from its value,
 * escaped; an empty value shows nothing.
 */
public class SafeStringCell<T> extends AbstractCell<T> {

    private final Function<T, String> toText;

    public SafeStringCell(Function<T, String> toText) {
        this.toText = toText;
    }

    @Override
    public void render(Context context, T value, SafeHtmlBuilder sb) {
        if (value != null) {
            String text = toText.apply(value);
            if (text != null) {
                sb.appendEscaped(text);
            }
        }
    }
}
