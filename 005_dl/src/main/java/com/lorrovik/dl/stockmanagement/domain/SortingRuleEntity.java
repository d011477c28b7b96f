/*
 * Maps a sorting rule from table SortingRule to a JPA entity. Each rule ties an agency and a
 * sorting profile to a bin and a priority, and adds many optional criteria columns for branch,
 * placement, material and ILL fields. Named JPQL queries declared on the class find rules by
 * agency and profile, collect rule ids per placement level, return whole rules per material, float
 * or loaner group, and bulk-delete rules that reference a branch. Bean Validation checks required
 * fields and lengths. Three @AssertTrue methods check that the two wildcard fields compile as
 * regular expressions and that the message fits in 200 characters.
 */
package com.lorrovik.dl.stockmanagement.domain;

import static com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity.*;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.cachereloader.checksums.AgencyChecksum;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * AgencyIdVerifier is registered as an entity listener, so its callbacks run on whatever lifecycle
 * events it declares for every SortingRuleEntity.
 */
@Entity
@Table(name = "SortingRule")
@SqlResultSetMapping(name = SortingRuleEntity.CHECKSUM_MAPPING_NAME, classes = 
            @ConstructorResult(targetClass = AgencyChecksum.class, columns = {
                          @ColumnResult(name = "AgencyISIL"),
                          @ColumnResult(name = "Checksum")
            }))

@NamedQueries(value = {
        @NamedQuery(name = FIND_ALL, query = "select s from SortingRuleEntity s " + "where s.agencyId = :"
                + PARAM_AGENCY_ID + " and s.sortingProfile.id = :" + PARAM_SORTING_PROFILE_ID),
        @NamedQuery(name = FETCH_IDS_BY_AGENCY, query = "select s.id from SortingRuleEntity s " + "where s.agencyId = :"
                + PARAM_AGENCY_ID),
        @NamedQuery(name = FETCH_ID_BY_DEPARTMENT, query = "select s.id from SortingRuleEntity s " + "where s.departmentId = :"
                + PARAM_DEPARTMENT_ID),
        @NamedQuery(name = FETCH_ID_BY_SECTION, query = "select s.id from SortingRuleEntity s " + "where s.sectionId = :"
                + PARAM_SECTION_ID),
        @NamedQuery(name = FETCH_ID_BY_LOCATION, query = "select s.id from SortingRuleEntity s " + "where s.locationId = :"
                + PARAM_LOCATION_ID),
        @NamedQuery(name = FETCH_ID_BY_SUBLOCATION, query = "select s.id from SortingRuleEntity s " + "where s.sublocationId = :"
                + PARAM_SUBLOCATION_ID),
        @NamedQuery(name = FETCH_ID_MATERIAL_GROUP, query = "select s from SortingRuleEntity s " 
                + "where s.materialGroupId = :" + PARAM_MATERIAL_GROUP_ID),
        
        @NamedQuery(name = FETCH_ID_LOANER_GROUPS, query = "select s from SortingRuleEntity s "
                + "where s.loanerGroupId in(:" + PARAM_LOANER_GROUP_ID_LIST + ")"),
        
        @NamedQuery(name = FETCH_ID_FLOAT_GROUP, query = "select s from SortingRuleEntity s " 
                + "where s.floatGroupId = :" + PARAM_FLOAT_GROUP_ID),
        
        @NamedQuery(name = DELETE_ALL_FOR_BRANCH, query = "DELETE FROM SortingRuleEntity "
                + "WHERE branchId = :" + PARAM_BRANCH_ID + " OR pickupBranchId = :" + PARAM_BRANCH_ID + " OR "
                + PARAM_ILL_SUPPLIER + " = :" + PARAM_ILL_SUPPLIER + " ")
        
})

