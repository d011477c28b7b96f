package com.lorrovik.dl.javafx.cdi;

import jakarta.enterprise.util.Nonbinding;
import jakarta.interceptor.InterceptorBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The purpose of this InterceptorBinding is to load the fxml for the implementing {@link FbsComponent}
 * before the intercepted method runs, unless the component already has a root view.
 */

@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface LoadFxml {

    /**
     * Defines the FXML file to load relative to the annotated class,
     * e.g: @LoadFxml("mainView.fxml")
     *
     * @return the name of the FXML file to load
     */
    @Nonbinding
    String value() default "";
}
