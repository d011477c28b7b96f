package com.lorrovik.dl.domain;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text must be an http(s) URL, in which the server tokens ${wildfly.host} (scheme, host and
 * port), ${wildfly-hostname} and ${wildfly-http-port} may stand for the parts they replace.
 * Null and empty pass.
 */
@Documented
@Constraint(validatedBy = UrlOrWildflyHostTokenValidator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
public @interface UrlOrWildflyHostToken {
    // The default message is the URL constraint's, so a failure reads like a plain URL violation
    // even though tokens are accepted.
    String message() default "{org.hibernate.validator.constraints.URL.message}";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
