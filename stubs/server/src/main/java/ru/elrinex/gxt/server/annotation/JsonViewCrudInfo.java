// Stand-in for the maker's GXT helper library (server part).
package ru.elrinex.gxt.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Jackson views of a CRUD controller's list and detailed answers. The default, Object, leaves out every
 * property that names a view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonViewCrudInfo {

    Class<?> listClass() default Object.class;

    Class<?> detailedClass() default Object.class;
}
