/*
 * Outcome of an integration test, held as a copied list of OIRErrorReason values; it counts as
 * valid exactly when that list is empty.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.POJO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestOIRIntegrationResponse extends POJO {

    private final List<OIRErrorReason> errorReasons;

    public TestOIRIntegrationResponse() {
        this(Collections.emptyList());
    }

    public TestOIRIntegrationResponse(List<OIRErrorReason> errorReasons) {
        // Copying keeps later changes to the caller's list out of this response; a null list
        // throws NullPointerException.
        this.errorReasons = new ArrayList<>(errorReasons);
    }

    public List<OIRErrorReason> getErrorReasons() {
        return Collections.unmodifiableList(errorReasons);
    }

    public boolean isValid() {
        return errorReasons.isEmpty();
    }
}
