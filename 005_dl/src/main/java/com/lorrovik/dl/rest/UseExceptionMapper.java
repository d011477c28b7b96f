/*
 * Runtime-retained annotation for types that names an ExceptionMapper class through its mapper
 * element.
 */
package com.lorrovik.dl.rest;

import jakarta.ws.rs.ext.ExceptionMapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UseExceptionMapper { Class<? extends ExceptionMapper> mapper(); }
