/*
 * Gives a SecurityAnnotation the FBSPermission array of a RequirePerm by returning its value().
 */
package com.lorrovik.dl.permission;

import com.systematic.jaxrs.security.annotations.SecurityAnnotationParser;

public class RequirePermParser implements SecurityAnnotationParser<FBSPermission, RequirePerm> {

    @Override
    public FBSPermission[] parse(RequirePerm requirePerm) {
        return requirePerm.value();
    }

}
