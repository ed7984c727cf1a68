// Stand-in for the maker's GXT helper library (server part).
package ru.elrinex.gxt.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Whether a controller method answers with the list view or the detailed view of JsonViewCrudInfo.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SerializationAs {

    SerializationMode value();

    enum SerializationMode {
        LIST, DETAILED
    }
}
