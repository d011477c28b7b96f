/*
 * Stores a long checksum tied to an agency, with named queries that fetch either the records or
 * only their ids for a given agency. The NamedQuery enum wraps the query names, so callers can
 * pass a constant wherever AbstractEntity.NamedQuery is expected. Names keeps the same strings as
 * compile-time constants that the annotations can reference, so the enum and the annotations
 * cannot drift apart. The entity exposes its agency through IsAgencyResource and is registered
 * with the AgencyIdVerifier listener.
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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

/**
 * Both queries bind :agencyId. No unique constraint is declared on agencyId, so the first query
 * can return more than one row.
 */
@NamedQueries({
        @jakarta.persistence.NamedQuery(name = UCImportChecksumEntity.NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM,
                    query = "SELECT ic FROM UCImportChecksumEntity ic WHERE ic.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = UCImportChecksumEntity.NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY,
                    query = "SELECT ic.id FROM UCImportChecksumEntity ic WHERE ic.agencyId = :agencyId")})
@Entity
@Table(name = "UCImportChecksum")
@EntityListeners({AgencyIdVerifier.class})
public class UCImportChecksumEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The field is a primitive, so @NotNull can never fail here; a checksum that is never set is
    // stored as 0.
    @NotNull
    @Column(nullable = false)
    private long checksum;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }

    // Each constant's query name comes from Names, the same source the annotations use, so
    // getQueryName always returns a name that is declared above.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FIND_UC_IMPORT_CHECKSUM(Names.FIND_UC_IMPORT_CHECKSUM),
        FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY(Names.FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        static class Names { // Using inner class because annotations complains about variables not being constants

            static final String FIND_UC_IMPORT_CHECKSUM = "UCImportChecksumEntity.findUcImportChecksum";
            static final String FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY = "UCImportChecksumEntity.findUcImportChecksumIdsForAgency";

            private Names() {}
        }
    }
}
