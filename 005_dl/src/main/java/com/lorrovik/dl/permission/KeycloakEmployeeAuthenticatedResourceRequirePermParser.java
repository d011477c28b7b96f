/*
 * Gives a SecurityAnnotation the FBSPermission array of a
 * KeycloakEmployeeAuthenticatedResourceRequirePerm by returning its value(); an empty list stays
 * empty.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotationParser;

public class KeycloakEmployeeAuthenticatedResourceRequirePermParser implements SecurityAnnotationParser<FBSPermission, KeycloakEmployeeAuthenticatedResourceRequirePerm> {

    @Override
    public FBSPermission[] parse(KeycloakEmployeeAuthenticatedResourceRequirePerm requirePerm) {
        return requirePerm.value();
    }

}
