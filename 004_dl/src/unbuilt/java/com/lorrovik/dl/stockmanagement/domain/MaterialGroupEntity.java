/*
 * Persists an agency's material group: its name and optional short name, booking limits, loan-type
 * flags and a list of loaning profiles it owns. Named queries look groups up by agency, by a list
 * of names or by short name, and list the names of bookable, not-deleted groups; a result-set
 * mapping turns native rows of agency and checksum into AgencyChecksum objects. After each load
 * the current name is copied into a transient oldName, so code can compare a later rename against
 * the stored value.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.ColumnResult;
import javax.persistence.ConstructorResult;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.PostLoad;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Transient;
import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * A native query using CHECKSUM_MAPPING_NAME must return columns named AgencyISIL and Checksum,
 * which are passed in that order to an AgencyChecksum constructor.
 */
@Entity(name = "MaterialGroup")
@SqlResultSetMapping(name = MaterialGroupEntity.CHECKSUM_MAPPING_NAME, classes = {
        @ConstructorResult(targetClass = AgencyChecksum.class, columns = {
                @ColumnResult(name = "AgencyISIL"),
                @ColumnResult(name = "Checksum")
        })})
@NamedQueries({
        // fetchMaterialGroupIdsByNames selects two values, so each result row is an Object[] of id
        // and name, while fetchMaterialGroupIdsByNameQuery returns only distinct ids. The bookable
        // filter uses the field name bookable, not the isBookable column.
        @NamedQuery(name = MaterialGroupEntity.fetchAllMaterialGroupsNamedQuery, query = "SELECT m FROM MaterialGroup m WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsForAgency, query = "SELECT m.id FROM MaterialGroup m WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsByNameQuery, query = "SELECT DISTINCT m.id FROM MaterialGroup m " +
                "WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID + " " +
                "AND m.name IN :" + MaterialGroupEntity.PARAM_NAMES),
        @NamedQuery(name = MaterialGroupEntity.fetchBookableMaterialGroupNames, query = "SELECT m.name " +
                "FROM MaterialGroup m " +
                "WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID + " " +
                "AND m.bookable = true " +
                "AND m.deleted = false"),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupsByShortNameQuery, query = "SELECT m FROM MaterialGroup m " +
                "WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID + " " +
                "AND m.shortName = :" + MaterialGroupEntity.PARAM_SHORTNAME),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsByNames, query = "SELECT m.id, m.name FROM MaterialGroup m " +
                "WHERE m.agencyId = :" + MaterialGroupEntity.PARAM_AGENCY_ID + " " +
                "AND m.name IN :" + MaterialGroupEntity.PARAM_NAMES)})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialGroupEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Query and parameter names shared by the annotations above and by callers; changing one side
    // without the other makes the lookup fail at run time.
    public static final String CHECKSUM_MAPPING_NAME = "MaterialGroupCache.AgencyChecksum";
    public static final String fetchAllMaterialGroupsNamedQuery = "MaterialGroupEntity.fetchAllMaterialGroups";
    public static final String fetchMaterialGroupIdsForAgency = "MaterialGroupEntity.fetchMaterialGroupIdsForAgency";
    public static final String fetchMaterialGroupIdsByNameQuery = "MaterialGroupEntity.fetchMaterialGroupIdsByName";
    public static final String fetchMaterialGroupsByShortNameQuery = "MaterialGroupEntity.fetchMaterialGroupsByShortName";
    public static final String fetchBookableMaterialGroupNames = "MaterialGroupEntity.fetchBookableMaterialGroupNames";
    public static final String fetchMaterialGroupIdsByNames = "MaterialGroupEntity.fetchMaterialGroupIdsByNames";
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_MATERIALGROUP_IDS_ID = "materialGroupIds";
    public static final String PARAM_NAMES = "names";
    public static final String PARAM_SHORTNAME = "shortName";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotBlank
    @Column(nullable = false)
    @Size(max = 50)
    private String name;

    @Size(max = 20)
    private String shortName;

    @Column
    private String description;

    // Primitive flags can never be null: a new group that never sets them stores false.
    @Column(name = "isBookable")
    private boolean bookable;

    // The booking and loan limits are boxed, so null is possible and distinct from zero.
    @Column(name = "BookingPeriodMaxDays")
    private Integer bookingPeriodMaxDays;

    @Column(name = "BookingPreparationDays")
    private Integer bookingPreparationDays;

    @Column(name = "MaxNumberOfLoansPerLoaner")
    private Integer maxNumberOfLoansPerLoaner;

    @Column(name = "IsForTemporaryMaterials")
    private boolean isForTemporaryMaterials;

    @Column(name = "IsForLongTermLoans")
    private boolean isForLongTermLoans;

    // Each LoaningProfileEntity's materialGroup field owns the link; cascade ALL persists and
    // removes profiles along with the group, and orphan removal deletes a profile taken out of
    // this list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "materialGroup", orphanRemoval = true)
    @Valid
    private List<LoaningProfileEntity> loaningProfiles = new ArrayList<>();

    // Not stored; it holds the name as last loaded, filled in by resetOldValues.
    @Transient
    private String oldName;

    public MaterialGroupEntity() {
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public Integer getBookingPeriodMaxDays() {
        return bookingPeriodMaxDays;
    }

    public void setBookingPeriodMaxDays(Integer bookingPeriodMaxDays) {
        this.bookingPeriodMaxDays = bookingPeriodMaxDays;
    }

    public Integer getBookingPreparationDays() {
        return bookingPreparationDays;
    }

    public void setBookingPreparationDays(Integer bookingPreparationDays) {
        this.bookingPreparationDays = bookingPreparationDays;
    }

    public Integer getMaxNumberOfLoansPerLoaner() {
        return maxNumberOfLoansPerLoaner;
    }

    public void setMaxNumberOfLoansPerLoaner(Integer maxNumberOfLoansPerLoaner) {
        this.maxNumberOfLoansPerLoaner = maxNumberOfLoansPerLoaner;
    }

    public List<LoaningProfileEntity> getLoaningProfiles() {
        return loaningProfiles;
    }

    // Replaces the list without setting each profile's materialGroup, so profiles passed here must
    // already point at this group for the link to be saved.
    public void setLoaningProfiles(List<LoaningProfileEntity> loaningProfiles) {
        this.loaningProfiles = loaningProfiles;
    }

    // Sets both sides of the association; adding to the list alone would not save the link,
    // because the profile side is the owner.
    public void addLoaningProfile(LoaningProfileEntity loaningProfile) {
        this.getLoaningProfiles().add(loaningProfile);
        loaningProfile.setMaterialGroup(this);
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isForTemporaryMaterials() {
        return isForTemporaryMaterials;
    }

    public void setForTemporaryMaterials(boolean forTemporaryMaterials) {
        isForTemporaryMaterials = forTemporaryMaterials;
    }

    public boolean isForLongTermLoans() {
        return isForLongTermLoans;
    }

    public void setForLongTermLoans(boolean forLongTermLoans) {
        isForLongTermLoans = forLongTermLoans;
    }

    // Returns the name alone, which is null until setName is called.
    @Override
    public String toString() {
        return name;
    }

    // Null for a group that was never loaded, such as one just created; after a load with name
    // "Books" and setName("Media"), getName gives Media and this still gives Books.
    public String getOldName() {
        return this.oldName;
    }

    // JPA calls this after the entity is loaded or refreshed; calling it directly makes oldName
    // match the current name, so a later comparison sees no change.
    @PostLoad
    public void resetOldValues() {
        this.oldName = this.name;
    }
}
