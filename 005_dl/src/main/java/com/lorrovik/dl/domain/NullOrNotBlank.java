/*
 * Bean Validation composed constraint: under OR composition a value passes when either @Null or
 * @NotBlank accepts it, and @ReportAsSingleViolation reports a failure as one violation of this
 * annotation rather than one per part; validatedBy is empty because the composed constraints do
 * all the checking.
 */
package com.lorrovik.dl.domain;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;
import jakarta.validation.ReportAsSingleViolation;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Null;

import org.hibernate.validator.constraints.CompositionType;
import org.hibernate.validator.constraints.ConstraintComposition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text may be missing, but if present it must contain a non-whitespace character: null and
 * "a" pass, "" and "  " fail.
 */
@Documented
@ConstraintComposition(CompositionType.OR)
@Null
@NotBlank
@ReportAsSingleViolation
@Constraint(validatedBy = {})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface NullOrNotBlank {
    // Reuses the NotBlank message key, so a failing "" reads like a plain NotBlank error.
    String message() default "{jakarta.validation.constraints.NotBlank.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
