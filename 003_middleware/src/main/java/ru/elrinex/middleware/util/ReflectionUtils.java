package ru.elrinex.middleware.util;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.elrinex.middleware.model.command.Command;
import ru.elrinex.middleware.model.dvrserver.DvrServer;
import ru.elrinex.middleware.model.media.MediaServer;

/**
 * Класс ReflectionUtils служит как вспомогательный класс для работы с классами на уровне рефлексии.
 */
public class ReflectionUtils {
    private static final Logger logger = LogManager.getLogger();

    /**
     * Метод выполняет обновление данных в сущности, переданной в первом параметорм, данными из сущности, переданной
     * во втором параметре.
     *
     * @param oldEntity данные сущности, которые нужно обновить
     * @param newEntity актуальные данные сущности, которыми нужно обновить
     * @return возвращает Object сущности, объединенные данные из переданных сущностей
     */
    public static <T> T merge(T oldEntity, Object newEntity) {
        // Only the class and its direct superclass are walked. Values are read through getters on
        // newEntity and written through setters on oldEntity, so a field with no matching public
        // accessor is logged and left as is.
        List<Field> fields = getDeclaredFields(oldEntity.getClass());
        for (Field field : fields) {
            // Fields marked JsonIgnore or Transient, and serialVersionUID, keep oldEntity's value.
            if (field.getAnnotation(JsonIgnore.class) != null ||
                    field.getAnnotation(Transient.class) != null ||
                    field.getName().equals("serialVersionUID")) {
                continue;
            }
            Object fieldValue;
            // Boolean fields try isX first, and invokeIsMethod falls back to getX.
            if (field.getType() == boolean.class || field.getType() == Boolean.class) {
                fieldValue = invokeIsMethod(field, newEntity);
            } else {
                fieldValue = invokeGetMethod(field, newEntity);
            }
            // A null read from newEntity is passed to the setter as well. Nulls are not skipped.
            invokeSetMethod(field, oldEntity, fieldValue);
        }
        return oldEntity;
    }

    /**
     * Метод получения значения поля из сущности, переданной третьим параметром и имя поля, переданное в первом
     * параметре.
     *
     * @param fieldName имя поля, которое нужно получить из сущности
     * @param clazz     класс сущности
     * @param entity    сущность, из которой нужно получить значение поля
     * @return возвращает Object значения поля
     */
    public static Object getFieldValue(String fieldName, Class<?> clazz, Object entity) {
        Field field = getField(fieldName, clazz);
        if (field != null) {
            // This equality matches only fields whose sole modifier is public. Fields such as
            // public static or public final go through the getter instead.
            if (field.getModifiers() == Modifier.PUBLIC) {
                try {
                    return field.get(entity);
                } catch (IllegalAccessException e) {
                    logger.error(ExceptionUtils.getStackTrace(e));
                }
                return null;
            } else {
                return invokeGetMethod(field, entity);
            }
        }
        return null;
    }

