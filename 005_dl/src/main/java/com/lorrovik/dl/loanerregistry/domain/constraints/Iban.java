package com.lorrovik.dl.loanerregistry.domain.constraints;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text must be a valid IBAN, ignoring whitespace and case; null and blank pass.
 */
@Documented
@Constraint(validatedBy = IbanValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface Iban {
    // Message key used when the value fails the IBAN check; null and blank values pass and never
    // produce it.
    String message() default "{com.lorrovik.dl.validation.Iban.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
