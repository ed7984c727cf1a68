/*
 * Defines the two captions a VOD category item can carry, content or trailer, each with a display
 * string from getName.
 */
package ru.elrinex.middleware.model.type;

/**
 * Заголовок для элемента категории
 */
public enum VodContentItemCaption {

    CONTENT("Content"),
    TRAILER("Trailer");

    private String name;

    VodContentItemCaption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
