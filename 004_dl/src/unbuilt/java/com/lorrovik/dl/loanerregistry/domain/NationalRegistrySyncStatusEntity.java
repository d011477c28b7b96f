/*
 * Maps one row of the NationalRegistrySyncStatus table: a pending or finished synchronization of a
 * loaner, or of a deleted patron identified by id and card number, with its action and outcome.
 * Its getters implement the payload interface. The class also declares the named queries for
 * NationalRegistryLastUpdateEntity and NationalRegistryFailedLoanerSyncEntity, and callers reach
 * them all through the nested NamedQuery enum. Callers can select pending row ids per agency,
 * fetch those rows by id, then write each outcome back with UPDATE_PROCESSED_ENTRY.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A row counts as pending when syncStatus is null or anything other than SUCCEEDED. Because != on
 * a null column yields unknown in SQL, each pending filter adds IS NULL explicitly. The fetch and
 * count queries for pending work also skip rows with the deleted flag set, while the bulk DELETE
 * and UPDATE queries do not test it. DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS is narrower: it
 * removes only null or FAILED rows, so rows with a specific outcome such as CPR_MISSING_ON_LOANER
 * survive it.
 */
@NamedQueries({
        // FETCH_BY_IDS is the only query here without an agency filter, so the id list alone
        // decides which rows load. FETCH_CREATE_OR_UPDATE_SYNC_STATUS_ENTRIES_FOR_LOANER returns
        // every non-deleted row of a loaner whatever its status, newest modification first.
        // FETCH_FAILED_LOANER_SYNCHRONIZATIONS compares with <=, so with maxRetries 3 a row with
        // retries 3 is still returned. FETCH_LATEST_UPDATE_TIME aggregates with MAX, which yields
        // null when the agency has no rows.
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_BY_IDS, query = "" +
                "SELECT nrsse " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.id IN :syncStatusIds"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER, query = "" +
                "SELECT nrsse.id " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus != 'SUCCEEDED')" +
                "AND nrsse.deleted = false"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER, query = "" +
                "SELECT nrsse " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND (nrsse.syncStatus != 'SUCCEEDED' OR nrsse.syncStatus IS NULL)" +
                "AND nrsse.deleted = false " +
                "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_CREATE_OR_UPDATE_SYNC_STATUS_ENTRIES_FOR_LOANER, query = "" +
                "SELECT nrsse " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND nrsse.deleted = false " +
                "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)" +
                "ORDER BY nrsse.auditTrail.modifiedTime DESC"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER, query = "" +
                "SELECT COUNT(nrsse) " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND (nrsse.syncStatus != 'SUCCEEDED' OR nrsse.syncStatus IS NULL)" +
                "AND nrsse.deleted = false " +
                "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId)"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_PREVIOUS_ENTRIES_FOR_LOANER, query = "" +
                "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND ((nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId) OR (nrsse.loanerIdForDeletedPatron = :loanerId))" +
                "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus != 'SUCCEEDED')"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_PREVIOUS_SUCCEEDED_GENERAL_UPDATES_FOR_LOANER, query = "" +
                "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND (nrsse.loaner IS NOT NULL AND nrsse.loaner.id = :loanerId) " +
                "AND nrsse.action = 'GENERAL_UPDATE' " +
                "AND nrsse.syncStatus = 'SUCCEEDED'"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.UPDATE_PROCESSED_ENTRY, query = "" +
                "UPDATE NationalRegistrySyncStatusEntity " +
                "SET syncStatus = :syncStatus, syncError = :syncError, version = version + 1, auditTrail.modifiedTime = :modifiedTime, auditTrail.modifiedBy = :modifiedBy " +
                "WHERE ID in (" +
                "   SELECT MAX(nrsse.id) FROM NationalRegistrySyncStatusEntity nrsse " +
                "   WHERE ((:loanerId IS NOT NULL AND loaner.id = :loanerId) OR " +
                "   (:loanerId IS NULL AND loanerIdForDeletedPatron = :loanerIdForDeletedPatron AND libraryCardNumberForDeletedPatron = :cardNumberForDeletedPatron)) " +
                "   AND agencyId = :agencyId " +
                "   AND (syncStatus IS NULL OR syncStatus != 'SUCCEEDED'))"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_IDS_BY_AGENCY_ID, query = "" +
                "SELECT nrsse.id " +
                "FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS, query = "" +
                "DELETE FROM NationalRegistrySyncStatusEntity nrsse " +
                "WHERE nrsse.agencyId = :agencyId " +
                "AND nrsse.loaner.id in :loanerIds " +
                "AND (nrsse.syncStatus IS NULL OR nrsse.syncStatus = 'FAILED')"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LATEST_UPDATE_TIME, query = "" +
                "SELECT MAX(nu.lastUpdate) " +
                "FROM NationalRegistryLastUpdateEntity nu " +
                "WHERE nu.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LATEST_UPDATE_ON_LOANER, query = "" +
                "SELECT lu " +
                "FROM NationalRegistryLastUpdateEntity lu " +
                "WHERE lu.agencyId = :agencyId " +
                "AND lu.loanerId = :loanerId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ERROR_BY_LOANER, query = "" +
                "SELECT fls " +
                "FROM NationalRegistryFailedLoanerSyncEntity fls " +
                "WHERE fls.agencyId = :agencyId " +
                "AND fls.loanerId = :loanerId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_FAILED_LOANER_SYNCHRONIZATIONS, query = "" +
                "SELECT fls " +
                "FROM NationalRegistryFailedLoanerSyncEntity fls " +
                "WHERE fls.agencyId = :agencyId " +
                "AND fls.retries <= :maxRetries"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_SYNC_ERROR_FOR_LOANER, query = "" +
                "DELETE FROM NationalRegistryFailedLoanerSyncEntity fls " +
                "WHERE fls.agencyId = :agencyId " +
                "AND fls.loanerId = :loanerId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.DELETE_LAST_UPDATE_FOR_LOANER, query = "" +
                "DELETE FROM NationalRegistryLastUpdateEntity lu " +
                "WHERE lu.agencyId = :agencyId " +
                "AND lu.loanerId = :loanerId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID, query = "" +
                "SELECT fls.id " +
                "FROM NationalRegistryFailedLoanerSyncEntity fls " +
                "WHERE fls.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = NationalRegistrySyncStatusEntity.NamedQuery.Names.FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID, query = "" +
                "SELECT lu.id " +
                "FROM NationalRegistryLastUpdateEntity lu " +
                "WHERE lu.agencyId = :agencyId")
})

