/*
 * Gives a SecurityAnnotation the FBSPermission array of an
 * EmployeeSessionAuthenticatedResourceRequirePerm by returning its value(), which is an empty
 * array when none are listed.
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotationParser;

public class EmployeeSessionAuthenticatedResourceRequirePermParser implements SecurityAnnotationParser<FBSPermission, EmployeeSessionAuthenticatedResourceRequirePerm> {

    @Override
    public FBSPermission[] parse(EmployeeSessionAuthenticatedResourceRequirePerm requirePerm) {
        return requirePerm.value();
    }

}
