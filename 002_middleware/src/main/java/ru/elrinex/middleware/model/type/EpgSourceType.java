/*
 * Lists the supported EPG source formats, here a single constant whose text label getName returns.
 */
package ru.elrinex.middleware.model.type;

public enum EpgSourceType {

    EPG_SOURCE_TYPE_XMLTV("XMLTV");

    private String name;

    EpgSourceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
