/*
 * Maps a stock placement rule to the PlacementRule table, together with six lazily loaded lists of
 * criteria rows (each stored in its own PlacementRule_* table), nullable current-side and new-side
 * ids from branch down to sublocation, and a material group id. Every JPQL and native query
 * declared on the class is registered under a string in Names. The NamedQuery enum hands those
 * same strings to callers through AbstractEntity.NamedQuery. Rules belong to an agency and are
 * ordered by a 1-based priority, which the bulk increment and decrement queries shift to open or
 * close a slot. The six child-table deletes for a branch join to PlacementRule, so they only find
 * rows while the matching rules still exist.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.ColumnResult;
import jakarta.persistence.ConstructorResult;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SqlResultSetMapping;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

/**
 * JPQL queries. The priority UPDATEs and the branch DELETE run as bulk statements, so they skip
 * cascades and entity callbacks. PlacementRuleEntity instances already loaded in the persistence
 * context keep their old values until refreshed.
 */
@NamedQueries({
        // Selects only the id column for every rule of the agency, loading no entities.
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY, query = "select pr.id from PlacementRuleEntity pr where pr.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY, query = "SELECT pr FROM PlacementRuleEntity pr WHERE pr.agencyId = :agencyId ORDER BY pr.priority"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY, query = "SELECT pret.id FROM PlacementRuleExpressionTypeEntity pret JOIN PlacementRuleEntity pr ON pret.placementRule.id = pr.id WHERE pr.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULES_BY_IDS, query = "SELECT pr FROM PlacementRuleEntity pr WHERE pr.id in (:ids) AND pr.deleted = false"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.INCREMENT_PRIORITIES_LARGER_THAN_INPUT, query = "UPDATE PlacementRuleEntity p SET p.priority = p.priority + 1 WHERE p.agencyId = :agencyId AND p.priority >= :insertedPriority"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.DECREMENT_PRIORITIES_LARGER_THAN_INPUT, query = "UPDATE PlacementRuleEntity p SET p.priority = p.priority - 1 WHERE p.agencyId = :agencyId AND p.priority > :priority"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULES_FOR_BRANCH, query = "DELETE FROM PlacementRuleEntity p WHERE p.currentBranchId = :branchId OR p.newBranchId = :branchId "),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_DEPARTMENT, query = "select pr.id from PlacementRuleEntity pr where pr.currentDepartmentId = :departmentId or pr.newDepartmentId = :departmentId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_SECTION, query = "select pr.id from PlacementRuleEntity pr where pr.currentSectionId = :sectionId or pr.newSectionId = :sectionId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_LOCATION, query = "select pr.id from PlacementRuleEntity pr where pr.currentLocationId = :locationId or pr.newLocationId = :locationId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_SUBLOCATION, query = "select pr.id from PlacementRuleEntity pr where pr.currentSublocationId = :sublocationId or pr.newSublocationId = :sublocationId"),
        @jakarta.persistence.NamedQuery(name = PlacementRuleEntity.Names.COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP, query = "SELECT COUNT(pr) FROM PlacementRuleEntity pr WHERE pr.materialGroupId = :materialGroupId")
})
@NamedNativeQueries({
        // Native SQL on the child tables. Each DELETE names the alias whose rows go, joins to
        // PlacementRule and matches the branch on either side. A rule with current branch 5 and
        // new branch 9 loses its child rows for branchId 5 and for branchId 9.
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH, query = "DELETE prct FROM PlacementRule_CarrierType prct JOIN PlacementRule pr ON prct.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH, query = "DELETE pret FROM PlacementRule_ExpressionType pret JOIN PlacementRule pr ON pret.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH, query = "DELETE prc FROM PlacementRule_Classification prc JOIN PlacementRule pr ON prc.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH, query = "DELETE prf FROM PlacementRule_Format prf JOIN PlacementRule pr ON prf.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH, query = "DELETE prl FROM PlacementRule_Language prl JOIN PlacementRule pr ON prl.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH, query = "DELETE prlc FROM PlacementRule_LocationCode prlc JOIN PlacementRule pr ON prlc.PlacementRuleId = pr.Id WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID, query = "SELECT pr.Id FROM PlacementRule_CarrierType pr WHERE pr.PlacementRuleId = :id", resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER, resultClass = Long.class),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID, query = "SELECT pr.Id FROM PlacementRule_Classification pr WHERE pr.PlacementRuleId = :id", resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER, resultClass = Long.class),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID, query = "SELECT pr.Id FROM PlacementRule_Format pr WHERE pr.PlacementRuleId = :id", resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER, resultClass = Long.class),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID, query = "SELECT pr.Id FROM PlacementRule_Language pr WHERE pr.PlacementRuleId = :id", resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER, resultClass = Long.class),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID, query = "SELECT pr.Id FROM PlacementRule_LocationCode pr WHERE pr.PlacementRuleId = :id", resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER, resultClass = Long.class)
})
@SqlResultSetMapping(name = PlacementRuleEntity.ID_TO_LONG_MAPPER, classes =
        {@ConstructorResult(columns =
        { @ColumnResult(name = "Id", type = java.lang.Long.class)},
                targetClass = java.lang.Long.class )})
