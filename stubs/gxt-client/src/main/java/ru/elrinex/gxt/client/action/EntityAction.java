package ru.elrinex.gxt.client.action;

/**
 * Stand-in for the maker's GXT helper library: an action on entities, shown as a menu item or
 * button with its text.
 */
public interface EntityAction {

    void execute();

    String getTextName();
}
