/*
 * Stores a long checksum for each pair of agency and institution number. Three named queries look
 * the records up: by agency and one institution number, by agency and a collection of institution
 * numbers, and ids only by agency. The query names are public constants, so the annotations and
 * callers share the same strings. The entity exposes its agency through IsAgencyResource and is
 * registered with the AgencyIdVerifier listener.
 */
package com.lorrovik.dl.loanerregistry.domain;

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
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

@NamedQueries({
    // The first query takes :institutionNumbers as a collection bound to IN, so one call can fetch
    // the checksums for several institutions of one agency.
    @NamedQuery(
            name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUMS,
            query = "SELECT ic FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId AND ic.institutionNumber in :institutionNumbers"),
    @NamedQuery(
            name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUM_IDS_FOR_AGENCY,
            query = "SELECT ic.id FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId"),
    @NamedQuery(
            name = UNICImportChecksumEntity.FIND_UNIC_IMPORT_CHECKSUM,
            query = "SELECT ic FROM UNICImportChecksumEntity ic WHERE ic.agencyId = :agencyId AND ic.institutionNumber = :institutionNumber")
})
@Entity
@Table(name = "UNICImportChecksum")
@EntityListeners({AgencyIdVerifier.class})
public class UNICImportChecksumEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FIND_UNIC_IMPORT_CHECKSUM = "UNICImportChecksumEntity.findUnicImportChecksum";

    public static final String FIND_UNIC_IMPORT_CHECKSUM_IDS_FOR_AGENCY = "UNICImportChecksumEntity.findUnicImportChecksumIdsForAgency";
    public static final String FIND_UNIC_IMPORT_CHECKSUMS = "UNICImportChecksumEntity.findUnicImportChecksums";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // A primitive long, so @NotNull cannot fail and an unset checksum is stored as 0.
    @NotNull
    @Column(nullable = false)
    private long checksum;

    // Allows either exactly six characters or the empty string. The six come from the class:
    // digits, a-z, A-Z, æ ø å and their capitals, and the comma listed between them. Because
    // @NotNull rejects null, an empty string is the only way to store no institution number. For
    // example, "ab12Ø9" passes, while "12345" fails on its length.
    @Pattern(
        regexp = "^(?:[0-9,a-z,A-Z,\u00e6,\u00f8,\u00e5,\u00c6,\u00d8,\u00c5]{6}|)$",
        message = "{com.lorrovik.dl.validation.branch.institutionnumber.length}")
    @NotNull
    @Size(max = 6)
    @Column(nullable = false)
    private String institutionNumber;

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

    public String getInstitutionNumber() {
        return institutionNumber;
    }

    public void setInstitutionNumber(String institutionNumber) {
        this.institutionNumber = institutionNumber;
    }

}