@Entity
@Table(name = "PlacementRule")
@EntityListeners({AgencyIdVerifier.class})
public class PlacementRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Name of the SqlResultSetMapping below. The five native id queries use it to turn each row's
    // Id column into a java.lang.Long through a one-argument constructor result.
    public static final String ID_TO_LONG_MAPPER = "ID_TO_LONG_MAPPER";

    // Typed handles for the named queries: each constant carries the registered query name and
    // exposes it through AbstractEntity.NamedQuery, so callers pass a constant instead of a raw
    // string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        /**
         * Ids of all rules of the agency, with no entities loaded.
         */
        FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY(Names.FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY),
        /**
         * Whole rules of the agency in ascending priority, so priority 1 comes first.
         */
        FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY(Names.FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY),
        /**
         * Ids of expression-type child rows whose parent rule belongs to the agency, matched
         * through the child's placementRule id.
         */
        FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY(Names.FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY),
        /**
         * Rules whose id is in the given collection and whose deleted flag is false. Ids of
         * deleted or unknown rules drop out without error, so the result can be shorter than the
         * input.
         */
        FETCH_PLACEMENT_RULES_BY_IDS(PlacementRuleEntity.Names.FETCH_PLACEMENT_RULES_BY_IDS),
        /**
         * Shifts up every rule of the agency at or above insertedPriority. With priorities 1, 2, 3
         * and insertedPriority 2, the rules become 1, 3, 4 and slot 2 is free. Run it before the
         * new rule is flushed, or the new rule is shifted too.
         */
        INCREMENT_PRIORITIES_LARGER_THAN_INPUT(Names.INCREMENT_PRIORITIES_LARGER_THAN_INPUT),
        /**
         * Closes the gap left at priority. With 1, 2, 3, 4 and the rule at 2 removed, the rules at
         * 3 and 4 become 2 and 3. The comparison is strict, so a rule still holding that exact
         * priority is left alone.
         */
        DECREMENT_PRIORITIES_LARGER_THAN_INPUT(Names.DECREMENT_PRIORITIES_LARGER_THAN_INPUT),
        /**
         * The six child-table deletes for a branch join to PlacementRule, so they have to run
         * while the rule rows still exist, before DELETE_PLACEMENT_RULES_FOR_BRANCH.
         */
        DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH),
        /**
         * Deletes rules whose current or new branch is the given one. As a bulk JPQL DELETE it
         * neither cascades to the child lists nor applies orphan removal.
         */
        DELETE_PLACEMENT_RULES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULES_FOR_BRANCH),
        /**
         * The four id lookups from here down match either the current or the new id of the same
         * level, so a rule is found whichever side holds the given id.
         */
        FETCH_ID_BY_DEPARTMENT(Names.FETCH_ID_BY_DEPARTMENT),
        FETCH_ID_BY_SECTION(Names.FETCH_ID_BY_SECTION),
        FETCH_ID_BY_LOCATION(Names.FETCH_ID_BY_LOCATION),
        FETCH_ID_BY_SUBLOCATION(Names.FETCH_ID_BY_SUBLOCATION),
        /**
         * Returns one Long count of rules pointing at the material group, 0 when none do.
         */
        COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP(Names.COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP),
        /**
         * The five id lookups from here down each read one child table by PlacementRuleId and map
         * rows through ID_TO_LONG_MAPPER.
         */
        FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID);

        /**
         * Assigned only by the constructor and only read afterwards.
         */
        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

    // String constants rather than enum values, because annotation attributes accept only
    // compile-time constants. The annotations and the NamedQuery enum both read these, which keeps
    // the two in step. All but one are package-private, so code outside this package goes through
    // the enum.
    public static class Names {
        static final String FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY = "PlacementRuleEntity.fetchPlacementRuleIdsForAgency";
        static final String FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY = "PlacementRuleEntity.fetchPlacementRulesForAgency";
        static final String FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY = "PlacementRuleEntity.fetchPlacementRuleExpressionTypeIdsForAgency";
        static final String FIND_MAX_PRIORITY = "findMaxPriority";
        static final String FETCH_PLACEMENT_RULES_BY_IDS = "PlacementRuleEntity.fetchPlacementRulesByIds";
        static final String INCREMENT_PRIORITIES_LARGER_THAN_INPUT = "PlacementRuleEntity.incrementPrioritiesLargerThanInput";
        static final String DECREMENT_PRIORITIES_LARGER_THAN_INPUT = "PlacementRuleEntity.decrementPrioritiesLargerThanInput";
        static final String DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleCarrierTypesForBranch";
        static final String DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleExpressionTypesForBranch";
        static final String DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleClassificationsForBranch";
        static final String DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleFormatsForBranch";
        static final String DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleLanguagesForBranch";
        static final String DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRuleLocationCodesForBranch";
        static final String DELETE_PLACEMENT_RULES_FOR_BRANCH = "PlacementRuleEntity.deletePlacementRulesForBranch";
        public static final String FETCH_PLACEMENTRULES_FOR_CRITERIA = "fetchPlacementRulesForCriteria";
        static final String FETCH_ID_BY_DEPARTMENT = "PlacementRuleEntity.fetchPlacementRuleIdsByDepartment";
        static final String FETCH_ID_BY_SECTION = "PlacementRuleEntity.fetchPlacementRuleIdsBySection";
        static final String FETCH_ID_BY_LOCATION = "PlacementRuleEntity.fetchPlacementRuleIdsByLocation";
        static final String FETCH_ID_BY_SUBLOCATION = "PlacementRuleEntity.fetchPlacementRuleIdsBySublocation";
        static final String COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP = "PlacementRuleEntity.countPlacementRulesByMaterialGroup";
        static final String FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID = "PlacementRuleEntity.fetchPlacementCarrierTypeIdsByPlacementRuleId";
        static final String FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID = "PlacementRuleEntity.fetchPlacementClassificationIdsByPlacementRuleId";
        static final String FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID = "PlacementRuleEntity.fetchPlacementFormatIdsByPlacementRuleId";
        static final String FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID = "PlacementRuleEntity.fetchPlacementLanguageIdsByPlacementRuleId";
        static final String FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID = "PlacementRuleEntity.fetchPlacementLocationCodeIdsByPlacementRuleId";
        static final String FETCH_PLACEMENT_LANGUAGES_BY_PLACEMENT_RULE_ID = "fetchPlacementLanguagesByPlacementRuleId";
        static final String FETCH_PLACEMENT_CARRIER_TYPES_BY_PLACEMENT_RULE_ID = "fetchPlacementCarrierTypesByPlacementRuleId";

        /**
         * Private so the holder cannot be instantiated.
         */
        private Names() {}
    }

    // Owning agency, stored in the AgencyISIL column. Every agency-scoped query and both priority
    // shifts filter on it, so priorities are counted per agency.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotBlank
    @Column(nullable = false)
    @Size(max = 100)
    private String name;

    // 1-based position among the agency's rules; @Min(1) rejects 0 and negatives at validation.
    // The decrement shift keeps values at 1 or more only when it is given a priority of at least
    // 1.
    @Min(1)
    @NotNull
    @Column(nullable = false)
    private Integer priority;

    // The child's placementRule field owns the foreign key, so a new child needs placementRule set
    // to this rule, which the child constructors take, as well as being added here.
    // CascadeType.ALL persists and deletes children with the rule, and orphanRemoval deletes a
    // child row on flush once it leaves the list. Entries with excluded false come before those
    // with excluded true.
    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleFormatEntity> formats = new ArrayList<>();

    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleLanguageEntity> languages = new ArrayList<>();

    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleClassificationEntity> classifications = new ArrayList<>();

    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleLocationCodeEntity> locationCodes = new ArrayList<>();

    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleCarrierTypeEntity> carrierTypes = new ArrayList<>();

    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleExpressionTypeEntity> expressionTypes = new ArrayList<>();

    // Optional material group of the rule; COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP counts rules by
    // it, and isAllRecordCriteriaEmpty ignores it.
    @Column
    private Long materialGroupId;

    // Current-side location ids from branch down to sublocation, all nullable. The branch deletes
    // and the id lookups match on these and on their new-side counterparts.
    @Column
    private Long currentBranchId;
    @Column
    private Long currentDepartmentId;
    @Column
    private Long currentSectionId;
    @Column
    private Long currentLocationId;
    @Column
    private Long currentSublocationId;
    // New-side location ids, mirroring the current-side ones field by field.
    @Column
    private Long newBranchId;
    @Column
    private Long newDepartmentId;
    @Column
    private Long newSectionId;
    @Column
    private Long newLocationId;
    @Column
    private Long newSublocationId;


    // Part of IsAgencyResource, through which agency ownership is read and set.
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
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

    // Returns the mapped list itself, not a copy, so entries added or removed here are what the
    // cascade and orphan removal act on.
    public List<PlacementRuleFormatEntity> getFormats() {
        return formats;
    }

    public List<PlacementRuleLanguageEntity> getLanguages() {
        return languages;
    }

    public List<PlacementRuleClassificationEntity> getClassifications() {
        return classifications;
    }

    public List<PlacementRuleLocationCodeEntity> getLocationCodes() {
        return locationCodes;
    }

    public List<PlacementRuleCarrierTypeEntity> getCarrierTypes() {
        return carrierTypes;
    }

    public List<PlacementRuleExpressionTypeEntity> getExpressionTypes() {
        return expressionTypes;
    }

    // Replaces the list reference itself; the other five child lists have no setter and change
    // only through their getters.
    public void setExpressionTypes(List<PlacementRuleExpressionTypeEntity> expressionTypes) {
        this.expressionTypes = expressionTypes;
    }


    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public Long getCurrentBranchId() {
        return currentBranchId;
    }

    public void setCurrentBranchId(Long currentBranchId) {
        this.currentBranchId = currentBranchId;
    }

    public Long getCurrentDepartmentId() {
        return currentDepartmentId;
    }

    public void setCurrentDepartmentId(Long currentDepartmentId) {
        this.currentDepartmentId = currentDepartmentId;
    }

    public Long getCurrentSectionId() {
        return currentSectionId;
    }

    public void setCurrentSectionId(Long currentSectionId) {
        this.currentSectionId = currentSectionId;
    }

    public Long getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId(Long currentLocationId) {
        this.currentLocationId = currentLocationId;
    }

    public Long getCurrentSublocationId() {
        return currentSublocationId;
    }

    public void setCurrentSublocationId(Long currentSublocationId) {
        this.currentSublocationId = currentSublocationId;
    }

    public Long getNewBranchId() {
        return newBranchId;
    }

    public void setNewBranchId(Long newBranchId) {
        this.newBranchId = newBranchId;
    }

    public Long getNewDepartmentId() {
        return newDepartmentId;
    }

    public void setNewDepartmentId(Long newDepartmentId) {
        this.newDepartmentId = newDepartmentId;
    }

    public Long getNewSectionId() {
        return newSectionId;
    }

    public void setNewSectionId(Long newSectionId) {
        this.newSectionId = newSectionId;
    }

    public Long getNewLocationId() {
        return newLocationId;
    }

    public void setNewLocationId(Long newLocationId) {
        this.newLocationId = newLocationId;
    }

    public Long getNewSublocationId() {
        return newSublocationId;
    }

    public void setNewSublocationId(Long newSublocationId) {
        this.newSublocationId = newSublocationId;
    }

    // @Transient keeps this out of the persistent properties. Returns true only when all six child
    // lists are null or empty; materialGroupId and the location ids are not considered. A rule
    // with one excluded format and nothing else returns false, since excluded entries still count.
    @Transient
    public boolean isAllRecordCriteriaEmpty() {
        // Each isEmpty is guarded by a null check because setExpressionTypes can store null; the
        // && chain stops at the first non-empty list.
        return (null == this.getClassifications() || this.getClassifications().isEmpty()) &&
               (null == this.getFormats() || this.getFormats().isEmpty()) &&
               (null == this.getLocationCodes() || this.getLocationCodes().isEmpty()) &&
               (null == this.getLanguages() || this.getLanguages().isEmpty()) &&
               (null == this.getExpressionTypes() || this.getExpressionTypes().isEmpty()) &&
               (null == this.getCarrierTypes() || this.getCarrierTypes().isEmpty());
    }
}
