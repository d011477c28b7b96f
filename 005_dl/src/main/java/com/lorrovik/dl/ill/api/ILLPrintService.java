/*
 * Backs the print endpoints with lookups of the same receipt data that take no agency, and renders
 * one ILL history message with its note as text for a given agency.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.ill.domain.CheckoutReceiptPrintData;
import com.lorrovik.dl.ill.domain.InterlibraryLoanHistoryDTO;
import com.lorrovik.dl.ill.domain.PickupNoteReceiptData;
import com.lorrovik.dl.ill.domain.TransitNotePrintData;

public interface ILLPrintService {

    public CheckoutReceiptPrintData fetchCheckoutReceiptPrintData(Long materialId);

    /**
     * Takes an ILL id, while the other two fetch methods take a material id.
     */
    public TransitNotePrintData fetchTransitNotePrintData(Long illId);

    public PickupNoteReceiptData fetchPickupNoteReceiptData(Long materialId);

    public String getMessageInformationWithNoteStringRepresentation(AgencyId agencyId, InterlibraryLoanHistoryDTO.MessageInformationWithNote message);
}
