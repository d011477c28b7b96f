/*
 * Constraint annotation that caps a VAT rate; Bean Validation runs VatMaxValidator on each
 * annotated element to do the check.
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
 * The VAT rate must be at most {@link #value()} percent; null passes.
 */
@Documented
@Constraint(validatedBy = VatMaxValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface VatMax {
    String message() default "{jakarta.validation.constraints.Max.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    // Whole percent, the unit of Vat.value(), so 25 allows rates up to 25 %; also fills {value} in
    // the reused Max message.
    int value();
}
