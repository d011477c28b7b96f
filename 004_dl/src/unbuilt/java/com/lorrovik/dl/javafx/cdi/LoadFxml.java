package com.lorrovik.dl.javafx.cdi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.interceptor.InterceptorBinding;

/**
 * Instructs CDI to load the given FXML resource.
 */
@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface LoadFxml {

    /**
     * @return the URL to a fxml-resource relative to {@link Class#getResource(String)}.
     */
    @Nonbinding
    String value() default "";

}
