package com.lorrovik.dl.creditnote.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.creditnote.domain.CreditNoteDecisionStatus;
import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;
import com.lorrovik.dl.creditnote.domain.CreditNoteProcessingStatus;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Service interface for handling operations on credit note entities.
 */
public interface CreditNoteService {

    /**
     * Create a new credit note.
     *
     * @param creditNote the credit note to create
     * @return the created credit note
     */
    CreditNoteEntity createCreditNote(CreditNoteEntity creditNote);

    /**
     * Update an existing credit note.
     *
     * @param creditNote the credit note to update
     * @return the updated credit note
     */
    CreditNoteEntity updateCreditNote(CreditNoteEntity creditNote);

    /**
     * Update the status of a credit note.
     * Executed in a separate transaction.
     *
     * @param creditNoteId the ID of the credit note to update
     * @param newDecisionStatus new Decision status
     * @param newProcessingStatus new processing status
     * @param rejectionReason rejection reason in case of rejected credit note
     */
    void updateCreditNoteStatusInNewTransaction(Long creditNoteId, CreditNoteDecisionStatus newDecisionStatus,
                                                CreditNoteProcessingStatus newProcessingStatus, String rejectionReason);

    /**
     * Get a credit note by its ID.
     *
     * @param id the ID of the credit note to return
     * @return the requested credit note
     */
    CreditNoteEntity getCreditNoteById(Long id);

    /**
     * Get all credit notes for a specific agency.
     *
     * @param agencyId the agency identifier
     * @return a list of credit notes for the specified agency, empty list if nothing found
     */
    List<CreditNoteEntity> getCreditNotesForAgency(AgencyId agencyId);

    /**
     * get all credit note ids for an agency.
     *
     * @param agencyId agency identifier
     * @return ids for all credit notes for a specific agency.
     */
    List<Long> getCreditNoteIdsForAgency(AgencyId agencyId);

    /**
     * Find credit note entities based on various criteria.
     *
     * @param agencyId agency identifier
     * @param fromDate to filter credit note date from
     * @param toDate to filter credit note date to
     * @param creditNoteNumber credit note number to be filtered
     * @param decisionStatus credit note decision status filter
     * @param processingStatus credit note processing status filter
     * @param invoiceNumber invoice number filter
     * @param supplierId supplier Id filter
     * @return a list of credit notes for the specified agency, empty list if nothing found
     */
    List<CreditNoteEntity> findCreditNotes(AgencyId agencyId, LocalDateTime fromDate, LocalDateTime toDate,
                                           String creditNoteNumber, CreditNoteDecisionStatus decisionStatus,
                                           CreditNoteProcessingStatus processingStatus,
                                           String invoiceNumber,
                                           Long supplierId);

    /**
     * Check if a credit note with the given credit note number and supplier id already exists.
     *
     * @param agencyId the agency identifier.
     * @param creditNoteNumber the credit note number to check for.
     * @param supplierId the id of the supplier.
     * @return true if a credit note with the given number and supplier id exists, otherwise false.
     */
    boolean existsByCreditNoteNumberAndSupplierId(AgencyId agencyId, String creditNoteNumber, Long supplierId);

}
