package com.lorrovik.dl.oir.configuration;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;
import jakarta.validation.ReportAsSingleViolation;
import jakarta.validation.constraints.Pattern;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The value must be a Danish CVR (company) number: 8 digits. A null value is valid; combine with NotNull where required.
 */
@Documented
@Pattern(regexp = "\\d{8}")
@ReportAsSingleViolation
@Constraint(validatedBy = {})
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Cvr {

    // ReportAsSingleViolation reports this message instead of the Pattern one. Example: 12345678
    // passes; 1234567 and "12 345 678" fail.
    String message() default "must be a CVR number of 8 digits";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
