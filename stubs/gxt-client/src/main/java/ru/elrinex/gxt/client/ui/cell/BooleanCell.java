package ru.elrinex.gxt.client.ui.cell;

import com.google.gwt.cell.client.AbstractCell;
import com.google.gwt.safehtml.shared.SafeHtmlBuilder;

/**
 * Stand-in for the maker's GXT helper library: shows a boolean as a check mark.
 */
public class BooleanCell extends AbstractCell<Boolean> {

    @Override
    public void render(Context context, Boolean value, SafeHtmlBuilder sb) {
        if (Boolean.TRUE.equals(value)) {
            sb.appendHtmlConstant("&#10004;");
        }
    }
}
