/*
 * JPA entity that stores a long checksum tied to an agency, with named queries that load either
 * the checksum rows or only their ids for an agencyId parameter. The nested NamedQuery enum gives
 * callers typed handles for both queries. Each handle returns the same name string that the
 * annotations register, so the enum and the annotations cannot drift apart.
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
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Both queries filter on the agencyId parameter; the first returns whole entities, the second only
 * their generated ids.
 */
@NamedQueries({
        @javax.persistence.NamedQuery(name = UCImportChecksumEntity.NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM,
                query = "SELECT ic FROM UCImportChecksumEntity ic WHERE ic.agencyId = :agencyId"),
        @javax.persistence.NamedQuery(name = UCImportChecksumEntity.NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY,
                query = "SELECT ic.id FROM UCImportChecksumEntity ic WHERE ic.agencyId = :agencyId")
})
@Entity
@Table(name = "UCImportChecksum")
@EntityListeners(AgencyIdVerifier.class)
public class UCImportChecksumEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(nullable = false)
    private long checksum;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public long getChecksum() {
        return checksum;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
    // Each constant wraps one registered query name and exposes it through getQueryName, as
    // AbstractEntity.NamedQuery requires.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_UC_IMPORT_CHECKSUM(NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM),
        FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY(NamedQuery.Names.FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY);

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }

        static class Names {
            static final String FIND_UC_IMPORT_CHECKSUM = "UCImportChecksumEntity.findUcImportChecksum";
            static final String FIND_UC_IMPORT_CHECKSUM_IDS_FOR_AGENCY = "UCImportChecksumEntity.findUcImportChecksumIdsForAgency";

            private Names() {
            }
        }
    }

}
