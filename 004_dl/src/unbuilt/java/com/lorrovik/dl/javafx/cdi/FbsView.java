package com.lorrovik.dl.javafx.cdi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.enterprise.util.Nonbinding;
import javax.inject.Qualifier;

/**
 * Marks a field or method to load the corresponding
 * {@link Parent} from a given fxml-resource.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FbsView {

    /**
     * @return fxml source location that should be loaded
     * relative to the annotated element's declaring class.
     */
    @Nonbinding
    String value() default "";

    /**
     * Bundle.
     */
    @Nonbinding
    String bundle() default "";

}
