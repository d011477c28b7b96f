/*
 * Immutable outcome of processing one credit note, created only through two factories. A success
 * carries the entity and its warnings. A rejection carries no entity, an empty warning set and the
 * auto-rejected flag.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;

import java.util.Collections;
import java.util.Set;

import org.jspecify.annotations.Nullable;

public class CreditNoteProcessingResult {

  private final @Nullable CreditNoteEntity creditNoteEntity;
  private final Set<CreditNoteWarning> warnings;
  private final boolean autoRejected;

  private CreditNoteProcessingResult(@Nullable CreditNoteEntity entity, Set<CreditNoteWarning> warnings,
      boolean autoRejected) {
    this.creditNoteEntity = entity;
    // The set is wrapped, not copied, so later changes to the caller's set still show through
    // here.
    this.warnings = Collections.unmodifiableSet(warnings);
    this.autoRejected = autoRejected;
  }

  public static CreditNoteProcessingResult success(CreditNoteEntity entity, Set<CreditNoteWarning> warnings) {
    return new CreditNoteProcessingResult(entity, warnings, false);
  }

  public static CreditNoteProcessingResult rejected() {
    return new CreditNoteProcessingResult(null, Collections.emptySet(), true);
  }

  /**
   * Null exactly when the result came from rejected().
   */
  public @Nullable CreditNoteEntity getCreditNoteEntity() {
    return creditNoteEntity;
  }

  public Set<CreditNoteWarning> getWarnings() {
    return warnings;
  }

  public boolean isAutoRejected() {
    return autoRejected;
  }

  public boolean hasWarnings() {
    return !warnings.isEmpty();
  }

}
