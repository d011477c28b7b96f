/*
 * Reports the outcome of handling a credit note. It is either a success with an entity and
 * warnings, or an automatic rejection with no entity and no warnings. The private constructor
 * forces callers through the two factories, which keep autoRejected and a null entity in step.
 */
package com.lorrovik.dl.materialacquisition.order.api;

import com.lorrovik.dl.creditnote.domain.CreditNoteEntity;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

public class CreditNoteProcessingResult {
    @Nullable
    private final CreditNoteEntity creditNoteEntity;
    private final Set<CreditNoteWarning> warnings;
    private final boolean autoRejected;

    private CreditNoteProcessingResult(@Nullable CreditNoteEntity creditNoteEntity, Set<CreditNoteWarning> warnings, boolean autoRejected) {
        this.creditNoteEntity = creditNoteEntity;
        // Wraps the caller's set in a read-only view without copying it, so later changes to that
        // set still show through. A null set throws here.
        this.warnings = Collections.unmodifiableSet(warnings);
        this.autoRejected = autoRejected;
    }

    public static CreditNoteProcessingResult success(CreditNoteEntity creditNoteEntity, Set<CreditNoteWarning> warnings) {
        return new CreditNoteProcessingResult(creditNoteEntity, warnings, false);
    }

    public static CreditNoteProcessingResult rejected() {
        return new CreditNoteProcessingResult(null, Collections.emptySet(), true);
    }

    @Nullable
    public CreditNoteEntity getCreditNoteEntity() {
        return creditNoteEntity;
    }

    public Set<CreditNoteWarning> getWarnings() {
        return warnings;
    }

    public boolean isAutoRejected() {
        return autoRejected;
    }


    /**
     * Always false for rejected results, since rejected() passes an empty set.
     */
    public boolean hasWarnings() {
        return !warnings.isEmpty();
    }

}
