/*
 * Declares one lookup that returns a UUID for an agency paired with one classification enum
 * constant.
 */
package com.lorrovik.dl.invoice;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.classifications.InvoiceClassification;

import java.util.UUID;

public interface InvoiceLookupFacade {
    UUID getUuidFor(AgencyId agencyId, InvoiceClassification<?> InvoiceClassification);
}
