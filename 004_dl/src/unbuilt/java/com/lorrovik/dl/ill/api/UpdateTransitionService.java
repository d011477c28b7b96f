package com.lorrovik.dl.ill.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 Qualifier for angivelse af hvor der sker statusopdatering i en lånesituation.
 */

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.TYPE})
public @interface UpdateTransitionService {

}
