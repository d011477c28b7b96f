package com.lorrovik.dl.materialacquisition.xrechnunginvoice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.invoice.domain.InvoiceFormat;

import java.io.File;

/**
 * Interface for a converter of XRechnung XML invoices to our internal format.
 */
public interface XRechnungInvoiceConverter {
    /**
     * Converts an invoice in XRechnung UBL format to an {@link InvoiceEntity}.
     * @param agencyId the agencyID this invoice belongs to
     * @param file an XRechnungUBL file of an invoice document belonging to an agency
     * @return a new {@link InvoiceEntity}
     * @throws XRechnungException if the file could not be converted
     */
    InvoiceEntity convertXRechnungUBLFile(final AgencyId agencyId, final File file) throws XRechnungException;

    /**
     * Converts an invoice in XRechnung CII format to an {@link InvoiceEntity}.
     * @param agencyId the agencyID this invoice belongs to
     * @param file an XRechnungCII file of an invoice document belonging to an agency
     * @return a new {@link InvoiceEntity}
     * @throws XRechnungException if the file could not be converted
     */
    InvoiceEntity convertXRechnungCIIFile(final AgencyId agencyId, final File file) throws XRechnungException;

    /**
     * Determines the invoice format of the given file
     * @param file the file whose format to test
     */
    InvoiceFormat getInvoiceFormat(File file) throws XRechnungException;


}
