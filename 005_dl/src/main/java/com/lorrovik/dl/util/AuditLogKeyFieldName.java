package com.lorrovik.dl.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One entry of {@link AuditLogResponse}: the value of field {@link #fieldName()} of the response
 * (of each element, for a list) is logged under {@link #auditLogKey()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface AuditLogKeyFieldName {
    // The empty @Target means this annotation can appear only as a member value, as in
    // AuditLogResponse's array.
    String auditLogKey();

    String fieldName();
}
