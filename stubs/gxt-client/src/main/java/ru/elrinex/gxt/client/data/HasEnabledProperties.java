package ru.elrinex.gxt.client.data;

import com.sencha.gxt.core.client.ValueProvider;

/**
 * Stand-in for the maker's GXT helper library: property access of an entity that can be switched
 * off.
 */
public interface HasEnabledProperties<T> {

    ValueProvider<T, Boolean> enabled();
}
