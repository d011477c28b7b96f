/*
 * Persists a suspension record for a material loan: the loan id as a plain column, an optional
 * note and a reason. Three named queries go with it. Two fetch records for one or several loan ids
 * and skip rows flagged deleted; the third is a bulk update that clears notes for a set of loans.
 * The string constants are the query names that callers pass to the entity manager.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@NamedQueries({
        // The bulk update has no deleted filter, so it clears notes on deleted rows as well. JPA
        // bulk updates bypass loaded entities, so the update raises the version and the audit
        // fields itself, and entities already in memory keep their old note.
        @NamedQuery(name = MaterialLoanSuspendEntity.FETCH_BY_MATERIAL_LOAN_ID, query = "SELECT m FROM MaterialLoanSuspendEntity m WHERE m.materialLoanId = :materialLoanId AND m.deleted = false"),
        @NamedQuery(name = MaterialLoanSuspendEntity.FETCH_BY_MATERIAL_LOAN_IDS, query = "SELECT m FROM MaterialLoanSuspendEntity m WHERE m.materialLoanId IN :materialLoanIds AND m.deleted = false"),
        @NamedQuery(name = MaterialLoanSuspendEntity.ANONYMIZE_SUSPEND_NOTE_BY_MATERIAL_LOAN_IDS, query = "UPDATE MaterialLoanSuspendEntity m SET m.note = null, m.version = m.version + 1, " +
                "m.auditTrail.modifiedTime = :modifiedTime, m.auditTrail.modifiedBy = :modifiedBy WHERE m.materialLoanId IN :materialLoanIds")
})
@Entity
@Table(name = "MaterialLoanSuspend")
public class MaterialLoanSuspendEntity extends AbstractGenIdtEntity {

    public static final String FETCH_BY_MATERIAL_LOAN_ID = "MaterialLoanSuspendEntity.fetchByMaterialLoanId";
    public static final String FETCH_BY_MATERIAL_LOAN_IDS = "MaterialLoanSuspendEntity.fetchByMaterialLoanIds";
    public static final String ANONYMIZE_SUSPEND_NOTE_BY_MATERIAL_LOAN_IDS = "MaterialLoanSuspendEntity.anonymizeSuspendNoteByMaterialLoanIds";

    @NotNull
    @Column(name = "MaterialLoanId", nullable = false)
    private Long materialLoanId;

    @Column(name = "Note")
    private String note;

    @Column(name = "SuspendReason")
    @Enumerated(EnumType.STRING)
    private LoanSuspensionReason suspendReason;

    public MaterialLoanSuspendEntity() {
    }

    public MaterialLoanSuspendEntity(Long materialLoanId, String note, LoanSuspensionReason suspendReason) {
        this.materialLoanId = materialLoanId;
        this.note = note;
        this.suspendReason = suspendReason;
    }

    public Long getMaterialLoanId() {
        return materialLoanId;
    }

    public void setMaterialLoanId(Long materialLoanId) {
        this.materialLoanId = materialLoanId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    // Rows with no stored reason read as SUSPENDED, so this getter never returns null.
    public LoanSuspensionReason getSuspendReason() {
        return null == suspendReason ? LoanSuspensionReason.SUSPENDED : suspendReason;
    }

    public void setSuspendReason(LoanSuspensionReason suspendReason) {
        this.suspendReason = suspendReason;
    }
}
