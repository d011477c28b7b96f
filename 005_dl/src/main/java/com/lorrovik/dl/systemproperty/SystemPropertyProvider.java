/*
 * Supplies CDI injection points qualified with SystemProperty from JVM system properties, keyed by
 * the qualifier value written at each injection point. The Integer and Boolean producers reuse the
 * string lookup and then parse its result, while the map producer treats the value as a name
 * prefix.
 */
package com.lorrovik.dl.systemproperty;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.util.Map;
import java.util.Properties;
import java.util.function.Function;
import java.util.stream.Collectors;

@ApplicationScoped
public class SystemPropertyProvider {
    @Produces
    @SystemProperty("")
    String findProperty(InjectionPoint ip) {
        // The annotation comes from the injection point, not the producer, so each injection site
        // names its own property.
        final SystemProperty propertyAnnotation = ip.getAnnotated()
                .getAnnotation(SystemProperty.class);
        final String propertyName = propertyAnnotation.value();
        final String foundProperty = System.getProperty(propertyName);
        // An absent property fails injection rather than injecting null.
        if (foundProperty == null) {
            throw new IllegalStateException("System property '" + propertyName + "' is not defined!");
        }
        return foundProperty;
    }

    @Produces
    @SystemProperty("")
    Integer findIntProperty(InjectionPoint ip) {
        final String property = findProperty(ip);
        // Text such as "abc" or " 42" makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(property);
    }

    @Produces
    @SystemProperty("")
    Boolean findBooleanProperty(InjectionPoint ip) {
        final String property = findProperty(ip);
        // Only "true", in any letter case, gives true; "yes" or "1" give false.
        return Boolean.valueOf(property);
    }

    @Produces
    @SystemProperty("")
    Map<String, String> findPropertiesWithPrefix(InjectionPoint ip) {
        final SystemProperty propertyAnnotation = ip.getAnnotated()
                .getAnnotation(SystemProperty.class);
        // An empty prefix matches every property, since startsWith("") is always true.
        final String propertyPrefix = propertyAnnotation.value();
        final Properties properties = System.getProperties();
        final Map<String, String> result = properties.stringPropertyNames().stream()
                .filter(s -> s.startsWith(propertyPrefix))
                .collect(Collectors.toMap(Function.identity(), properties::getProperty));
        if (result.isEmpty()) {
            throw new IllegalStateException("No system properties with prefix '" + propertyPrefix + "' are defined!");
        }
        return result;
    }
}
