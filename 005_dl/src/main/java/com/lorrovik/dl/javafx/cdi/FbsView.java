package com.lorrovik.dl.javafx.cdi;

import jakarta.enterprise.util.Nonbinding;
import jakarta.inject.Qualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define the fbs FXML file to load
 */

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
public @interface FbsView {

    /**
     * Defines the FXML file to load relative to the annotated class, e.g:<br>
     * <pre>
     * <code>
     *&#64;FbsView("mainView.fxml")
     * private Parent mainView;
     * </code>
     * </pre>
     *
     * @return the name of the FXML file to load
     */
    @Nonbinding
    String value() default "";

    /**
     * Defines the fbs bundle (resource) to load
     */
    @Nonbinding
    String bundle() default "";

}