@Entity
@Table(name = "NationalRegistrySyncStatus")
@EntityListeners(AgencyIdVerifier.class)
public class NationalRegistrySyncStatusEntity extends AbstractGenIdtEntity implements IsAgencyResource, NationalRegistrySynchronizationPayload {

    // Many-to-one link through the LoanerId column. The loaner-scoped queries test loaner IS NOT
    // NULL before comparing loaner.id, so a row with no loaner set never matches them by loaner.
    @ManyToOne
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    // Together with loanerIdForDeletedPatron, this is the identity UPDATE_PROCESSED_ENTRY matches
    // when it is called with a null loanerId. Both values must equal the row's for the update to
    // reach it. Bean validation caps it at 255 characters.
    @Column(name = "LibraryCardNumberForDeletedPatron")
    @Size(max = 255, message = "LibraryCardNumberForDeletedPatron should be of maximum {max} characters.")
    private String libraryCardNumberForDeletedPatron;

    // Required. Every named query in this class except FETCH_BY_IDS filters on it, and the class
    // registers AgencyIdVerifier as an entity listener.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Stored by enum name, and the queries compare it to string literals, so renaming SUCCEEDED or
    // FAILED changes what they match. UPDATE_PROCESSED_ENTRY sets it on one row only: the highest
    // id among the non-succeeded rows for the given loaner and agency. Example: loaner 7 with
    // pending rows 10 and 12 gets the status on row 12, and row 10 stays pending. That query adds
    // 1 to version itself, because a bulk JPQL update does not increment the version on its own.
    @Column(name = "SyncStatus")
    @Enumerated(EnumType.STRING)
    private NationalRegistrySynchronizationSuccessType syncStatus;

    // Among the queries, only UPDATE_PROCESSED_ENTRY writes this, and it does so together with
    // syncStatus.
    @Column(name = "SyncError")
    private String syncError;

