package com.lorrovik.dl.util;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers for exports and templates that read objects generically.
 */
public final class ReflectionUtil {

    /**
     * Static helpers only; no instances.
     */
    private ReflectionUtil() {
    }

    /**
     * Reads the field of that name, declared in the object's class or a superclass, whatever its
     * visibility. A null object gives null.
     *
     * @throws IllegalArgumentException when no such field exists or it cannot be read
     */
    public static Object getValue(Object object, String fieldName) {
        if (object == null) {
            return null;
        }
        // Walks from the runtime class upwards, so a field redeclared in a subclass hides the
        // superclass field of the same name.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                // Needed for private fields. When the package is not open to this module, the
                // resulting runtime exception is rethrown as IllegalArgumentException below.
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                throw new IllegalArgumentException("Cannot read field " + fieldName + " of " + type.getName(), e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }

    /**
     * The bean property a getter stands for: getBookingNumber and isActive give bookingNumber and
     * active; any other method name is returned as it is.
     */
    public static String getPropertyName(Method method) {
        String name = method.getName();
        // The length check leaves a method named just "get" or "is" unchanged. decapitalize keeps
        // a leading acronym, so getURL gives "URL", not "uRL".
        if (name.startsWith("get") && name.length() > 3) {
            return Introspector.decapitalize(name.substring(3));
        }
        if (name.startsWith("is") && name.length() > 2) {
            return Introspector.decapitalize(name.substring(2));
        }
        return name;
    }
}
