/*
 * Contract for credit note handling. It covers taking in a UBL credit note document, searching and
 * reading stored credit notes and their lines, and the same pre-check, approve and reject
 * operations that the approval service declares.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;
import com.lorrovik.dl.creditnote.domain.CreditNoteLineEntity;
import com.lorrovik.dl.invoice.api.exception.InvoiceDocumentSchemaErrorException;
import com.lorrovik.dl.materialacquisition.order.domain.CreditNoteSearchParametersDTO;

import java.util.List;

import oasis.names.specification.ubl.schema.xsd.CreditNoteType;

public interface CreditNoteBLLService {

  /**
   * Takes the file name and source id alongside the UBL document and agency; schema errors are
   * reported through the checked exception.
   */
  void convertAndProcessCreditNote(CreditNoteType creditNote, AgencyId agencyId, String fileName, String sourceId)
      throws InvoiceDocumentSchemaErrorException;

  List<CreditNoteEntity> findCreditNotes(AgencyId agencyId, CreditNoteSearchParametersDTO searchParameters);

  CreditNoteEntity getCreditNoteById(Long creditNoteId);

  List<CreditNoteLineEntity> getCreditNoteDetails(Long creditNoteId);

  ApprovePreCheckResult preCheckApproval(AgencyId agencyId, Long creditNoteId);

  CreditNoteEntity approveCreditNote(AgencyId agencyId, Long creditNoteId, boolean isStrictAccount);

  CreditNoteEntity rejectCreditNote(AgencyId agencyId, Long creditNoteId, String reason);

}
