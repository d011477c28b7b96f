package com.lorrovik.dl.security.api;

import com.lorrovik.dl.authorization.PermissionWithBranch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jakarta.inject.Qualifier;

/**
 * CDI qualifier that selects a bean by the branch permission it validates; usable on types and
 * fields.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface HandlesPermissionWithBranchRequestValidation {

    PermissionWithBranch value();

}
