package ru.elrinex.middleware.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ru.elrinex.middleware.model.Role;

/**
 * Аннотация определяет, что поле, к которому она применена, является сущностью, получение которой ограничено
 * фильтром.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FilterSpecific {
    /**
     * Defaults to an empty array, so the bare annotation lists no roles.
     */
    Role[] excludeRoles() default {};
}
