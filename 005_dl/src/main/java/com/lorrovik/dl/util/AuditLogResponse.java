package com.lorrovik.dl.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method of an {@link AuditLog} resource: the fields of the response to record in the audit
 * log, each under its own audit log key.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AuditLogResponse {
    /**
     * One entry for each response field to log. The class comment asks for a separate audit log
     * key for each.
     */
    AuditLogKeyFieldName[] auditLogKeyFieldNames();
}
