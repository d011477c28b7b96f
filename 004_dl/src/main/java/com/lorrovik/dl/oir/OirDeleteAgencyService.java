/*
 * Declares per-agency lookups of rows to delete, each returned as TableData pairing an entity
 * class with the ids of its rows.
 */
package com.lorrovik.dl.oir;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.List;

public interface OirDeleteAgencyService {
    TableData findDebtorAccountIds(AgencyId agencyId);

    TableData findOirIncomingRequestLogs(AgencyId agencyId);

    TableData findOirOutgoingRequestLogs(AgencyId agencyId);

    /**
     * Unlike the other methods, takes no agency and returns only an entity class, with no ids.
     */
    Class getOirSynchronizationTimeEntityClass();

    TableData findOirMessageDistributorLogs(AgencyId agencyId);

    /**
     * Immutable holder; getIds returns the stored list itself, not a copy.
     */
    class TableData {

        private final Class<?> entityClass;
        private final List<Long> ids;

        public TableData(Class<?> entityClass, List<Long> ids) {
            this.entityClass = entityClass;
            this.ids = ids;
        }

        public Class<?> getEntityClass() {
            return entityClass;
        }

        public List<Long> getIds() {
            return ids;
        }
    }
}
