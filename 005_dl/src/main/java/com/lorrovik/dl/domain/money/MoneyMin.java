package com.lorrovik.dl.domain.money;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The amount must be at least {@link #value()}, or greater than it when not {@link #inclusive()};
 * null passes.
 */
@Documented
@Constraint(validatedBy = MoneyMinValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface MoneyMin {
    // DecimalMin's message reads both {value} and {inclusive}, which this annotation supplies.
    String message() default "{jakarta.validation.constraints.DecimalMin.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    // Lower bound as a whole number, so a limit with a fractional part cannot be given.
    long value();

    // False makes the bound strict, e.g. value 0 then rejects 0 but accepts any positive amount.
    boolean inclusive() default true;
}
