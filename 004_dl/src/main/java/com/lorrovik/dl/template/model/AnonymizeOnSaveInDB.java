package com.lorrovik.dl.template.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field whose value is kept in anonymized form when a row is anonymized before being saved to DB.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AnonymizeOnSaveInDB {

    /**
     * Key for translations.
     */
    String translationKey() default "";

    /**
     * Prefix which is prepended to anonymized value, eg "Anon_"
     */
    String prefix() default "";

    /**
     * Suffix which is appended to anonymized value, eg "_123"
     */
    String suffix() default "";
}
