/*
 * Declares a lookup that returns, for one agency, the record ids to synchronize, each paired with
 * its faust number. Failures surface as SQLException.
 */
package com.lorrovik.dl.materiallogistics.api.internal;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.sql.SQLException;
import java.util.List;
import java.util.Objects;

public interface MaterialLogisticsRecordIdLookup {
    List<RecordIdWithFaustNumber> getRecordIdsForSynchronization(AgencyId agencyId) throws SQLException;

    /**
     * Value pair whose equality covers both fields, so it works as a key in hash-based
     * collections.
     */
    class RecordIdWithFaustNumber {
        private final Long recordId;
        private final String faustNumber;

        public RecordIdWithFaustNumber(Long recordId, String faustNumber) {
            this.recordId = recordId;
            this.faustNumber = faustNumber;
        }

        public Long getRecordId() {
            return recordId;
        }

        public String getFaustNumber() {
            return faustNumber;
        }

        @Override
        public boolean equals(Object o) {
            // getClass() is used instead of instanceof, so a subclass instance never equals a base
            // instance. Objects.equals then compares both fields null-safely, so two pairs with
            // null recordId and equal faust numbers are equal.
            if (o == null || getClass() != o.getClass())
                return false;
            RecordIdWithFaustNumber that = (RecordIdWithFaustNumber) o;
            return Objects.equals(recordId, that.recordId) && Objects.equals(faustNumber, that.faustNumber);
        }

        @Override
        public int hashCode() {
            return Objects.hash(recordId, faustNumber);
        }
    }
}
