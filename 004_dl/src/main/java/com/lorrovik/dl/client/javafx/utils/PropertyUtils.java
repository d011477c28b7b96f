package com.lorrovik.dl.client.javafx.utils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Bean property look-up on a class (not on an instance), for the property path value factories.
 */
public final class PropertyUtils {

    private PropertyUtils() {
    }

    /**
     * @param beanClass class declaring the property (inherited getters count)
     * @param name      property name, e.g. "city" for getCity()/isCity()
     * @return the descriptor, or null when the class has no such property
     */
    public static PropertyDescriptor getPropertyDescriptor(Class<?> beanClass, String name) {
        try {
            // Introspector caches bean info per class, so repeated look-ups on the same class are
            // cheap.
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(beanClass).getPropertyDescriptors()) {
                // Names compare case-sensitively, so "City" does not find getCity().
                if (descriptor.getName().equals(name)) {
                    return descriptor;
                }
            }
            return null;
        } catch (IntrospectionException e) {
            // A class that cannot be introspected throws. A missing property instead gives null.
            throw new IllegalArgumentException("Cannot introspect " + beanClass.getName(), e);
        }
    }
}
