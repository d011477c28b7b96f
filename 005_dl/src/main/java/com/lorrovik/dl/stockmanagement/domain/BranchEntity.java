/*
 * Maps one branch of an agency to the Branch table, holding its identifiers, names, type and
 * state, reservation and display flags, an optional license number, contact data, a municipality
 * and a list of institution numbers. Callers select branches through the named JPQL queries below,
 * passing the FETCH_ query name together with the PARAM_ constants that bind their parameters.
 * Institution numbers are a cascaded child collection owned by the InstitutionNumberEntity side. A
 * SQL result mapping turns native query rows into AgencyChecksum objects, and AgencyIdVerifier is
 * registered as the entity listener.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The entity name is set to Branch, so JPQL must say "Branch" rather than the class name, and
 * every query below does.
 */
@Table(name = "Branch")
@Entity(name = "Branch")
@NamedQueries({
        // The SURF query compares branchState with the literal 'ACTIVE', which works only because
        // the state is stored by name; renaming that constant of BranchState would make the query
        // match nothing. The license query keeps only branches with a non-null licenseNumber. The
        // institution number query uses an inner join, so branches with no institution numbers
        // never match, and a branch is returned once per matching number row.
        @NamedQuery(name = BranchEntity.FETCH_ALL,
                query = "SELECT b FROM Branch b"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_ID,
                query = "SELECT b FROM Branch b WHERE b.branchId = :branchId"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCHES_BY_AGENCY_ID,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_AGENCY_ID_AND_LICENSE_NUMBER_PRESENCE,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.licenseNumber IS NOT NULL"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_NAME,
                query = "SELECT b FROM Branch b WHERE b.name = :name"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_AGENCY_AND_NAME,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.name = :name"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCHES_BY_AGENCY_AND_SHORT_NAME,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.shortName = :shortName"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCHES_BY_AGENCY_AND_SHORT_NAMES,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.shortName in :shortNames"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCHES_FOR_SURF,
                query = "SELECT b FROM Branch b WHERE b.showInCiceroWeb = true AND b.branchState = 'ACTIVE'"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_AGENCY_ID_AND_BRANCH_SUBDIVISION,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.subdivision = :subdivision"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_AGENCY_ID_AND_BRANCH_ID,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.branchId = :branchId"),
        @NamedQuery(name = BranchEntity.FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_BRANCH_IDS,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.branchId in :branchIds"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_IDS_BY_AGENCY,
                query = "SELECT b.id FROM Branch b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_ISILS_BY_AGENCY,
                query = "SELECT b.branchId FROM Branch b WHERE b.agencyId = :agencyId"),
        @NamedQuery(name = BranchEntity.FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_IDS,
                query = "SELECT b FROM Branch b WHERE b.agencyId = :agencyId AND b.id in :ids"),
        @NamedQuery(name = BranchEntity.FETCH_BRANCH_BY_INSTITUTION_NUMBER,
                query = "SELECT b FROM Branch b join b.institutionNumbers bin"
                        + " WHERE b.agencyId = :agencyId"
                        + " AND bin.institutionNumber = :institutionNumber")
})
@SqlResultSetMapping(
        name = BranchEntity.CHECKSUM_MAPPING_NAME,
        classes = @ConstructorResult(
                targetClass = AgencyChecksum.class,
                columns = {
                        @ColumnResult(name = "AgencyISIL"),
                        @ColumnResult(name = "Checksum")
                }
        )
)
@EntityListeners(AgencyIdVerifier.class)
public class BranchEntity extends AbstractGenIdtEntity
        implements IsAgencyResource {

    // These strings are the query names handed to the persistence API. Each must match the name in
    // the matching @NamedQuery, which uses the same constant.
    public static final String FETCH_ALL = "BranchEntity.fetchAll";
    public static final String FETCH_BRANCH_BY_ID =
            "BranchEntity.fetchBranchById";
    public static final String FETCH_BRANCHES_BY_AGENCY_ID =
            "BranchEntity.fetchBranchesByAgencyId";
    public static final String FETCH_BRANCH_BY_AGENCY_ID_AND_LICENSE_NUMBER_PRESENCE =
            "BranchEntity.fetchBranchByAgencyIdAndLicenseNumberPresence";
    public static final String FETCH_BRANCH_BY_NAME =
            "BranchEntity.fetchBranchByName";
    public static final String FETCH_BRANCH_BY_AGENCY_AND_NAME =
            "BranchEntity.fetchBranchByAgencyAndName";
    public static final String FETCH_BRANCHES_BY_AGENCY_AND_SHORT_NAME =
            "BranchEntity.fetchBranchesByAgencyAndShortName";
    public static final String FETCH_BRANCHES_BY_AGENCY_AND_SHORT_NAMES =
            "BranchEntity.fetchBranchesByAgencyAndShortNames";
    public static final String FETCH_BRANCHES_FOR_SURF =
            "BranchEntity.fetchBranchesForSurf";
    public static final String FETCH_BRANCH_BY_AGENCY_ID_AND_BRANCH_SUBDIVISION =
            "BranchEntity.fetchBranchByAgencyIdAndBranchSubdivision";
    public static final String FETCH_BRANCH_BY_AGENCY_ID_AND_BRANCH_ID =
            "BranchEntity.fetchBranchByAgencyIdAndBranchId";
    public static final String FETCH_BRANCH_IDS_BY_AGENCY =
            "BranchEntity.fetchBranchIdsByAgency";
    public static final String FETCH_BRANCH_ISILS_BY_AGENCY =
            "BranchEntity.fetchBranchIsilsByAgency";
    public static final String FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_BRANCH_IDS =
            "BranchEntity.fetchAllBranchesByAgencyIdAndBranchIds";
    public static final String FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_IDS =
            "BranchEntity.fetchAllBranchesByAgencyIdAndIds";
    public static final String FETCH_BRANCH_BY_INSTITUTION_NUMBER =
            "BranchEntity.fetchBranchByInstitutionNumber";
    // PARAM_IDS ("ids") binds the inherited entity id list in
    // FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_IDS, while PARAM_BRANCH_IDS ("branchIds") binds the
    // branchId list in FETCH_ALL_BRANCHES_BY_AGENCY_ID_AND_BRANCH_IDS, so mixing them compares the
    // wrong column.
    public static final String PARAM_BRANCH_ID = "branchId";
    public static final String PARAM_BRANCH_IDS = "branchIds";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_INSTITUTION_NUMBER = "institutionNumber";
    public static final String PARAM_BRANCH_NAME = "name";
    public static final String PARAM_BRANCH_SHORT_NAME = "shortName";
    public static final String PARAM_BRANCH_SHORT_NAMES = "shortNames";
    public static final String PARAM_BRANCH_SUBDIVISION = "subdivision";
    public static final String PARAM_IDS = "ids";
    // Names the mapping that builds an AgencyChecksum from the AgencyISIL and Checksum columns of
    // a native query row, in that order, through its constructor. A native query using this
    // mapping must return columns with exactly those names.
    public static final String CHECKSUM_MAPPING_NAME =
            "BranchCache.AgencyChecksum";

    // This is the branch's own identifier in the BranchISIL column, separate from the inherited
    // id; FETCH_BRANCH_IDS_BY_AGENCY returns the inherited id, while FETCH_BRANCH_ISILS_BY_AGENCY
    // returns this value.
    @NotNull
    @Column(name = "BranchISIL")
    private BranchId branchId;

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // The limit of 100 is checked by bean validation only; no column length is given here.
    @NotBlank
    @Size(max = 100)
    private String name;

    @NotBlank
    @Size(max = 100)
    private String shortName;

    @NotNull
    @Enumerated(EnumType.STRING)
    private BranchType branchType;

    @NotNull
    @Enumerated(EnumType.STRING)
    private BranchState branchState;

    // A primitive, so an unset value is false rather than null.
    @NotNull
    @Column(nullable = false, name = "AllowReserveAvailable")
    private boolean allowReserveAvailable;

    // Only branches with this flag true and branchState ACTIVE are returned by
    // FETCH_BRANCHES_FOR_SURF.
    @NotNull
    @Column(nullable = false, name = "ShowInCiceroWeb")
    private boolean showInCiceroWeb;

    // Stored by enum name in the printResNote column and required by validation.
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "printResNote")
    private BranchReservationNoteConfiguration printReservationNoteConfiguration;

    // mappedBy makes InstitutionNumberEntity.branch the owning side, so a number added only to
    // this list does not get its foreign key unless its branch is also set. With cascade ALL and
    // orphanRemoval, saving or removing the branch does the same to its numbers, and a number
    // removed from the list is deleted on flush.
    @OneToMany(mappedBy = "branch",
               cascade = CascadeType.ALL,
               orphanRemoval = true)
    private List<InstitutionNumberEntity> institutionNumbers =
            new ArrayList<>();

    // Optional, but when present it must be within 1 to 1999 inclusive: 0 and 2000 fail
    // validation, while null passes because @Min and @Max skip null.
    @Min(1)
    @Max(1999)
    @Column(name = "BiblioMatikLicenseNumber")
    private Integer licenseNumber;

    @Column(name = "IncludeInReports")
    private boolean includeInReports;

    @Column(name = "Subdivision")
    @Size(max = 100)
    private String subdivision;

    // Required both by validation and by the column's non-null constraint.
    @NotNull
    @Column(name = "MunicipalityId", nullable = false)
    private Long municipalityId;

    @Column(name = "Address")
    @Size(max = 255)
    private String address;

    @Column(name = "ZipCode")
    @Size(max = 255)
    private String zipCode;

    @Column(name = "City")
    @Size(max = 255)
    private String city;

    @Column(name = "Phone")
    @Size(max = 255)
    private String phone;

    @Column(name = "Email")
    @Size(max = 255)
    private String email;

    @Column(name = "Website")
    @Size(max = 255)
    private String website;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BranchType getBranchType() {
        return branchType;
    }

    public void setBranchType(BranchType branchType) {
        this.branchType = branchType;
    }

    public BranchState getBranchState() {
        return branchState;
    }

    public void setBranchState(BranchState branchState) {
        this.branchState = branchState;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // Returns the live mapped list itself, so changes made through it take effect on flush,
    // including orphan removal.
    public List<InstitutionNumberEntity> getInstitutionNumbers() {
        return institutionNumbers;
    }

    // Replaces the list object itself, so addInstitutionNumber later appends to whatever list was
    // passed in, and an unmodifiable list makes those appends throw.
    public void setInstitutionNumbers(
            List<InstitutionNumberEntity> institutionNumbers) {
        this.institutionNumbers = institutionNumbers;
    }

    // Appends with no duplicate check and no back-reference, so the caller also has to set the
    // number's branch.
    public void addInstitutionNumber(
            InstitutionNumberEntity institutionNumberEntity) {
        this.institutionNumbers.add(institutionNumberEntity);
    }

    public boolean isAllowReserveAvailable() {
        return allowReserveAvailable;
    }

    public void setAllowReserveAvailable(boolean allowReserveAvailable) {
        this.allowReserveAvailable = allowReserveAvailable;
    }

    public boolean isShowInCiceroWeb() {
        return showInCiceroWeb;
    }

    public void setShowInCiceroWeb(boolean showInCiceroWeb) {
        this.showInCiceroWeb = showInCiceroWeb;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(Integer licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public BranchReservationNoteConfiguration getPrintReservationNoteConfiguration() {
        return printReservationNoteConfiguration;
    }

    public void setPrintReservationNoteConfiguration(
            BranchReservationNoteConfiguration printReservationNoteConfiguration) {
        this.printReservationNoteConfiguration = printReservationNoteConfiguration;
    }

    // Returns null for a null branch instead of throwing, so it can be used on an optional branch
    // reference.
    public static BranchId getBranchIdSafely(BranchEntity branch) {
        return Objects.isNull(branch) ? null : branch.getBranchId();
    }

    public boolean isIncludeInReports() {
        return includeInReports;
    }

    public void setIncludeInReports(boolean includeInReports) {
        this.includeInReports = includeInReports;
    }

    public String getSubdivision() {
        return subdivision;
    }

    public void setSubdivision(String subdivision) {
        this.subdivision = subdivision;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(Long municipalityId) {
        this.municipalityId = municipalityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    // Prints only the name, so two branches with the same name look alike here, and the result is
    // null while name is unset.
    @Override
    public String toString() {
        return this.name;
    }
}
