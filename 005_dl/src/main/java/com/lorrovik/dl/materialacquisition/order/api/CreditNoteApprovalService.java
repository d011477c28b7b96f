/*
 * Contract for the approval step of a credit note: a pre-check that reports account problems, plus
 * approve and reject calls that each return the credit note entity.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;

public interface CreditNoteApprovalService {

  ApprovePreCheckResult preCheckApproval(AgencyId agencyId, Long creditNoteId);

  CreditNoteEntity approveCreditNote(AgencyId agencyId, Long creditNoteId, boolean isStrictAccount);

  CreditNoteEntity rejectCreditNote(AgencyId agencyId, Long creditNoteId, String reason);

}
