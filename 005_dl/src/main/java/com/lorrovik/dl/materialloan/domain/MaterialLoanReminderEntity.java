/*
 * Persists one reminder for a material loan: a many-to-one link to the loan, the reminder type, a
 * count and the return date the reminder referred to. The convenience constructor starts the count
 * at 1 and takes a snapshot of the loan's return date at that moment.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

@Entity(name = "MaterialLoanReminder")
@Table
public class MaterialLoanReminderEntity extends AbstractGenIdtEntity {
    /**
     * Required link; both validation and the optional=false mapping reject a reminder without a
     * loan.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "MaterialLoanId")
    private MaterialLoanEntity materialLoan;

    @Digits(integer = 19, fraction = 0)
    @NotNull
    @Column(nullable = false)
    private long reminderCount;

    /**
     * Stored as the constant's name, so renaming a ReminderType constant breaks the reading of
     * existing rows.
     */
    @NotNull
    @Column(nullable = false)
    @Enumerated(EnumType.STRING)
    private ReminderType type;

    @NotNull
    @Column
    private LocalDate returnDate;

    public MaterialLoanReminderEntity() {}

    /**
     * The loan must be non-null, since its return date is read here; later changes to the loan's
     * return date do not update this copy.
     */
    public MaterialLoanReminderEntity(MaterialLoanEntity materialLoan, ReminderType type) {
        this.materialLoan = materialLoan;
        this.type = type;
        this.reminderCount = 1;
        this.returnDate = materialLoan.getReturnDate();
    }

    public MaterialLoanEntity getMaterialLoan() {
        return materialLoan;
    }

    public void setMaterialLoan(MaterialLoanEntity materialLoan) {
        this.materialLoan = materialLoan;
    }

    public ReminderType getType() {
        return type;
    }

    public void setType(ReminderType type) {
        this.type = type;
    }

    public long getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(long reminderCount) {
        this.reminderCount = reminderCount;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public enum ReminderType {
        RETURN_DATE_APPROACHING, RETURN_DATE_EXCEEDED, SECOND_RETURN_DATE_EXCEEDED,
        THIRD_RETURN_DATE_EXCEEDED
    }
}
