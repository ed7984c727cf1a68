/*
 * A menu with one item per command class, each captioned by the command name that a fresh instance
 * of the class reports, passed through AdmMessages. Items are kept in a map keyed by class. A
 * caller first adds items, either from the default list or its own, and only then sets text or
 * attaches selection handlers by class. A class that was never added gives a null map entry, so
 * setText and addSelectionHandler then throw a NullPointerException.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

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
import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.command.MessageCommand;
import ru.elrinex.middleware.model.command.RefreshChannelListCommand;
import ru.elrinex.middleware.model.command.ReloadCommand;
import ru.elrinex.middleware.model.command.RestartCommand;
import ru.elrinex.middleware.model.command.StartApplicationCommand;
import ru.elrinex.middleware.model.command.SwitchToChannelCommand;

public class SendCommandMenu extends Menu {

    AdmMessages messages;
    EntityClassFactory entityClassFactory;
    /**
     * Adding the same class twice replaces its map entry with the newer item, while both items
     * stay in the menu.
     */
    private Map<Class<? extends Command>, MenuItem> menuItems = new HashMap<>();

    @Inject
    public SendCommandMenu(AdmMessages messages, EntityClassFactory entityClassFactory) {
        this.messages = messages;
        this.entityClassFactory = entityClassFactory;
    }


    /**
     * The six default command classes, in the order their items appear in the menu.
     */
    public List<Class<? extends Command>> getCommandPresentMenuItems() {

       return Arrays.asList(
               MessageCommand.class,
               RefreshChannelListCommand.class,
               ReloadCommand.class,
               StartApplicationCommand.class,
               RestartCommand.class,
               SwitchToChannelCommand.class);
    }

    public void addCommandPresentMenuItems() {
        addMenuItems(getCommandPresentMenuItems());
    }


    public void addMenuItems(List<Class<? extends Command>> commandClasses) {
        for (Class<? extends Command> clazz: commandClasses){
            MenuItem menuItem = new MenuItem();
            // entityClassFactory.create builds an instance only so that its command name can be
            // read for the caption.
            menuItem.setText(messages.commandLayout_commandButton(entityClassFactory.create(clazz).getCommandName()));
            menuItems.put(clazz, menuItem);
            add(menuItem);
        }
    }

    public void setText(String text, Class<? extends Command> commandClass) {
        menuItems.get(commandClass).setText(text);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect later lookups by
     * class.
     */
    public Map<Class<? extends Command>, MenuItem> getMenuItems(){
        return this.menuItems;
    }

    public HandlerRegistration addSelectionHandler(SelectionHandler<Item> event, Class<? extends Command> commandClass) {
        return menuItems.get(commandClass).addSelectionHandler(event);
    }

}