    /**
     * Метод получения поля из класса получения по названию поля.
     *
     * @param fieldName имя поля, которое нужно получить
     * @param clazz     класс сущности, поле которой ищется
     * @return возвращает Field найденого поля
     */
    public static Field getField(String fieldName, Class<?> clazz) {
        // The first match wins. Own fields are listed before superclass fields, so a field in the
        // class shadows one with the same name in its superclass.
        for (Field field : getDeclaredFields(clazz)) {
            if (fieldName.equals(field.getName())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Метод получения полей класса, переданного в качестве параметра, и его непосредственного суперкласса.
     *
     * @param clazz класс, поля которого нужно найти
     * @return возвращает List<Field> найденых полей класса
     */
    public static List<Field> getDeclaredFields(Class<?> clazz) {
        // Order is own fields first, then the direct superclass's. Grandparent fields are never
        // included.
        List<Field> fields = new ArrayList<>();
        Collections.addAll(fields, clazz.getDeclaredFields());

        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null) {
            Collections.addAll(fields, superClass.getDeclaredFields());
        }

        return fields;
    }

    /**
     * Falls back to the getX getter when there is no isX method.
     */
    public static Object invokeIsMethod(Field field, Object entity) {
        String methodName = buildIsMethodName(field.getName());
        Method method = getMethod(methodName, entity.getClass());

        if (method == null) {
            return invokeGetMethod(field, entity);
        }

        return invokeMethod(method, entity);
    }

    public static Object invokeGetMethod(Field field, Object entity) {
        if (field == null) {
            logger.error("Field for {} must be not null.", entity);
            return null;
        }
        String methodName = buildGetMethodName(field.getName());
        Method method = getMethod(methodName, entity.getClass());

        // Only logs here. invokeMethod then returns null for the missing method.
        if (method == null) {
            logger.error("Get method not found for {} in {}", field, entity);
        }

        return invokeMethod(method, entity);
    }

    public static Object invokeSetMethod(Field field, Object entity, Object... args) {
        if (field == null) {
            logger.error("Field for {} must be not null.", entity);
            return null;
        }
        String methodName = buildSetMethodName(field.getName());

        // The setter is looked up by each argument's runtime class. A null argument uses the
        // field's declared type instead.
        List<Class<?>> classesIndex = new ArrayList<>();
        for (Object arg : args) {
            if (arg == null) {
                classesIndex.add(field.getType());
                continue;
            }
            classesIndex.add(arg.getClass());
        }
        Class<?>[] classes = classesIndex.toArray(new Class[classesIndex.size()]);

        Method method = getMethod(methodName, entity.getClass(), classes);

        // Class.getMethod needs exact parameter types, so the second attempt maps several types.
        // Boolean becomes boolean and ArrayList becomes List. A direct subclass of DvrServer,
        // MediaServer or Command becomes its base type. Deeper subclasses are not mapped.
        if (method == null) {
            classesIndex = new ArrayList<>();
            for (Object arg : args) {
                Class<?> clazz = arg.getClass();
                if (clazz == Boolean.class) {
                    classesIndex.add(boolean.class);
                } else if (clazz == ArrayList.class) {
                    classesIndex.add(List.class);
                } else if (clazz.getSuperclass() == DvrServer.class) {
                    classesIndex.add(DvrServer.class);
                } else if (clazz.getSuperclass() == MediaServer.class) {
                    classesIndex.add(MediaServer.class);
                } else if (clazz.getSuperclass() == Command.class) {
                    classesIndex.add(Command.class);
                } else {
                    classesIndex.add(arg.getClass());
                }
            }
            classes = classesIndex.toArray(new Class[classesIndex.size()]);
            method = getMethod(methodName, entity.getClass(), classes);
        }

        if (method == null) {
            logger.error("Set method not found for {} in {} with {}", field, entity, args);
        }

        return invokeMethod(method, entity, args);
    }

    /**
     * Invocation errors are logged at debug level and yield null. Callers cannot tell a failure
     * from a null result.
     */
    private static Object invokeMethod(Method method, Object entity, Object... args) {
        if (method == null) {
            logger.error("Method for {} must be not null.", entity);
            return null;
        }
        try {
            return method.invoke(entity, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            logger.debug(ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

    /**
     * Class.getMethod sees only public methods, inherited ones included. A missing method yields
     * null.
     */
    private static Method getMethod(String methodName, Class<?> clazz, Class<?>... classes) {
        if (methodName != null) {
            try {
                return clazz.getMethod(methodName, classes);
            } catch (NoSuchMethodException e) {
                logger.debug(ExceptionUtils.getStackTrace(e));
            }
        }
        return null;
    }

    private static String buildIsMethodName(String fieldName) {
        return buildMethodName("is", fieldName);
    }

    private static String buildGetMethodName(String fieldName) {
        return buildMethodName("get", fieldName);
    }

    private static String buildSetMethodName(String fieldName) {
        return buildMethodName("set", fieldName);
    }

    /**
     * capitalize upper-cases only the first character, e.g. "enabled" becomes "setEnabled".
     */
    private static String buildMethodName(String prefix, String fieldName) {
        return prefix + StringUtils.capitalize(fieldName);
    }
}
