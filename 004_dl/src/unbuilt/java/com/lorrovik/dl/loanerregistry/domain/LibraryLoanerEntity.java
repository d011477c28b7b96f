/*
 * Persists a library-type loaner as an audited subtype of LoanerEntity, stored under discriminator
 * Library. It adds a library id, an embedded company identifier, EAN, P-number and web address.
 * Its named queries find non-deleted loaners within one agency by library id, by a list of ids, by
 * CVR number, or all that have a CVR. Setters turn blank strings into null, so optional values are
 * stored as absent rather than empty. The CVR value lives inside the embedded identifier object,
 * which the string getter and setter unwrap.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.LibraryLoanerIdentifier;
import com.lorrovik.dl.loanerregistry.domain.constraints.CompanyIdentifier;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.envers.Audited;
import org.hibernate.envers.NotAudited;

@Entity
@DiscriminatorValue("Library")
@NamedQueries({
        // Every query filters on agencyId and deleted = false, so callers must bind agencyId, and
        // soft-deleted loaners never match. The ids query expects a collection bound to
        // libraryIds.
        @NamedQuery(name = LibraryLoanerEntity.FIND_BY_LIBRARY_ID,
                query = "SELECT l FROM LibraryLoanerEntity l WHERE l.agencyId = :agencyId AND l.libraryId = :libraryId AND l.deleted = false"),
        @NamedQuery(name = LibraryLoanerEntity.FIND_LIBRARY_LOANERS_BY_IDS,
                query = "SELECT l FROM LibraryLoanerEntity l WHERE l.agencyId = :agencyId AND l.libraryId IN ( :libraryIds ) AND l.deleted = false"),
        @NamedQuery(name = LibraryLoanerEntity.FIND_BY_CVR_AND_AGENCY,
                query = "SELECT l FROM LibraryLoanerEntity l WHERE l.agencyId = :agencyId AND l.libraryLoanerCVR.value = :cvrNumber AND l.deleted = false"),
        @NamedQuery(name = LibraryLoanerEntity.FIND_ALL_WITH_CVR_BY_AGENCY,
                query = "SELECT l FROM LibraryLoanerEntity l WHERE l.agencyId = :agencyId AND l.libraryLoanerCVR.value IS NOT NULL AND l.deleted = false")})

@Audited
public class LibraryLoanerEntity extends LoanerEntity {

    public static final String FIND_BY_CVR_AND_AGENCY = "findLibraryLoanerByCvrAndAgency";
    public static final String FIND_ALL_WITH_CVR_BY_AGENCY = "findAllLibraryLoanersWithCvrByAgency";
    // Must equal the :cvrNumber placeholder in FIND_BY_CVR_AND_AGENCY, just as the two library id
    // parameter names must match :libraryId and :libraryIds.
    public static final String CVR_NUMBER_PARAM = "cvrNumber";

    public static final String FIND_BY_LIBRARY_ID = "findByLibraryId";
    public static final String FIND_LIBRARY_LOANERS_BY_IDS = "findLibraryLoanersByIds";

    public static final String LIBRARY_ID_PARAM = "libraryId";
    public static final String LIBRARY_IDS_PARAM = "libraryIds";

    // Required and at most 16 characters. It is the value the by-id queries match within an
    // agency.
    @NotNull
    @Size(max = 16)
    @Column(name = "LibraryId")
    @LoanerDataField
    private String libraryId;

    /**
     * Danish version of VAT-Number.
     */
    @Embedded
    @CompanyIdentifier
    @HasLoanerDataField
    @Valid
    private LibraryLoanerIdentifier libraryLoanerCVR = new LibraryLoanerIdentifier();

    /**
     * EAN Number for the loaner
     **/
    @Column(name = "LibraryLoanerEAN")
    @Size(max = 25)
    @Pattern(regexp = "[0-9]+", message = "{com.lorrovik.dl.validation.numeric}")
    @LoanerDataField
    private String libraryLoanerEAN;


    /**
     * PNumber for the loaner
     **/
    @Column(name = "LibraryLoanerPNumber")
    @Size(max = 25)
    @Pattern(regexp = "[0-9]+", message = "{com.lorrovik.dl.validation.numeric}")
    @LoanerDataField
    private String libraryLoanerPNumber;

    /**
     * URL for the web-interface for the library
     **/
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

    // Returns null when setLibraryIdentifier has replaced the embedded identifier with null, and
    // also when its value is unset.
    public String getLibraryLoanerCVR() {
        if (libraryLoanerCVR == null) {
            return null;
        }
        return libraryLoanerCVR.getValue();
    }

    // Recreates the embedded identifier if it was nulled, then stores the value. Blank input such
    // as "  " becomes null, so FIND_ALL_WITH_CVR_BY_AGENCY, which requires IS NOT NULL, leaves
    // this loaner out.
    public void setLibraryLoanerCVR(String libraryLoanerCVR) {
        if (this.libraryLoanerCVR == null) {
            this.libraryLoanerCVR = new LibraryLoanerIdentifier();
        }
        this.libraryLoanerCVR.setValue(StringUtils.isBlank(libraryLoanerCVR) ? null : libraryLoanerCVR);
    }

    // Returns the embedded object itself, typed as a CompanyIdentifier, so changes made through it
    // act on this entity.
    public com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier getLibraryCompanyIdentifier() {
        return libraryLoanerCVR;
    }

    // Replaces the whole embedded identifier and may set it to null, which the CVR getter and
    // setter both handle.
    public void setLibraryIdentifier(LibraryLoanerIdentifier libraryIdentifier) {
        this.libraryLoanerCVR = libraryIdentifier;
    }

    public String getLibraryLoanerEAN() {
        return libraryLoanerEAN;
    }

    // Blank input becomes null, and @Size and @Pattern accept null, so an empty EAN does not fail
    // the numeric check.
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

    // Follows the same blank-to-null rule. A non-blank value must still match the http(s) or www
    // pattern, and this field is left out of audit history by @NotAudited.
    public void setLibraryUrl(String libraryUrl) {
        this.libraryUrl = StringUtils.isBlank(libraryUrl) ? null : libraryUrl;
    }

    @Override
    public LoanerType getLoanerType() {
        return LoanerType.LIBRARY;
    }

    // Adds only libraryId to the parent's description; the identifiers and URL are not included.
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                .append("libraryId", libraryId);
    }

}
