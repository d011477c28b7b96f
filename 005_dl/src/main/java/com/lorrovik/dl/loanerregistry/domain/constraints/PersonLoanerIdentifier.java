package com.lorrovik.dl.loanerregistry.domain.constraints;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The person identifier must be valid for its identifier type, as checked by that type's loaner
 * identifier manager; null, untyped and empty pass. The validator reports its own messages.
 */
@Documented
@Constraint(validatedBy = PersonIdentifierValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface PersonLoanerIdentifier {
    // Default message key only; the validator reports its own messages. Because null passes, a
    // required identifier also needs @NotNull.
    String message() default "{com.lorrovik.dl.validation.PersonLoanerIdentifier.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
