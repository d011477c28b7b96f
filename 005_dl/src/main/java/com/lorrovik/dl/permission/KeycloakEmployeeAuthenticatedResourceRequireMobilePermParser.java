/*
 * Gives a SecurityAnnotation the MobilePermission array of a
 * KeycloakEmployeeAuthenticatedResourceRequireMobilePerm by returning its value(), which is an
 * empty array when none are listed.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotationParser;

public class KeycloakEmployeeAuthenticatedResourceRequireMobilePermParser implements SecurityAnnotationParser<MobilePermission, KeycloakEmployeeAuthenticatedResourceRequireMobilePerm> {

    @Override
    public MobilePermission[] parse(KeycloakEmployeeAuthenticatedResourceRequireMobilePerm requirePerm) {
        return requirePerm.value();
    }
}
