package com.lorrovik.dl.balancebll.api.configuration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jakarta.inject.Qualifier;

/**
 * Names the debtor-system integration options and nests the CDI qualifier Handles, which can be
 * repeated through its container HandlesMultiple, so beans can be tagged with, and injected by,
 * the debtor system they handle.
 */
public enum DebtorSystem {
    NONE, OIR, AGRESSO;

    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface HandlesMultiple {
        Handles[] value();
    }

    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.PARAMETER})
    @Qualifier
    @Repeatable(HandlesMultiple.class)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Handles {
        DebtorSystem value();
    }
}
