package ru.elrinex.gxt.client.util;

/**
 * Stand-in for the maker's GXT helper library: creates an entity of a class chosen at run time,
 * which GWT can't do by reflection. Its implementation is generated for the concrete subclasses of
 * the types that the application names in the configuration property "entity.class.factory.type".
 */
public interface EntityClassFactory {

    <X> X create(Class<X> clazz);
}
