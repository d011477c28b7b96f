/*
 * Field annotation kept at runtime whose single element, reason, must be given as text.
 */
package com.lorrovik.dl.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InstanceManuallyManaged {
    String reason();
}
