package com.lorrovik.dl.loaneranonymization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that holds data about a loaner, and how anonymization treats it. Without a field
 * type the value is anonymized.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LoanerDataField {
    /**
     * A field marked without a type is anonymized; use DO_NOT_ANONYMIZE to keep a value.
     */
    LoanerFieldType fieldType() default LoanerFieldType.ANONYMIZE;
}
