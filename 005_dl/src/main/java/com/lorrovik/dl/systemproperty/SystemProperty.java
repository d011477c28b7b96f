package com.lorrovik.dl.systemproperty;

import jakarta.enterprise.util.Nonbinding;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Injects a JVM system property (or, for a Map, all properties with this prefix). The name does
 * not take part in resolution, so one producer per type serves every name.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface SystemProperty {

    // Nonbinding, so every name matches the same producer. The producer has to read value() from
    // the injection point's qualifier to know which property to return.
    @Nonbinding
    String value();
}
