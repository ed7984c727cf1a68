/*
 * Contract for entities that report whether they are enabled.
 */
package ru.elrinex.middleware.model;

public interface EnabledEntity {

    boolean isEnabled();

}
