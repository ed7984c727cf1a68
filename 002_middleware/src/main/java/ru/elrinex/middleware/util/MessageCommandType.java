/*
 * Message command kinds, each paired with the string name used as a command's type.
 */
package ru.elrinex.middleware.util;

public enum MessageCommandType {

    CONFIRM("confirm"),
    NOTIFY("notify");

    private String name;

    MessageCommandType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear search by exact, case-sensitive name; an unknown name or null gives null rather than
     * an exception.
     */
    public static MessageCommandType of(String name) {
        for (MessageCommandType item : values()) {
            if ( item.getName().equals(name) ) {
                return item;
            }
        }
        return null;
    }


}
