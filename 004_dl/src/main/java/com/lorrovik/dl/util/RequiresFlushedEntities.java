package com.lorrovik.dl.util;

import jakarta.enterprise.util.Nonbinding;
import jakarta.interceptor.InterceptorBinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Interceptor binding for methods that need pending entity changes flushed: a flush event is fired
 * before the call, or after it when {@link #before()} is false.
 */
@Inherited
@InterceptorBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RequiresFlushedEntities {
    // Nonbinding, so a single interceptor serves both values of before(); otherwise each value
    // would need its own binding.
    @Nonbinding
    boolean before() default true;
}
