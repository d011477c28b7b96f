/*
 * Name-binding annotation for resource classes or methods: filters bound with the same annotation
 * run only for those, and value defaults to true.
 */
package com.lorrovik.dl.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.NameBinding;

@NameBinding
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface AgencyWhitelisted {
	boolean value() default true;
}
