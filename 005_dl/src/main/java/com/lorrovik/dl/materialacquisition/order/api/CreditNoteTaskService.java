/*
 * Contract for creating a task about a received credit note and its warnings, returning a boolean.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;

import java.util.Set;

public interface CreditNoteTaskService {

  boolean createCreditNoteReceivedTask(CreditNoteEntity creditNote, Set<CreditNoteWarning> warnings);

}
