/*
 * Tracks, per loaner and agency, the date an amount was exceeded and a running reminder count.
 * Named queries look rows up by one or many loaner ids, bulk-delete by loaner ids, list the ids of
 * an agency and project an agency's non-deleted rows into BalanceReminderExportDTO for CSV export.
 * AgencyIdVerifier is the only entity listener registered.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

/**
 * The DELETE query is a JPQL bulk statement: it runs directly against the table, does not trigger
 * entity listeners and leaves instances already loaded in the persistence context unchanged.
 */
@NamedQueries({
        // The export query calls the BalanceReminderExportDTO constructor by its fully qualified
        // name and argument order Long, LocalDate, Long, so moving that class or changing that
        // constructor breaks the query; b.deleted is a field inherited from the superclass.
        @NamedQuery(name = BalanceReminderCounterEntity.FIND_BALANCE_REMINDER_BY_LOANER_ID, query = "SELECT br FROM BalanceReminderCounterEntity br WHERE br.loanerId  = :loanerId"),
        @NamedQuery(name = BalanceReminderCounterEntity.FIND_BALANCE_REMINDERS_BY_LOANER_IDS, query = "SELECT br FROM BalanceReminderCounterEntity br WHERE br.loanerId IN (:loanerIds)"),
        @NamedQuery(name = BalanceReminderCounterEntity.DELETE_BY_LOANER_IDS, query = "DELETE FROM BalanceReminderCounterEntity br WHERE br.loanerId IN (:loanerIds)"),
        @NamedQuery(name = BalanceReminderCounterEntity.FIND_BALANCE_REMINDER_BY_AGENCY, query = "SELECT br.id FROM BalanceReminderCounterEntity br WHERE br.agencyId = :agencyId"),
        @NamedQuery(name = BalanceReminderCounterEntity.FETCH_BALANCE_REMINDERS_FOR_EXPORT, query = "SELECT NEW com.lorrovik.dl.balance.domain.BalanceReminderExportDTO(b.loanerId, b.amountExceededDate, b.reminderCount)" +
                " FROM BalanceReminderCounterEntity b WHERE b.agencyId = :agencyId AND b.deleted = false")})
@Entity
@Table(name = "BalanceReminderCounter")
@EntityListeners(AgencyIdVerifier.class)
public class BalanceReminderCounterEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FETCH_BALANCE_REMINDERS_FOR_EXPORT = "BalanceReminderCounterEntity.fetchBalanceRemindersForExport";
    public static final String FIND_BALANCE_REMINDER_BY_LOANER_ID = "BalanceReminderCounterEntity.findBalanceReminderByLoanerId";
    public static final String FIND_BALANCE_REMINDERS_BY_LOANER_IDS = "BalanceReminderCounterEntity.findBalanceRemindersByLoanerIds";
    public static final String DELETE_BY_LOANER_IDS = "BalanceReminderCounterEntity.deleteByLoanerIds";
    public static final String FIND_BALANCE_REMINDER_BY_AGENCY = "BalanceReminderCounterEntity.findBalanceReminderByAgency";


    @Column(name = "LoanerId")
    @NotNull
    private Long loanerId;

    @Column(name = "AgencyISIL")
    @NotNull
    private AgencyId agencyId;

    @NotNull
    @Column(nullable = false)
    private LocalDate amountExceededDate;

    // A primitive long cannot be null, so @NotNull cannot fail here, and every long has at most 19
    // digits, so @Digits always passes; new rows start at zero.
    @Digits(integer = 19, fraction = 0)
    @NotNull
    @Column(nullable = false)
    private long reminderCount = 0L;


    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(final Long loanerId) {
        this.loanerId = loanerId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDate getAmountExceededDate() {
        return amountExceededDate;
    }

    public void setAmountExceededDate(final LocalDate amountExceededDate) {
        this.amountExceededDate = amountExceededDate;
    }

    public long getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(final long reminderCount) {
        this.reminderCount = reminderCount;
    }

}
