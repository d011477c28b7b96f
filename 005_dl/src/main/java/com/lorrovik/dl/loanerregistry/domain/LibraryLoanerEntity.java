/*
 * JPA entity for a loaner of the library type, stored in the loaner inheritance hierarchy under
 * the discriminator value "Library". Named queries find library loaners that are not deleted
 * within one agency, by a single library id, by a list of library ids, by CVR value, or by whether
 * a CVR is present. Setters turn blank strings into null, so an empty form field is stored as "not
 * set" rather than as an empty value. The CVR lives in an embedded identifier object, and the
 * string getter and setter read and write through it. Envers audits every field except the URL.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.LibraryLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.constraints.CompanyIdentifier;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.DiscriminatorValue;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@DiscriminatorValue("Library")
@NamedQueries({
        // Every query here needs an agencyId parameter and skips rows with deleted = true. The "IS
        // NOT NULL" CVR query depends on setLibraryLoanerCVR storing blanks as null, so only
        // loaners with a real CVR match.
        @NamedQuery(
                name = LibraryLoanerEntity.FIND_BY_LIBRARY_ID,
                query = "SELECT l FROM LibraryLoanerEntity l " +
                        "WHERE l.agencyId = :agencyId " +
                        "AND l.libraryId = :libraryId " +
                        "AND l.deleted = false"
        ),
        @NamedQuery(
                name = LibraryLoanerEntity.FIND_LIBRARY_LOANERS_BY_IDS,
                query = "SELECT l FROM LibraryLoanerEntity l " +
                        "WHERE l.agencyId = :agencyId " +
                        "AND l.libraryId IN ( :libraryIds ) " +
                        "AND l.deleted = false"
        ),
        @NamedQuery(
                name = LibraryLoanerEntity.FIND_BY_CVR_AND_AGENCY,
                query = "SELECT l FROM LibraryLoanerEntity l " +
                        "WHERE l.agencyId = :agencyId " +
                        "AND l.libraryLoanerCVR.value = :cvrNumber " +
                        "AND l.deleted = false"
        ),
        @NamedQuery(
                name = LibraryLoanerEntity.FIND_ALL_WITH_CVR_BY_AGENCY,
                query = "SELECT l FROM LibraryLoanerEntity l " +
                        "WHERE l.agencyId = :agencyId " +
                        "AND l.libraryLoanerCVR.value IS NOT NULL " +
                        "AND l.deleted = false"
        )
})
@Audited
public class LibraryLoanerEntity extends LoanerEntity {
    public static final String FIND_BY_CVR_AND_AGENCY = "findLibraryLoanerByCvrAndAgency";
    public static final String FIND_ALL_WITH_CVR_BY_AGENCY = "findAllLibraryLoanersWithCvrByAgency";
    // These parameter names match the :cvrNumber, :libraryId and :libraryIds placeholders in the
    // queries above; the agencyId parameter is bound by its literal name.
    public static final String CVR_NUMBER_PARAM = "cvrNumber";
    public static final String FIND_BY_LIBRARY_ID = "findByLibraryId";
    public static final String FIND_LIBRARY_LOANERS_BY_IDS = "findLibraryLoanersByIds";
    public static final String LIBRARY_ID_PARAM = "libraryId";
    public static final String LIBRARY_IDS_PARAM = "libraryIds";

    // Required, at most 16 characters; it is the key used by the library-id lookups.
    @NotNull
    @Size(max = 16)
    @Column(name = "LibraryId")
    @LoanerDataField
    private String libraryId;

    // Starts as an empty identifier so the CVR accessors have an object to read and write, but
    // setLibraryIdentifier can replace it with null, which is why those accessors check for null.
    @Embedded
    @CompanyIdentifier
    @HasLoanerDataField
    @Valid
    private LibraryLoanerIdentifier libraryLoanerCVR = new LibraryLoanerIdentifier();

    // Digits only, up to 25 characters. Bean Validation passes a null value here, and the setter
    // turns blanks into null, so an empty input does not fail the pattern.
    @Column(name = "LibraryLoanerEAN")
    @Size(max = 25)
    @Pattern(regexp = "[0-9]+", message = "{com.lorrovik.dl.validation.numeric}")
    @LoanerDataField
    private String libraryLoanerEAN;

    @Column(name = "LibraryLoanerPNumber")
    @Size(max = 25)
    @Pattern(regexp = "[0-9]+", message = "{com.lorrovik.dl.validation.numeric}")
    @LoanerDataField
    private String libraryLoanerPNumber;

    @NotAudited
    @Column(name = "LibraryUrl")
    @Size(max = 255)
    @Pattern(regexp = "^(https?://\\S++|www\\.[^\\s.]++(?:\\.[^\\s.]++)++)$", message = "{com.lorrovik.dl.validation.url}")
    @LoanerDataField
    private String libraryUrl;

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    // Returns null when the embedded identifier has been removed, otherwise the identifier's own
    // value.
    public String getLibraryLoanerCVR() {
        if (libraryLoanerCVR == null) {
            return null;
        }
        return libraryLoanerCVR.getValue();
    }

    // Recreates the identifier if it was set to null, then stores the value, turning blank input
    // such as "  " into null.
    public void setLibraryLoanerCVR(String libraryLoanerCVR) {
        if (this.libraryLoanerCVR == null) {
            this.libraryLoanerCVR = new LibraryLoanerIdentifier();
        }
        this.libraryLoanerCVR.setValue(StringUtils.isBlank(libraryLoanerCVR) ? null : libraryLoanerCVR);
    }

    // Returns the embedded object itself, typed as the general company identifier, and null if it
    // has been removed.
    public com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier getLibraryCompanyIdentifier() {
        return libraryLoanerCVR;
    }

    // Replaces the whole embedded object without the blank-to-null step that setLibraryLoanerCVR
    // applies.
    public void setLibraryIdentifier(LibraryLoanerIdentifier libraryIdentifier) {
        this.libraryLoanerCVR = libraryIdentifier;
    }

    public String getLibraryLoanerEAN() {
        return libraryLoanerEAN;
    }

    public void setLibraryLoanerEAN(String libraryLoanerEAN) {
        this.libraryLoanerEAN = StringUtils.isBlank(libraryLoanerEAN) ? null : libraryLoanerEAN;
    }

    public String getLibraryLoanerPNumber() {
        return libraryLoanerPNumber;
    }

    public void setLibraryLoanerPNumber(String libraryLoanerPNumber) {
        this.libraryLoanerPNumber = StringUtils.isBlank(libraryLoanerPNumber) ? null : libraryLoanerPNumber;
    }

    public String getLibraryUrl() {
        return libraryUrl;
    }

    public void setLibraryUrl(String libraryUrl) {
        this.libraryUrl = StringUtils.isBlank(libraryUrl) ? null : libraryUrl;
    }

    @Override
    public LoanerType getLoanerType() {
        return LoanerType.LIBRARY;
    }

    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts).append("libraryId", libraryId);
    }
}
