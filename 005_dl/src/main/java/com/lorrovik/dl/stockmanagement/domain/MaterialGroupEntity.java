/*
 * JPA entity for an agency's material group: name and optional short name, description, booking
 * settings, a loan limit, flags for temporary materials and long-term loans, and the loaning
 * profiles attached to the group. Named JPQL queries, each filtered by agency, look up groups, ids
 * or names by agency, name list or short name, and the PARAM_ constants give their parameter
 * names. A SQL result-set mapping turns per-agency checksum rows into AgencyChecksum objects.
 * After each load the current name is copied to oldName, so a caller can compare it with a changed
 * name before saving.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.PostLoad;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Native queries that name CHECKSUM_MAPPING_NAME must return the columns AgencyISIL and Checksum,
 * which are passed in that order to the AgencyChecksum constructor.
 */
@Entity(name = "MaterialGroup")
@SqlResultSetMapping(name = MaterialGroupEntity.CHECKSUM_MAPPING_NAME, classes = @ConstructorResult(
        targetClass = AgencyChecksum.class,
        columns = {
                @ColumnResult(name = "AgencyISIL"),
                @ColumnResult(name = "Checksum")
        }))
@NamedQueries({
        // fetchMaterialGroupIdsByNames returns Object[] rows holding id then name rather than
        // entities, while fetchMaterialGroupIdsByNameQuery returns only distinct ids for the same
        // filter.
        @NamedQuery(name = MaterialGroupEntity.fetchAllMaterialGroupsNamedQuery,
                query = "SELECT m FROM MaterialGroup m WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsForAgency,
                query = "SELECT m.id FROM MaterialGroup m WHERE m.agencyId = :agencyId"),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsByNameQuery,
                query = "SELECT DISTINCT m.id " +
                        "FROM MaterialGroup m " +
                        "WHERE m.agencyId = :agencyId " +
                        "AND m.name IN :names"),
        @NamedQuery(name = MaterialGroupEntity.fetchBookableMaterialGroupNames,
                query = "SELECT m.name " +
                        "FROM MaterialGroup m " +
                        "WHERE m.agencyId = :agencyId " +
                        "AND m.bookable = true " +
                        "AND m.deleted = false"),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupsByShortNameQuery,
                query = "SELECT m FROM MaterialGroup m WHERE m.agencyId = :agencyId AND m.shortName = :shortName"),
        @NamedQuery(name = MaterialGroupEntity.fetchMaterialGroupIdsByNames,
                query = "SELECT m.id, m.name FROM MaterialGroup m WHERE m.agencyId = :agencyId AND m.name IN :names")
        })
@EntityListeners(AgencyIdVerifier.class)
public class MaterialGroupEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String CHECKSUM_MAPPING_NAME = "MaterialGroupCache.AgencyChecksum";
    public static final String fetchAllMaterialGroupsNamedQuery = "MaterialGroupEntity.fetchAllMaterialGroups";
    public static final String fetchMaterialGroupIdsForAgency = "MaterialGroupEntity.fetchMaterialGroupIdsForAgency";
    public static final String fetchMaterialGroupIdsByNameQuery = "MaterialGroupEntity.fetchMaterialGroupIdsByName";
    public static final String fetchMaterialGroupsByShortNameQuery = "MaterialGroupEntity.fetchMaterialGroupsByShortName";
    public static final String fetchBookableMaterialGroupNames = "MaterialGroupEntity.fetchBookableMaterialGroupNames";
    public static final String fetchMaterialGroupIdsByNames = "MaterialGroupEntity.fetchMaterialGroupIdsByNames";

    // Parameter names to bind; each must equal the placeholder text in the query strings above,
    // for example PARAM_NAMES for :names.
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_MATERIALGROUP_IDS_ID = "materialGroupIds";
    public static final String PARAM_NAMES = "names";
    public static final String PARAM_SHORTNAME = "shortName";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Required, non-blank and at most 50 characters; the name-list queries match on this exact
    // value.
    @NotBlank
    @Column(nullable = false)
    @Size(max = 50)
    private String name;

    // Optional, at most 20 characters; fetchMaterialGroupsByShortName compares it for equality and
    // can return several groups.
    @Size(max = 20)
    private String shortName;

    @Column
    private String description;

    // Stored in column isBookable; only groups with this set to true appear in the bookable-names
    // query.
    @Column(name = "isBookable")
    private boolean bookable;

    // Boxed Integer, so null means no value is set, unlike the primitive boolean flags, which
    // default to false.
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

    // The profile side owns the relationship (mappedBy), so a profile only links to this group
    // once its materialGroup is set. All operations cascade, and a profile removed from this list
    // is deleted as an orphan.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "materialGroup", orphanRemoval = true)
    @Valid
    private List<LoaningProfileEntity> loaningProfiles = new ArrayList<>();

    // Not persisted; holds the name as it was when the entity was last loaded.
    @Transient
    private String oldName;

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

    public boolean isBookable() { return bookable; }

    public void setBookable(boolean bookable) { this.bookable = bookable; }

    public Integer getBookingPeriodMaxDays() { return bookingPeriodMaxDays; }

    public void setBookingPeriodMaxDays(Integer bookingPeriodMaxDays) { this.bookingPeriodMaxDays = bookingPeriodMaxDays; }

    public Integer getBookingPreparationDays() { return bookingPreparationDays; }

    public void setBookingPreparationDays(Integer bookingPreparationDays) { this.bookingPreparationDays = bookingPreparationDays; }

    public Integer getMaxNumberOfLoansPerLoaner() {
        return maxNumberOfLoansPerLoaner;
    }

    public void setMaxNumberOfLoansPerLoaner(Integer maxNumberOfLoansPerLoaner) {
        this.maxNumberOfLoansPerLoaner = maxNumberOfLoansPerLoaner;
    }

    // Pairs with a back reference on the profile side, so Jackson writes the profiles here and
    // skips the link back to the group, avoiding an endless cycle.
    @JsonManagedReference
    public List<LoaningProfileEntity> getLoaningProfiles() {
        return loaningProfiles;
    }

    public void setLoaningProfiles(List<LoaningProfileEntity> loaningProfiles) {
        this.loaningProfiles = loaningProfiles;
    }

    // Sets both sides of the association; adding to the list alone would leave the profile's group
    // unset and its foreign key unwritten.
    public void addLoaningProfile(LoaningProfileEntity loaningProfile) {
        getLoaningProfiles().add(loaningProfile);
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

    // Shows only the name, which is null for a new group that has none yet.
    @Override
    public String toString() {
        return name;
    }


    public String getOldName() {
        return oldName;
    }

    // Runs after JPA loads the entity; for a group created in code and never loaded, oldName stays
    // null.
    @PostLoad
    public void resetOldValues() {
        oldName = name;
    }
}
