package com.lorrovik.dl.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.ext.ExceptionMapper;

/**
 * Designates a dedicated {@link ExceptionMapper exception mapper} to be used
 * for the annotated type.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface UseExceptionMapper {
  /**
   * The raw type lets a mapper for any exception type be named.
   */
  Class<? extends ExceptionMapper> mapper();
}
