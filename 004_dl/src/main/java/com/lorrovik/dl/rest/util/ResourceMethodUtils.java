/*
 * Finds by reflection which @PathParam name feeds a resource method's AgencyId parameter. The
 * first parameter whose type is AgencyId or a subtype is located, then that parameter's
 * annotations are searched for a PathParam, whose value is returned.
 */
package com.lorrovik.dl.rest.util;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Optional;

import jakarta.ws.rs.PathParam;

/**
 * Reflection Utils
 */
public class ResourceMethodUtils {

    private ResourceMethodUtils() {
    }

    /**
     * Extracts Path param name from a method signature used declared as method parameter
     *
     * @param method method
     * @return param name
     */
    public static Optional<String> extractPathParamNameForAgencyId(Method method) {
        // For a method taking (String, AgencyId) the index is 1; -1 means no parameter matched.
        final int index = findIndexOfAgencyIdParameter(method);
        if (index == -1) {
            return Optional.empty();
        }
        // Parameter annotations are indexed like parameter types, so index selects the same
        // parameter's annotations.
        return Arrays.stream(
                method.getParameterAnnotations()[index])
                .filter(p -> PathParam.class.isAssignableFrom(p.getClass()))
                .map(p -> ((PathParam) p).value())
                .findAny();
    }

    private static int findIndexOfAgencyIdParameter(Method method) {
        final Class<?>[] parameterTypes = method.getParameterTypes();
        // Returns at the first match, so a later AgencyId parameter is ignored.
        for (int i = 0; i < parameterTypes.length; i++) {
            if (AgencyId.class.isAssignableFrom(parameterTypes[i])) {
                return i;
            }
        }

        return -1;
    }
}
