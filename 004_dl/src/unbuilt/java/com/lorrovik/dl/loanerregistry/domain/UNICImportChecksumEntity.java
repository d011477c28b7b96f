/*
 * JPA entity holding a long checksum for a pair of agency and institution number. Three named
 * queries select by agencyId: all ids for the agency, the entities whose institution number is in
 * a given collection, and the entity for one institution number. Unlike UCImportChecksumEntity,
 * the query names here are plain public constants on the class.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@NamedQueries({
        // The IN query binds institutionNumbers as a collection, while FIND_UNIC_IMPORT_CHECKSUM
        // binds institutionNumber as a single value.
        @NamedQuery(name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUM_IDS_FOR_AGENCY,
                query = "SELECT ic.id FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId"),
        @NamedQuery(name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUMS ,
                query = "SELECT ic FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId AND ic.institutionNumber in :institutionNumbers"),
        @NamedQuery(name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUM,
                query = "SELECT ic FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId AND ic.institutionNumber = :institutionNumber"),
})
@Entity
@Table(name = "UNICImportChecksum")
@EntityListeners(AgencyIdVerifier.class)
public class UNICImportChecksumEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // These are compile-time constants, so the @NamedQuery annotations above can use them as query
    // names.
    public static final String FIND_UNIC_IMPORT_CHECKSUM = "UNICImportChecksumEntity.findUnicImportChecksum";
    public static final String FIND_UNIC_IMPORT_CHECKSUM_IDS_FOR_AGENCY = "UNICImportChecksumEntity.findUnicImportChecksumIdsForAgency";
    public static final String FIND_UNIC_IMPORT_CHECKSUMS = "UNICImportChecksumEntity.findUnicImportChecksums";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(nullable = false)
    private long checksum;

    // The pattern accepts either the empty string or exactly six characters drawn from digits,
    // ASCII letters and æ, ø, å in either case. So "AB12cd" and "" pass, while "AB12c" fails;
    // @NotNull still rejects null.
    @NotNull
    @Size(max = 6)
    @Pattern(regexp = "^(?:[0-9,a-z,A-Z,\u00e6,\u00f8,\u00e5,\u00c6,\u00d8,\u00c5]{6}|)$", message = "{com.lorrovik.dl.validation.branch.institutionnumber.length}")
    @Column(nullable = false)
    private String institutionNumber;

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

    public String getInstitutionNumber() {
        return institutionNumber;
    }

    public void setInstitutionNumber(String institutionNumber) {
        this.institutionNumber = institutionNumber;
    }

}
