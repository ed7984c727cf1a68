// Stand-in for the maker's support library.
package ru.elrinex.support.utils;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Date;

import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

import org.springframework.core.ResolvableType;
import org.springframework.util.DigestUtils;

public class TvipUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null stays null.
     */
    public static String md5(String value) {
        return value == null ? null : DigestUtils.md5DigestAsHex(value.getBytes(StandardCharsets.UTF_8));
    }

    public static int toUnixTime(Date date) {
        return (int) (date.getTime() / 1000L);
    }

    /**
     * The class given as type argument number index to the generic base class that clazz (or a proxy
     * subclass of it) extends.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenericClass(Class<?> clazz, int index) {
        Class<?> base = clazz;
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getTypeParameters().length > index) {
                base = c;
            }
        }
        Class<?> result = ResolvableType.forClass(clazz).as(base).resolveGeneric(index);
        if (result == null) {
            throw new IllegalArgumentException("No type argument " + index + " for " + clazz.getName());
        }
        return (Class<T>) result;
    }

    /**
     * The entity property path that a filter parameter names: a dotted path as it is; a plain field as
     * it is, or with ".id" when it is an association; else the association whose class has the
     * parameter's name ("tarifTag" gives "tag.id" for a field "tag" of class TarifTag). Null when the
     * entity has nothing of that name.
     */
    public static String getEntityAnnotatedClass(String parameter, Class<?> entityClass) {
        if (parameter == null || parameter.contains(".")) {
            return parameter;
        }
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(parameter)) {
                    return isAssociation(field) ? parameter + ".id" : parameter;
                }
            }
        }
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (isAssociation(field) && parameter.equalsIgnoreCase(getAssociatedClass(field).getSimpleName())) {
                    return field.getName() + ".id";
                }
            }
        }
        return null;
    }

    private static boolean isAssociation(Field field) {
        return field.isAnnotationPresent(ManyToOne.class) || field.isAnnotationPresent(OneToOne.class)
                || field.isAnnotationPresent(OneToMany.class) || field.isAnnotationPresent(ManyToMany.class);
    }

    private static Class<?> getAssociatedClass(Field field) {
        if (Collection.class.isAssignableFrom(field.getType())) {
            Class<?> element = ResolvableType.forField(field).asCollection().resolveGeneric(0);
            return element == null ? Object.class : element;
        }
        return field.getType();
    }

    /**
     * In the maker's library this looks up one of its hidden strings by number. The stand-in holds none
     * of them and refuses.
     */
    public static String valueOf(int key) {
        throw new UnsupportedOperationException("The string hidden in the maker's library is not available in this stand-in");
    }
}
