package com.lorrovik.dl.ill.api;

import dk.dbc.oss.ns.orderreceipt.AgencyIdType;

/**
 * Maps identifiers of the type used in the ILL material number to the type used internally.
 */
public class IllIdentifierHelper {

    // Hidden constructor
    private IllIdentifierHelper(){
    }

    /**
     * Turns an external identifier into an internal one; only ISIL, in any case, is left as is.
     * For example, "123" with type "X" gives "DK-123".
     */
    public static String toInternalIdentifier(String externalIdentifier, String identifierType) {
        if("ISIL".equalsIgnoreCase(identifierType)){
            return externalIdentifier; // Don't prefix ISIL-values
        }
        return "DK-" + externalIdentifier;
    }

    public static String toInternalIdentifier(String externalIdentifier, AgencyIdType agencyIdType) {
        // Fails with a NullPointerException if agencyIdType is null.
        return toInternalIdentifier(externalIdentifier, agencyIdType.value());
    }
}