    // Required and stored by name. DELETE_PREVIOUS_SUCCEEDED_GENERAL_UPDATES_FOR_LOANER matches
    // the literal 'GENERAL_UPDATE', so it removes only succeeded general updates and leaves
    // succeeded deletions and consent additions in place.
    @NotNull
    @Column(name = "Action")
    @Enumerated(EnumType.STRING)
    private NationalRegistrySynchronizationActionType action;

    // Loaner id kept as a plain number rather than a relation. DELETE_PREVIOUS_ENTRIES_FOR_LOANER
    // matches pending rows either by loaner.id or by this value. UPDATE_PROCESSED_ENTRY matches
    // this value together with the card number when no loanerId is passed.
    @Column(name = "LoanerIdForDeletedPatron")
    private Long loanerIdForDeletedPatron;

    // These overriding getters are the NationalRegistrySynchronizationPayload implementation, so
    // an entity can be passed wherever the payload is expected.
    @Override
    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaners) {
        this.loaner = loaners;
    }

    @Override
    public String getLibraryCardNumberForDeletedPatron() {
        return libraryCardNumberForDeletedPatron;
    }

    // Unlike the other setters, returns this so calls can be chained.
    public NationalRegistrySyncStatusEntity setLibraryCardNumberForDeletedPatron(String libraryCardNumberForDeletedPatron) {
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
        return syncStatus;
    }

    public void setSyncStatus(NationalRegistrySynchronizationSuccessType syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getSyncError() {
        return syncError;
    }

    public void setSyncError(String syncError) {
        this.syncError = syncError;
    }

    @Override
    public NationalRegistrySynchronizationActionType getAction() {
        return action;
    }

    public void setAction(NationalRegistrySynchronizationActionType action) {
        this.action = action;
    }

    @Override
    public Long getLoanerIdForDeletedPatron() {
        return loanerIdForDeletedPatron;
    }

    public void setLoanerIdForDeletedPatron(Long loanerIdForDeletedPatron) {
        this.loanerIdForDeletedPatron = loanerIdForDeletedPatron;
    }

    // Each constant carries the registered query name that getQueryName returns. A constant's name
    // does not always equal its Names field: FETCH_LATEST_UPDATE uses
    // FETCH_LATEST_UPDATE_ON_LOANER.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_BY_IDS(Names.FETCH_BY_IDS),
        FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER(Names.FETCH_ENTRY_IDS_TO_PROCESS_FOR_THROTTLER),
        FETCH_SYNC_ENTRIES_TO_PROCESS(Names.FETCH_SYNC_ENTRIES_TO_PROCESS),
        COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER(Names.COUNT_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER),
        FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER(Names.FETCH_SYNC_ENTRIES_TO_PROCESS_FOR_LOANER),
        UPDATE_PROCESSED_ENTRY(Names.UPDATE_PROCESSED_ENTRY),
        DELETE_PREVIOUS_ENTRIES_FOR_LOANER(Names.DELETE_PREVIOUS_ENTRIES_FOR_LOANER),
        FETCH_IDS_BY_AGENCY_ID(Names.FETCH_IDS_BY_AGENCY_ID),
        DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS(Names.DELETE_ENTRIES_FOR_UNPROCESSED_LOANER_IDS),
        CARD_NUMBER_FOR_DELETED_PATRON(Names.CARD_NUMBER_FOR_DELETED_PATRON),
        FETCH_LATEST_UPDATE_TIME(Names.FETCH_LATEST_UPDATE_TIME),
        UPDATE_LOANER_LAST_UPDATE(Names.UPDATE_LOANER_LAST_UPDATE),
        FETCH_LATEST_UPDATE(Names.FETCH_LATEST_UPDATE_ON_LOANER),
        FETCH_FAILED_LOANER_SYNCHRONIZATIONS(Names.FETCH_FAILED_LOANER_SYNCHRONIZATIONS),
        FETCH_SYNC_ERROR_BY_LOANER(Names.FETCH_SYNC_ERROR_BY_LOANER),
        DELETE_SYNC_ERROR_FOR_LOANER(Names.DELETE_SYNC_ERROR_FOR_LOANER),
        FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID(Names.FETCH_SYNC_ERROR_IDS_BY_AGENCY_ID),
        FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID(Names.FETCH_LAST_UPDATE_IDS_BY_AGENCY_ID);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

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

            /**
             * Private, so this holder of constants cannot be instantiated.
             */
            private Names() {

            }
        }
    }
}
