/*
 * Reflection helpers that read custom and JPA annotations from classes, methods and fields to
 * drive serialization, ordering, filtering and image handling. The static methods share no state
 * and each can be called on its own. Most of them return null when the annotation they look for is
 * absent, so callers must check the result. handleImageEntityField is the one with side effects:
 * it saves temporary images held in the session through the repository and writes the saved image
 * back into the entity.
 */
package ru.elrinex.middleware.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.MethodParameter;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.Orderable;
import ru.elrinex.gxt.server.annotation.SerializationAs;
import ru.elrinex.gxt.shared.annotation.ImageEntityField;
import ru.elrinex.gxt.shared.dispatch.rest.response.ImageEntity;
import ru.elrinex.middleware.annotation.FilterSpecific;
import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.model.Role;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;

public class AnnotationUtils {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Returns the class-level JsonViewCrudInfo annotation, or null when the class does not carry
     * one.
     */
    public static JsonViewCrudInfo getJsonViewCrudInfo(Class<?> containingClass) {
        return containingClass.getAnnotation(JsonViewCrudInfo.class);
    }

    /**
     * Tries Spring's annotation search on the parameter's method first. Only when that finds
     * nothing does it fall back to the superclass of the declaring class, where it reads the
     * annotation of the first public method with the same name, whatever its parameter types.
     */
    public static SerializationAs getSerializationRule(MethodParameter methodParameter) {
        Method method = methodParameter.getMethod();
        SerializationAs serializationRule = org.springframework.core.annotation.AnnotationUtils.findAnnotation(method, SerializationAs.class);

        if (serializationRule == null) {
            Class<?> superClass = methodParameter.getDeclaringClass().getSuperclass();

            if (superClass != null) {
                for (Method m : superClass.getMethods()) {
                    if (method.getName().equals(m.getName())) {
                        serializationRule = m.getAnnotation(SerializationAs.class);
                        // Stops at the first name match; the result is that method's annotation or
                        // null, and further overloads are not tried.
                        break;
                    }
                }
            }
        }

        return serializationRule;
    }

    /**
     * Resolves the field of entityClazz named by the Orderable annotation on clazz. Returns null
     * when clazz is not annotated, when the property name is empty, or when no field has that
     * name.
     */
    public static Field getPositionField(Class<?> clazz, Class<?> entityClazz) {
        Orderable orderable = clazz.getDeclaredAnnotation(Orderable.class);
        if (orderable != null && !orderable.positionPropertyName().isEmpty()) {
            String positionPropertyName = orderable.positionPropertyName();

            for (Field field : ReflectionUtils.getDeclaredFields(entityClazz)) {
                if (positionPropertyName.equals(field.getName())) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * Get name of a field annotated with FilterSpecific annotation.
     * No name is returned when the user holds any of the excluded roles.
     */
    public static String getFieldNameForFilterSpecific(Field field, List<Role> roles) {
        FilterSpecific filterSpecific = field.getAnnotation(FilterSpecific.class);
        // Fields without the annotation take no part in filtering.
        if (filterSpecific == null) {
            return null;
        }

        // A single shared role is enough to hide the field, e.g. excludeRoles {A, B} with user
        // roles {B} returns null.
        for (Role role : filterSpecific.excludeRoles()) {
            if (roles.contains(role)) {
                return null;
            }
        }

        String fieldName = field.getName();
        // Association fields are filtered by the related entity's id, so a ManyToOne field
        // "channel" yields "channel.id".
        if (field.getAnnotation(ManyToOne.class) != null || field.getAnnotation(OneToMany.class) != null) {
            return fieldName + ".id";
        } else {
            return fieldName;
        }
    }

    /**
     * Get names of fields that marks as searched in quick filter
     */
    public static List<String> getQuickFilterSearchFields(Class<?> clazz) {
        // Collects String fields, plus String fields of ManyToOne targets one level deep: a field
        // "owner" whose type declares a String "name" yields "owner.name". @Transient fields are
        // left out on both levels.
        List<String> searchFields = new ArrayList<>();

        for (Field field : ReflectionUtils.getDeclaredFields(clazz)) {
            if (field.getAnnotation(Transient.class) != null)
                continue;
            // Only fields whose type is exactly String count.
            if (field.getType() == String.class) {
                searchFields.add(field.getName());
            } else if (field.getAnnotation(ManyToOne.class) != null) {
                Class<?> assocType = field.getType();
                // The target's fields come from getDeclaredFields on its own class, so String
                // fields the target inherits from a superclass are not included.
                for (Field assocField : assocType.getDeclaredFields()) {
                    if (assocField.getType() == String.class && assocField.getAnnotation(Transient.class) == null) {
                        searchFields.add(field.getName() + '.' + assocField.getName());
                    }
                }
            }
        }

        return searchFields;
    }


    /**
     * Scans only the fields declared directly on the entity's class. Each field annotated
     * ImageEntityField is read through its getter, and when its value carries a non-empty session
     * key, the value is replaced with the image stored for that key.
     */
    public static <ENTITY> void handleImageEntityField(ENTITY entity,
                                                       ImageInSessionUtils imageInSessionUtils,
                                                       ImageRepository imageRepository) {
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (field.getAnnotation(ImageEntityField.class) != null) {
                Object fieldValue = ReflectionUtils.invokeGetMethod(field, entity);
                if (fieldValue != null) {
                    // Annotated fields are expected to hold an ImageEntity; any other type throws
                    // ClassCastException here.
                    ImageEntity imageEntity = (ImageEntity)fieldValue;
                    String imageSessionTmpKey = imageEntity.getSessionTmpKey();
                    // Values without a session key are left as they are.
                    if (StringUtils.isNotEmpty(imageSessionTmpKey)) {
                        Image tempImage = imageInSessionUtils.getTempImage(imageSessionTmpKey);
                        if (tempImage != null) {
                            // The temporary image is saved before its session entry is cleared, so
                            // a save that throws leaves the session entry in place.
                            Image savedImage = imageRepository.save(tempImage);
                            imageInSessionUtils.clearTempImage(imageSessionTmpKey);
                            ReflectionUtils.invokeSetMethod(field, entity, savedImage);
                        } else {
                            // A session key with no matching temporary image leads to the setter
                            // being called with a single null value.
                            ReflectionUtils.invokeSetMethod(field, entity, new Object[]{null});
                        }
                    }
                }
            }
        }
    }
}
