/*
 * Checks that a new invoice document log with no agency set passes bean validation on its agencyId
 * property.
 */
package com.lorrovik.dl.invoice.domain;

import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.validation.Validation;
import jakarta.validation.ValidatorFactory;

import org.junit.jupiter.api.Test;

class InvoiceDocumentLogEntityTest {

    @Test
    void documentWithUnknownAgencyPassesValidation() {
        try (ValidatorFactory factory = Validation.buildDefaultValidatorFactory()) {
            // validateProperty checks only the constraints on agencyId, so other unset fields
            // cannot make the result non-empty.
            assertTrue(factory.getValidator().validateProperty(new InvoiceDocumentLogEntity(), "agencyId").isEmpty());
        }
    }
}
