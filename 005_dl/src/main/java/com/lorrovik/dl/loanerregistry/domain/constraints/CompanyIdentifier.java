package com.lorrovik.dl.loanerregistry.domain.constraints;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The company identifier (CVR number) must have the format of its nationality, or at most 50
 * characters without one; null and empty pass. The validator reports its own messages.
 */
@Documented
@Constraint(validatedBy = CompanyIdentifierValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface CompanyIdentifier {
    // Default message key only; the validator reports its own messages. Because null and empty
    // pass, a required identifier also needs @NotNull.
    String message() default "{com.lorrovik.dl.validation.CompanyIdentifier.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
