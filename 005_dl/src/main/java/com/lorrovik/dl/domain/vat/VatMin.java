/*
 * Constraint annotation that sets a floor for a VAT rate; Bean Validation runs VatMinValidator on
 * each annotated element to do the check.
 */
package com.lorrovik.dl.domain.vat;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The VAT rate must be at least {@link #value()} percent; null passes.
 */
@Documented
@Constraint(validatedBy = VatMinValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface VatMin {
    String message() default "{jakarta.validation.constraints.Min.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    // Whole percent, the unit of Vat.value(), so 0 allows rates from 0 % up; also fills {value} in
    // the reused Min message.
    int value();
}
