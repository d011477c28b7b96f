/*
 * Maps one row of the NationalRegistrySyncStatus table, which records a synchronization action for
 * a loaner together with its outcome and error text. It also declares the JPQL queries that
 * select, count, delete and update these rows, plus queries over NationalRegistryLastUpdateEntity
 * and NationalRegistryFailedLoanerSyncEntity. A row points either to a live LoanerEntity or, when
 * loaner is null, to the pair loanerIdForDeletedPatron and libraryCardNumberForDeletedPatron, and
 * UPDATE_PROCESSED_ENTRY matches on whichever of the two it is given. Callers find queries through
 * the NamedQuery enum, whose constants resolve to the same Names strings that the annotations
 * register.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Status tests are written as "syncStatus IS NULL OR syncStatus != 'SUCCEEDED'" because in SQL a
 * NULL compared with != is unknown, so without the IS NULL branch rows that never got a status
 * would drop out of every to-process selection. The DELETE and UPDATE statements run as JPQL bulk
 * operations, which go straight to the database and leave instances already loaded in the
 * persistence context unchanged.
 */
@NamedQueries({
        // Loads whole entities by primary key and is the only query here without an agencyId
        // filter, so the ids passed in alone decide the scope. Ids from the id-only queries, such
        // as FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER, can be passed back here to load the full
        // rows.
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_BY_IDS,
                query = "SELECT nrsse FROM NationalRegistrySyncStatusEntity nrsse WHERE nrsse.id IN :syncStatusIds"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER,
                query = "SELECT nrsse.id " +
                        "FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus != 'SUCCEEDED')" +
                        "AND nrsse.deleted = false"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER,
                query = "SELECT nrsse " +
                        "FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND (nrsse.syncStatus != 'SUCCEEDED' OR nrsse.syncStatus IS NULL)" +
                        "AND nrsse.deleted = false " +
                        "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_CREATE_OR_UPDATE_SYNC_STATUS_ENTRIES_FOR_LOANER,
                query = "SELECT nrsse " +
                        "FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND nrsse.deleted = false " +
                        "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)" +
                        "ORDER BY nrsse.auditTrail.modifiedTime DESC"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER,
                query = "SELECT COUNT(nrsse) " +
                        "FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND (nrsse.syncStatus != 'SUCCEEDED' OR nrsse.syncStatus IS NULL)" +
                        "AND nrsse.deleted = false " +
                        "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_PREVIOUS_ENTRIES_FOR_LOANER,
                query = "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND ((nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId) OR " +
                        "(nrsse.loanerIdForDeletedPatron = :loanerId))" +
                        "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus != 'SUCCEEDED')"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_PREVIOUS_SUCCEEDED_GENERAL_UPDATES_FOR_LOANER,
                query = "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId) " +
                        "AND nrsse.action = 'GENERAL_UPDATE' AND nrsse.syncStatus = 'SUCCEEDED'"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.UPDATE_PROCESSED_ENTRY,
                query = "UPDATE NationalRegistrySyncStatusEntity " +
                        "SET syncStatus = :syncStatus, syncError = :syncError, version = version + 1, " +
                        "auditTrail.modifiedTime = :modifiedTime, auditTrail.modifiedBy = :modifiedBy " +
                        "WHERE ID in ( " +
                        "  SELECT MAX(nrsse.id) FROM NationalRegistrySyncStatusEntity nrsse " +
                        "   WHERE ((:loanerId IS NOT NULL AND loaner.id = :loanerId) OR " +
                        "   (:loanerId IS NULL AND loanerIdForDeletedPatron = :loanerIdForDeletedPatron AND libraryCardNumberForDeletedPatron = :cardNumberForDeletedPatron)) " +
                        "   AND agencyId = :agencyId " +
                        "   AND (syncStatus IS NULL OR syncStatus != 'SUCCEEDED'))"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_IDS_BY_AGENCY_ID,
                query = "SELECT nrsse.id " +
                        "FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS,
                query = "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                        "WHERE nrsse.agencyId = :agencyId " +
                        "AND nrsse.loaner.id in :loanerIds " +
                        "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus = 'FAILED')"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LATEST_UPDATE_TIME,
                query = "SELECT MAX(nu.lastUpdate) FROM NationalRegistryLastUpdateEntity nu " +
                        "WHERE nu.agencyId = :agencyId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LATEST_UPDATE_ON_LOANER,
                query = "SELECT lu FROM NationalRegistryLastUpdateEntity lu " +
                        "WHERE lu.agencyId = :agencyId " +
                        "AND lu.loanerId = :loanerId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ERROR_BY_LOANER,
                query = "SELECT fls FROM NationalRegistryFailedLoanerSyncEntity fls " +
                        "WHERE fls.agencyId = :agencyId " +
                        "AND fls.loanerId = :loanerId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_FAILED_LOANER_SYNCHRONIZATIONS,
                query = "SELECT fls FROM NationalRegistryFailedLoanerSyncEntity fls " +
                        "WHERE fls.agencyId = :agencyId " +
                        "AND fls.retries <= :maxRetries"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_SYNC_ERROR_FOR_LOANER,
                query = "DELETE FROM NationalRegistryFailedLoanerSyncEntity fls " +
                        "WHERE fls.agencyId = :agencyId " +
                        "AND fls.loanerId = :loanerId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_LAST_UPDATE_FOR_LOANER,
                query = "DELETE FROM NationalRegistryLastUpdateEntity lu " +
                        "WHERE lu.agencyId = :agencyId " +
                        "AND lu.loanerId = :loanerId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID,
                query = "SELECT fls.id " +
                        "FROM NationalRegistryFailedLoanerSyncEntity fls " +
                        "WHERE fls.agencyId = :agencyId"
        ),
        @jakarta.persistence.NamedQuery(
                name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID,
                query = "SELECT lu.id " +
                        "FROM NationalRegistryLastUpdateEntity lu " +
                        "WHERE lu.agencyId = :agencyId"
        ),
})
@Entity
@Table(name = "NationalRegistrySyncStatus")
@EntityListeners(AgencyIdVerifier.class)
public class NationalRegistrySyncStatusEntity extends AbstractGenIdtEntity implements
        IsAgencyResource, NationalRegistrySynchronizationPayload {

  // Optional link to the live loaner. The loaner queries guard with "loaner IS NOT NULL", so a row
  // where this is null can only be reached through loanerIdForDeletedPatron.
  @ManyToOne()
  @JoinColumn(name = "LoanerId")
  private LoanerEntity loaner;

  // Card number kept for a row whose loaner is gone; UPDATE_PROCESSED_ENTRY uses it with
  // loanerIdForDeletedPatron to pick the row when no loaner id is passed, and validation rejects
  // values over 255 characters.
  @Column(name = "LibraryCardNumberForDeletedPatron")
  @Size(max = 255, message = "LibraryCardNumberForDeletedPatron should be of maximum {max} characters.")
  private String libraryCardNumberForDeletedPatron;

  // Required; every query except FETCH_BY_IDS filters on this column.
  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  // Stored as the enum constant name, which is why the queries can compare it with literals such
  // as 'SUCCEEDED' and 'FAILED'. Null counts as not succeeded in every to-process query.
  @Column(name = "SyncStatus")
  @Enumerated(EnumType.STRING)
  private NationalRegistrySynchronizationSuccessType syncStatus;

  // Written together with syncStatus by UPDATE_PROCESSED_ENTRY.
  @Column(name = "SyncError")
  private String syncError;

  // Required and stored by name; DELETE_PREVIOUS_SUCCEEDED_GENERAL_UPDATES_FOR_LOANER removes only
  // rows whose value is 'GENERAL_UPDATE' and whose status is SUCCEEDED.
  @NotNull
  @Column(name = "Action")
  @Enumerated(EnumType.STRING)
  private NationalRegistrySynchronizationActionType action;

  // A plain number column, not a join, so it still identifies the patron once the loaner row is
  // gone. DELETE_PREVIOUS_ENTRIES_FOR_LOANER matches :loanerId against both this and loaner.id.
  @Column(name = "LoanerIdForDeletedPatron")
  private Long loanerIdForDeletedPatron;

  @Override
  public LoanerEntity getLoaner() {
    return loaner;
  }

  public void setLoaner(LoanerEntity loaners) {
    loaner = loaners;
  }

  @Override
  public String getLibraryCardNumberForDeletedPatron() {
    return libraryCardNumberForDeletedPatron;
  }

  // Unlike the other setters, this one returns the entity so that calls can be chained.
  public NationalRegistrySyncStatusEntity setLibraryCardNumberForDeletedPatron(
      String libraryCardNumberForDeletedPatron) {
    this.libraryCardNumberForDeletedPatron = libraryCardNumberForDeletedPatron;
    return this;
  }

  @Override
  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public NationalRegistrySynchronizationSuccessType getSyncStatus() {
    return this.syncStatus;
  }

  public void setSyncStatus(NationalRegistrySynchronizationSuccessType syncStatus) {
    this.syncStatus = syncStatus;
  }

  public String getSyncError() {
    return this.syncError;
  }

  public void setSyncError(String syncError) {
    this.syncError = syncError;
  }

  @Override
  public NationalRegistrySynchronizationActionType getAction() {
    return this.action;
  }

  public void setAction(NationalRegistrySynchronizationActionType action) {
    this.action = action;
  }

  @Override
  public Long getLoanerIdForDeletedPatron() {
    return this.loanerIdForDeletedPatron;
  }

  public void setLoanerIdForDeletedPatron(Long loanerIdForDeletedPatron) {
    this.loanerIdForDeletedPatron = loanerIdForDeletedPatron;
  }

  // A constant's name need not equal its string: FETCH_LATEST_UPDATE resolves to the query
  // registered as FETCH_LATEST_UPDATE_ON_LOANER.
  public enum NamedQuery implements AbstractEntity.NamedQuery {
    FETCH_BY_IDS(Names.FETCH_BY_IDS),
    /**
     * Returns ids only, for all non-deleted, unsucceeded rows of the agency regardless of loaner,
     * including deleted-patron rows that have no loaner.
     */
    FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER(Names.FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER),
    FETCH_SYNC_ENTRIES_TO_PROCESS(Names.FETCH_SYNC_ENTRIES_TO_PROCESS),
    /**
     * Its WHERE clause is identical to that of FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER, so the
     * count equals that query's row count only while the two are kept in step.
     */
    COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER(Names.COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER),
    FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER(Names.FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER),
    /**
     * Changes at most one row per call: the subquery takes MAX(id) over the agency's unsucceeded
     * rows for the loaner or, when :loanerId is null, for the deleted-patron id and card number.
     * With rows 10 (null), 12 (FAILED) and 15 (SUCCEEDED) for loaner 7, MAX gives 12, so only row
     * 12 is updated. If nothing matches, MAX yields null and no row changes. The version is raised
     * by hand because a bulk update does not apply versioning itself.
     */
    UPDATE_PROCESSED_ENTRY(Names.UPDATE_PROCESSED_ENTRY),
    /**
     * Removes every unsucceeded row of the loaner, matched on loaner.id or
     * loanerIdForDeletedPatron, with no test on the deleted flag; SUCCEEDED rows stay.
     */
    DELETE_PREVIOUS_ENTRIES_FOR_LOANER(Names.DELETE_PREVIOUS_ENTRIES_FOR_LOANER),
    /**
     * Returns every row id of the agency, with no status or deleted filter.
     */
    FETCH_IDS_BY_AGENCY_ID(Names.FETCH_IDS_BY_AGENCY_ID),
    /**
     * Deletes only rows with a null or FAILED status for the listed loaners, so any other status
     * survives. Rows without a loaner never match, because the loaner.id path joins to the loaner.
     */
    DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS(Names.DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS),
    CARD_NUMBER_FOR_DELETED_PATRON(Names.CARD_NUMBER_FOR_DELETED_PATRON),
    /**
     * Reads NationalRegistryLastUpdateEntity; MAX over no matching rows yields null, so an agency
     * with no recorded update gets null back.
     */
    FETCH_LATEST_UPDATE_TIME(Names.FETCH_LATEST_UPDATE_TIME),
    UPDATE_LOANER_LAST_UPDATE(Names.UPDATE_LOANER_LAST_UPDATE),
    FETCH_LATEST_UPDATE(Names.FETCH_LATEST_UPDATE_ON_LOANER),
    /**
     * The bound is inclusive: with maxRetries 3, rows at 3 retries are returned and rows at 4 are
     * not.
     */
    FETCH_FAILED_LOANER_SYNCHRONIZATIONS(Names.FETCH_FAILED_LOANER_SYNCHRONIZATIONS),
    FETCH_SYNC_ERROR_BY_LOANER(Names.FETCH_SYNC_ERROR_BY_LOANER),
    /**
     * Deletes from NationalRegistryFailedLoanerSyncEntity, matched by agency and loaner id.
     */
    DELETE_SYNC_ERROR_FOR_LOANER(Names.DELETE_SYNC_ERROR_FOR_LOANER),
    FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID(Names.FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID),
    FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID(Names.FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID);

    private final String queryName;

    NamedQuery(final String queryName) {
      this.queryName = queryName;
    }

    @Override
    public String getQueryName() {
      return queryName;
    }

    /**
     * Annotation attributes need compile-time constants, which is why the annotations use these
     * static final strings rather than the enum.
     */
    public static class Names {
      public static final String FETCH_SYNC_ENTRIES_TO_PROCESS = "fetchSyncEntriesToProcess";
      public static final String FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER = "NationalRegistrySyncStatusEntity.fetchEntryIdsToProcessForThrottler";
      public static final String COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER = "NationalRegistrySyncStatusEntity.countSyncEntriesToProcessForLoaner";
      public static final String FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER = "NationalRegistrySyncStatusEntity.fetchSyncEntriesToProcessForLoaner";

      public static final String FETCH_CREATE_OR_UPDATE_SYNC_STATUS_ENTRIES_FOR_LOANER = "NationalRegistrySyncStatusEntity.fetchSyncStatusEntriesForLoaner";

      public static final String UPDATE_PROCESSED_ENTRY = "NationalRegistrySyncStatusEntity.updateProcessedEntry";
      public static final String DELETE_PREVIOUS_ENTRIES_FOR_LOANER = "NationalRegistrySyncStatusEntity.deletePreviousEntriesForLoaner";
      public static final String DELETE_PREVIOUS_SUCCEEDED_GENERAL_UPDATES_FOR_LOANER = "NationalRegistrySyncStatusEntity.deletePreviousSucceededGeneralUpdatesForLoaner";
      public static final String FETCH_IDS_BY_AGENCY_ID = "NationalRegistrySyncStatusEntity.fetchIdsByAgencyId";
      public static final String FETCH_BY_IDS = "NationalRegistrySyncStatusEntity.fetchByIds";
      public static final String DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS = "NationalRegistrySyncStatusEntity.deleteEntriesForUnprocessedLoanerIds";
      public static final String CARD_NUMBER_FOR_DELETED_PATRON = "cardNumberForDeletedPatron";
      public static final String FETCH_LATEST_UPDATE_TIME = "NationalRegistrySyncStatusEntity.fetchLatestUpdateTime";
      public static final String UPDATE_LOANER_LAST_UPDATE = "updateLoanerLastUpdate";
      public static final String FETCH_LATEST_UPDATE_ON_LOANER = "NationalRegistrySyncStatusEntity.fetchLatestUpdate";
      public static final String FETCH_FAILED_LOANER_SYNCHRONIZATIONS = "NationalRegistrySyncStatusEntity.fetchFailedLoanerSynchronizations";
      public static final String FETCH_SYNC_ERROR_BY_LOANER = "NationalRegistrySyncStatusEntity.fetchSyncErrorByLoaner";
      public static final String DELETE_SYNC_ERROR_FOR_LOANER = "NationalRegistrySyncStatusEntity.deleteSyncErrorForLoaner";
      public static final String DELETE_LAST_UPDATE_FOR_LOANER = "NationalRegistrySyncStatusEntity.deleteLastUpdateForLoaner";
      public static final String FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID = "NationalRegistrySyncStatusEntity.fetchSyncErrorIdsByAgencyId";
      public static final String FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID = "NationalRegistrySyncStatusEntity.fetchLastUpdateIdsByAgencyId";

      private Names() {
      }
    }
  }
}
