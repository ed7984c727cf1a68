/*
 * Popup menu that holds one item per MediaServer subclass, each labelled with a localized message
 * looked up by the class's name. addPresentMenuItems builds items for the HTTP, Flussonic and
 * multicast server classes. addMenuItems records each item it creates in a class-to-item map,
 * which setText and addSelectionHandler later read to reach the item for a given class. Because of
 * that, those two methods work only for classes that have already been passed to addMenuItems.
 */
package ru.elrinex.middleware.adm.client.application.ui.form.media;

import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.inject.Inject;
import com.sencha.gxt.widget.core.client.menu.Item;
import com.sencha.gxt.widget.core.client.menu.Menu;
import com.sencha.gxt.widget.core.client.menu.MenuItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.elrinex.gxt.client.util.EntityClassFactory;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.model.media.FlussonicMediaServer;
import ru.elrinex.middleware.model.media.HttpMediaServer;
import ru.elrinex.middleware.model.media.MediaServer;
import ru.elrinex.middleware.model.media.MulticastMediaServer;

public class MediaServerMenu extends Menu {

    AdmMessages messages;

    EntityClassFactory entityClassFactory;

    /**
     * Maps each added server class to its menu item. Adding the same class twice puts two items in
     * the menu, but the map keeps only the later one.
     */
    private Map<Class<? extends MediaServer>, MenuItem> menuItems = new HashMap<>();

    @Inject
    public MediaServerMenu(AdmMessages messages, EntityClassFactory entityClassFactory) {
        this.messages = messages;
        this.entityClassFactory = entityClassFactory;
    }

    /**
     * Builds a new fixed-size list on every call. Its order is the order in which
     * addPresentMenuItems adds the items.
     */
    public List<Class<? extends MediaServer>> getPresentMenuItems() {
        return Arrays.asList(
                HttpMediaServer.class,
                FlussonicMediaServer.class,
                MulticastMediaServer.class
        );
    }

    public void addPresentMenuItems() {
        addMenuItems(getPresentMenuItems());
    }

    /**
     * Items are appended to the menu in the list's order. Each one is also registered in menuItems
     * under its class.
     */
    public void addMenuItems(List<Class<? extends MediaServer>> mediaServerClasses) {
        for (Class<? extends MediaServer> clazz : mediaServerClasses) {
            MenuItem menuItem = new MenuItem();
            // The message lookup gets the fully qualified class name from getName, not the simple
            // name.
            menuItem.setText(messages.media_mediaServerTypeOfClassName(clazz.getName()));
            menuItems.put(clazz, menuItem);
            add(menuItem);
        }
    }

    /**
     * A class that was never added has no map entry, so get returns null and the setText call
     * throws a NullPointerException.
     */
    public void setText(String text, Class<? extends MediaServer> mediaServerClasses) {
        menuItems.get(mediaServerClasses).setText(text);
    }

    /**
     * Returns the live map rather than a copy, so changes a caller makes affect later setText and
     * addSelectionHandler lookups.
     */
    public Map<Class<? extends MediaServer>, MenuItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Attaches the handler to the single item for this class only. The returned registration
     * removes it again. This has the same precondition as setText: the class must already have
     * been added.
     */
    public HandlerRegistration addSelectionHandler(SelectionHandler<Item> event, Class<? extends MediaServer> mediaServerClasses) {
        return menuItems.get(mediaServerClasses).addSelectionHandler(event);
    }
}
