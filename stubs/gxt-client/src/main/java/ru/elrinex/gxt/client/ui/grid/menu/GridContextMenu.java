package ru.elrinex.gxt.client.ui.grid.menu;

import com.google.gwt.event.shared.HandlerRegistration;
import com.sencha.gxt.widget.core.client.menu.Menu;
import com.sencha.gxt.widget.core.client.menu.MenuItem;
import com.sencha.gxt.widget.core.client.menu.SeparatorMenuItem;

import java.util.ArrayList;
import java.util.List;

import ru.elrinex.gxt.client.action.EntityAction;

/**
 * Stand-in for the maker's GXT helper library: a grid's context menu whose items run entity
 * actions.
 */
public class GridContextMenu extends Menu {

    public void addSeparator() {
        add(new SeparatorMenuItem());
    }

    public void addMenuItem(String text, GridContextMenu subMenu) {
        MenuItem item = new MenuItem(text);
        item.setSubMenu(subMenu);
        add(item);
    }

    public List<HandlerRegistration> addMenuItems(EntityAction[] actions) {
        List<HandlerRegistration> registrations = new ArrayList<>();
        for (EntityAction action : actions) {
            MenuItem item = new MenuItem(action.getTextName());
            registrations.add(item.addSelectionHandler(event -> action.execute()));
            add(item);
        }
        return registrations;
    }
}