@EntityListeners({AgencyIdVerifier.class})
public class SortingRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    
    // The result mapping above is registered under this name. A native query that uses it must
    // return the columns AgencyISIL and Checksum, which are passed in that order to the
    // two-argument AgencyChecksum constructor.
    public static final String CHECKSUM_MAPPING_NAME = "SortingRuleCache.AgencyChecksum";

    // This query returns every rule of one agency within one sorting profile. Both PARAM_AGENCY_ID
    // and PARAM_SORTING_PROFILE_ID must be bound, and the profile is matched through the join on
    // SortingProfileId.
    public static final String FIND_ALL = "SortingRuleEntity.findAll";
    
    // These queries return only rule ids, filtered by agency or by exactly one placement column.
    // Rules whose column is null never match, because an equality test against null is not true in
    // JPQL.
    public static final String FETCH_IDS_BY_AGENCY = "SortingRuleEntity.fetchIdsByAgency";
    public static final String FETCH_ID_BY_DEPARTMENT = "SortingRuleEntity.fetchByDepartment";
    public static final String FETCH_ID_BY_SECTION = "SortingRuleEntity.fetchBySection";
    public static final String FETCH_ID_BY_LOCATION = "SortingRuleEntity.fetchByLocation";
    public static final String FETCH_ID_BY_SUBLOCATION = "SortingRuleEntity.fetchBySublocation";
    // This query and the next two return whole SortingRuleEntity rows, not ids, so callers get
    // managed entities back.
    public static final String FETCH_ID_MATERIAL_GROUP = "SortingRuleEntity.fetchByMaterialGroup";
    // PARAM_LOANER_GROUP_ID_LIST is bound to a collection used in an IN clause. For example, ids
    // [3, 7] return rules whose loanerGroupId is 3 or 7.
    public static final String FETCH_ID_LOANER_GROUPS = "SortingRuleEntity.fetchByLoanerGroups";
    public static final String FETCH_ID_FLOAT_GROUP = "SortingRuleEntity.fetchByFloatGroup";
    
    // This bulk delete removes every rule whose branchId or pickupBranchId equals PARAM_BRANCH_ID,
    // or whose illSupplier equals the illSupplier parameter, so both parameters must be bound. As
    // a bulk JPQL delete it runs no entity lifecycle callbacks and leaves entities already loaded
    // in the persistence context unchanged.
    public static final String DELETE_ALL_FOR_BRANCH = "SortingRuleEntity.deleteAllForBranch"; 
    
    // Callers bind the named queries with these parameter names. Each one must match the :name
    // placeholder built into the query strings above.
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_DEPARTMENT_ID = "departmentId";
    public static final String PARAM_SECTION_ID = "sectionId";
    public static final String PARAM_LOCATION_ID = "locationId";
    public static final String PARAM_SUBLOCATION_ID = "sublocationId";
    public static final String PARAM_SORTING_PROFILE_ID = "sortingProfileId";
    public static final String PARAM_MATERIAL_GROUP_ID ="materialGroupId";
    public static final String PARAM_LOANER_GROUP_ID_LIST = "loanerGroupIds";
    public static final String PARAM_FLOAT_GROUP_ID = "floatGroupId";
    public static final String PARAM_BRANCH_ID = "branchId";
    // This constant also serves as the attribute name on the left side of the delete query, so it
    // must stay equal to the illSupplier field name.
    public static final String PARAM_ILL_SUPPLIER = "illSupplier";
    
    // The owning agency is stored in column AgencyISIL. It is required by validation and is the
    // filter for the agency-scoped queries.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;              
    
    // Every rule needs a profile, joined through SortingProfileId. optional = false lets the
    // provider treat the join as never null.
    @NotNull
    @OneToOne(optional = false)
    @JoinColumn(name="SortingProfileId")
    private SortingProfileEntity sortingProfile;
    
    // The name must contain a non-whitespace character and be at most 100 characters. nullable =
    // false also makes the column NOT NULL under schema generation.
    @NotBlank
    @Size(max = 100)
    @Column(nullable = false)
    private String name;
    
    // The bin follows the same rules as name: not blank and at most 100 characters.
    @NotBlank
    @Size(max = 100)
    @Column(nullable = false)
    private String bin;    
    
    // Priority is required and must be at least 1, so 0 or a negative value fails validation. No
    // upper bound is checked.
    @Min(1)
    @NotNull
    @Column(nullable = false)
    private Integer priority;    

    @Column
    private Boolean isReserved;    
    
    // The criteria fields from here on are nullable wrapper types with no validation beyond their
    // size limits, so any of them may be left null.
    @Column(name = "BranchISIL")
    private BranchId branchId; 
        
    // The department, section, location and sublocation ids each have their own id query above,
    // matched by plain equality.
    @Column
    private Long departmentId;
    
    @Column
    private Long sectionId;
    
    @Column
    private Long locationId;
    
    @Column
    private Long sublocationId;
    
    @Column
    private Long materialGroupId;

    // The float-group query matches floatGroupId by equality, while loanerGroupId below is matched
    // through the list query.
    @Column
    private Long floatGroupId;

    @Column
    private Long loanerGroupId;

    @Column(name = "pickupBranchISIL")
    private BranchId pickupBranchId; 

    @Column(name = "DeliveryBranchISIL")
    private BranchId deliveryBranchId;
    
    @Column(name = "SpecialHandling")
    private Boolean specialHandling;
    
    // This field may use '*' as a wildcard. isDk5ClassificationValid requires it to compile as a
    // regular expression after each '*' becomes '.*'. The 25-character limit applies before that
    // expansion.
    @Size(max = 25)
    @Column
    private String dk5Classification;
    
    @Size(max = 25)
    @Column
    private String shelvingClassification;
    
    // Like dk5Classification, this field is checked as a wildcard expression, here with a
    // 100-character limit.
    @Size(max = 100)
    @Column
    private String alphabeticPlacement;
    
    @Size(max = 100)
    @Column
    private String materialType;
    
    @Size(max = 100)
    @Column
    private String materialSubType;
    
    @Size(max = 25)
    @Column
    private String placementCodeMusic;
    
    // The field name differs from its column placementChildren, so JPQL must use
    // placementCodeChildrensBooks.
    @Size(max = 25)
    @Column(name = "placementChildren")
    private String placementCodeChildrensBooks;
    
    @Column(name = "illMatch")
    private Boolean illMatch;
    
    // The branch delete query matches this field through PARAM_ILL_SUPPLIER. Values are limited to
    // 16 characters.
    @Column(name = "illSupplier")
    @Size(max = 16)
    private String illSupplier;
    
    // The 200-character limit is enforced twice, by @Size and by isSortingMessageValid, and each
    // reports its own message.
    @Column(name = "sortingMessage")
    @Size(max = 200)
    private String sortingMessage; 
    
    // The branch, the pickup branch and the delivery branch each have a pair of flags,
    // WithLoginBranch and WithNotLoginBranch. The entity stores all of them independently, and no
    // validation here rejects both flags of a pair being true.
    @Column(name = "matchBranchWithLoginBranch")
    private Boolean matchBranchWithLoginBranch;
    
    @Column(name = "matchBranchWithNotLoginBranch")
    private Boolean matchBranchWithNotLoginBranch;
    
    @Column(name = "matchPickupBranchWithLoginBranch")
    private Boolean matchPickupBranchWithLoginBranch;
    
    @Column(name = "matchPickupBranchWithNotLoginBranch")
    private Boolean matchPickupBranchWithNotLoginBranch;
    
    @Column(name = "MatchDeliveryBranchWithLoginBranch")
    private Boolean matchDeliveryBranchWithLoginBranch;

    @Column(name = "MatchDeliveryBranchWithNotLoginBranch")
    private Boolean matchDeliveryBranchWithNotLoginBranch;
    
    @Column(name = "MaterialLogisticsSystemUnresponsive")
    private Boolean materialLogisticsSystemUnresponsive;
    
    @Column
    private Long materialTagId;
    
    @Column (name = "IsBooked")
    private Boolean isBooked;
    
    // Getter/Setter
    public SortingProfileEntity getSortingProfile() {
        return sortingProfile;
    }

    public void setSortingProfile(SortingProfileEntity sortingProfile) {
        this.sortingProfile = sortingProfile;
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

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Boolean getIsReserved() {
        return isReserved;
    }

    public void setIsReserved(Boolean isReserved) {
        this.isReserved = isReserved;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getSectionId() {
        return sectionId;
    }

    public void setSectionId(Long sectionId) {
        this.sectionId = sectionId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getSublocationId() {
        return sublocationId;
    }

    public void setSublocationId(Long sublocationId) {
        this.sublocationId = sublocationId;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public Long getFloatGroupId() {
        return floatGroupId;
    }

    public void setFloatGroupId(Long floatGroupId) {
        this.floatGroupId = floatGroupId;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public void setLoanerGroupId(Long loanerGroupId) {
        this.loanerGroupId = loanerGroupId;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    public void setPickupBranchId(BranchId pickupBranchId) {
        this.pickupBranchId = pickupBranchId;
    }

    public BranchId getDeliveryBranchId() {
        return deliveryBranchId;
    }

    public void setDeliveryBranchId(BranchId deliveryBranchId) {
        this.deliveryBranchId = deliveryBranchId;
    }

    public Boolean getSpecialHandling() {
        return specialHandling;
    }

    public void setSpecialHandling(Boolean specialHandling) {
        this.specialHandling = specialHandling;
    }

    public String getDk5Classification() {
        return dk5Classification;
    }

    public void setDk5Classification(String dk5Classification) {
        this.dk5Classification = dk5Classification;
    }

    public String getAlphabeticPlacement() {
        return alphabeticPlacement;
    }

    public void setAlphabeticPlacement(String alphabeticPlacement) {
        this.alphabeticPlacement = alphabeticPlacement;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public String getMaterialSubType() {
        return materialSubType;
    }

    public void setMaterialSubType(String materialSubType) {
        this.materialSubType = materialSubType;
    }

    public String getPlacementCodeMusic() {
        return placementCodeMusic;
    }

    public void setPlacementCodeMusic(String placementCodeMusic) {
        this.placementCodeMusic = placementCodeMusic;
    }

    public String getPlacementCodeChildrensBooks() {
        return placementCodeChildrensBooks;
    }

    public void setPlacementCodeChildrensBooks(String placementCodeChildrensBooks) {
        this.placementCodeChildrensBooks = placementCodeChildrensBooks;
    }

    public Boolean getIllMatch() {
        return illMatch;
    }

    public void setIllMatch(Boolean illMatch) {
        this.illMatch = illMatch;
    }

    public String getIllSupplier() {
        return illSupplier;
    }

    public void setIllSupplier(String illSupplier) {
        this.illSupplier = illSupplier;
    }

    public String getSortingMessage() {
        return sortingMessage;
    }

    public void setSortingMessage(String sortingMessage) {
        this.sortingMessage = sortingMessage;
    }
    
    public Boolean getMatchBranchWithLoginBranch() {
        return matchBranchWithLoginBranch;
    }

    public void setMatchBranchWithLoginBranch(Boolean matchBranchWithLoginBranch) {
        this.matchBranchWithLoginBranch = matchBranchWithLoginBranch;
    }

    public Boolean getMatchPickupBranchWithLoginBranch() {
        return matchPickupBranchWithLoginBranch;
    }

    public void setMatchPickupBranchWithLoginBranch(Boolean matchPickupBranchWithLoginBranch) {
        this.matchPickupBranchWithLoginBranch = matchPickupBranchWithLoginBranch;
    }
    
    public Boolean getMaterialLogisticsSystemUnresponsive() {
        return materialLogisticsSystemUnresponsive;
    }

    public void setMaterialLogisticsSystemUnresponsive(Boolean materialLogisticsSystemUnresponsive) {
        this.materialLogisticsSystemUnresponsive = materialLogisticsSystemUnresponsive;
    }
    
    // Validation
    @AssertTrue(message = "{com.lorrovik.dl.validation.sortingRule.regularExpressionNotValid}")
    public boolean isAlphabeticPlacementValid() {
        // Bean Validation evaluates this getter-style method as the property
        // alphabeticPlacementValid. A false result reports the regularExpressionNotValid message.
        return isExpressionValid(this.getAlphabeticPlacement());
    }
    
    @AssertTrue(message = "{com.lorrovik.dl.validation.sortingRule.regularExpressionNotValid}")
    public boolean isDk5ClassificationValid() {
        // This applies the same check to dk5Classification. For example, '64*' becomes '64.*' and
        // passes, while '64[' fails to compile and yields false.
        return isExpressionValid(this.getDk5Classification());
    }
    
    @AssertTrue(message = "{com.lorrovik.dl.validation.sortingRule.sortingMessageMaxLength}")
    public boolean isSortingMessageValid() {
        // A null message passes. A 201-character message fails.
        return sortingMessage == null || sortingMessage.length() <= 200;
    }
    
    // This returns true for null. Otherwise it returns true only if the expression compiles after
    // wildcard expansion. For example, '*abc' would not compile as a raw regex, but it expands to
    // '.*abc' and passes. 'A(' throws PatternSyntaxException, which is caught as false.
    private boolean isExpressionValid(String expression) {
        try {
            // The null check runs first so that replaceAll is never called on null, which would
            // throw NullPointerException.
            if (expression == null) {
                return true;
            }

            // The literal wildcard "*" would be read by Java regular expressions as a repetition quantifier,
            // so it is replaced by the pattern ".*" before the expression is compiled.
            expression = expression.replaceAll("\\*", ".*");

            // The pattern is compiled only to detect syntax errors and the compiled result is
            // discarded, so matching behaviour is never checked here.
            Pattern.compile(expression);

            return true;
        } catch (PatternSyntaxException pse) {
            return false;
        }
    }
    
    public Boolean getMatchBranchWithNotLoginBranch() {
        return matchBranchWithNotLoginBranch;
    }

    public void setMatchBranchWithNotLoginBranch(Boolean matchBranchWithNotLoginBranch) {
        this.matchBranchWithNotLoginBranch = matchBranchWithNotLoginBranch;
    }

    public Boolean getMatchPickupBranchWithNotLoginBranch() {
        return matchPickupBranchWithNotLoginBranch;
    }

    public void setMatchPickupBranchWithNotLoginBranch(Boolean matchPickupBranchWithNotLoginBranch) {
        this.matchPickupBranchWithNotLoginBranch = matchPickupBranchWithNotLoginBranch;
    }

    public Boolean getMatchDeliveryBranchWithLoginBranch() {
        return matchDeliveryBranchWithLoginBranch;
    }

    public void setMatchDeliveryBranchWithLoginBranch(Boolean matchDeliveryBranchWithLoginBranch) {
        this.matchDeliveryBranchWithLoginBranch = matchDeliveryBranchWithLoginBranch;
    }

    public Boolean getMatchDeliveryBranchWithNotLoginBranch() {
        return matchDeliveryBranchWithNotLoginBranch;
    }

    public void setMatchDeliveryBranchWithNotLoginBranch(Boolean matchDeliveryBranchWithNotLoginBranch) {
        this.matchDeliveryBranchWithNotLoginBranch = matchDeliveryBranchWithNotLoginBranch;
    }
    
    public Long getMaterialTagId() {
        return materialTagId;
    }

    public void setMaterialTagId(Long materialTagId) {
        this.materialTagId = materialTagId;
    }

    public String getShelvingClassification() {
        return shelvingClassification;
    }

    public void setShelvingClassification(String shelvingClassification) {
        this.shelvingClassification = shelvingClassification;
    }

    public Boolean getIsBooked() {
        return isBooked;
    }

    public void setIsBooked(Boolean isBooked) {
        this.isBooked = isBooked;
    }
}
