package com.lorrovik.dl.fbsversion;

import jakarta.enterprise.util.Nonbinding;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifies the version Properties of a component: value names a class whose class loader holds
 * that component's version.properties. The value does not take part in resolution, so the one
 * producer serves every injection point.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE})
public @interface FbsVersion {

    // Nonbinding, so @FbsVersion(A.class) and @FbsVersion(B.class) both resolve to one producer,
    // which must read the class from the injection point.
    @Nonbinding
    Class<?> value();
}
