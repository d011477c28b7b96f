/*
 * Persists a placement rule for one agency: a name, a priority starting at 1, six lists of
 * included or excluded record values, an optional material group, and two parallel five-level
 * paths of branch, department, section, location and sublocation ids named current and new. The
 * annotations before the class declare the queries on these rows, and the NamedQuery enum exposes
 * them by name through the Names constants, so both refer to the same strings. Priority shifting
 * and branch cleanup run as bulk statements, and branch cleanup needs the six native child deletes
 * to run before the JPQL rule delete.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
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
import javax.persistence.FetchType;
import javax.persistence.NamedQueries;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.NamedNativeQueries;
import org.hibernate.annotations.NamedNativeQuery;

/**
 * Bulk UPDATE and DELETE statements below bypass cascades, orphanRemoval and the persistence
 * context, so PlacementRuleEntity instances already loaded keep their old priority, or stay in the
 * context after deletion, until they are refreshed or the context is cleared.
 */
@NamedQueries({
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY, query = "select pr.id from PlacementRuleEntity pr where pr.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY, query = "SELECT pr FROM PlacementRuleEntity pr WHERE pr.agencyId = :agencyId ORDER BY pr.priority"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY, query = "SELECT pret.id FROM PlacementRuleExpressionTypeEntity pret JOIN PlacementRuleEntity pr ON pret.placementRule.id = pr.id WHERE pr.agencyId = :agencyId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_RULES_BY_IDS, query = "SELECT pr FROM PlacementRuleEntity pr WHERE pr.id in (:ids) AND pr.deleted = 0"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.INCREMENT_PRIORITIES_LARGER_THAN_INPUT, query = "UPDATE PlacementRuleEntity p SET p.priority = p.priority + 1 WHERE p.agencyId = :agencyId AND p.priority >= :insertedPriority"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.DECREMENT_PRIORITIES_LARGER_THAN_INPUT, query = "UPDATE PlacementRuleEntity p SET p.priority = p.priority - 1 WHERE p.agencyId = :agencyId AND p.priority > :priority"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULES_FOR_BRANCH, query = "DELETE FROM PlacementRuleEntity p WHERE p.currentBranchId = :branchId OR p.newBranchId = :branchId "),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_DEPARTMENT, query = "select pr.id from PlacementRuleEntity pr where pr.currentDepartmentId = :departmentId or pr.newDepartmentId = :departmentId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_SECTION, query = "select pr.id from PlacementRuleEntity pr where pr.currentSectionId = :sectionId or pr.newSectionId = :sectionId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_LOCATION, query = "select pr.id from PlacementRuleEntity pr where pr.currentLocationId = :locationId or pr.newLocationId = :locationId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.FETCH_ID_BY_SUBLOCATION, query = "select pr.id from PlacementRuleEntity pr where pr.currentSublocationId = :sublocationId or pr.newSublocationId = :sublocationId"),
    @javax.persistence.NamedQuery(name = PlacementRuleEntity.Names.COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP, query = "SELECT COUNT(pr) FROM PlacementRuleEntity pr WHERE pr.materialGroupId = :materialGroupId")
})
@NamedNativeQueries(
    { 
        // Native statements use the multi-table DELETE alias FROM ... JOIN form, which JPQL cannot
        // express; each clears one child table for rules tied to the branch as current or new
        // branch, the same condition the JPQL rule delete uses.
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH,
                query = "DELETE prct FROM PlacementRule_CarrierType prct JOIN PlacementRule pr ON prct.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH,
                query = "DELETE pret FROM PlacementRule_ExpressionType pret JOIN PlacementRule pr ON pret.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH,
                query = "DELETE prc FROM PlacementRule_Classification prc JOIN PlacementRule pr ON prc.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH,
                query = "DELETE prf FROM PlacementRule_Format prf JOIN PlacementRule pr ON prf.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH,
                query = "DELETE prl FROM PlacementRule_Language prl JOIN PlacementRule pr ON prl.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH,
                query = "DELETE prlc FROM PlacementRule_LocationCode prlc JOIN PlacementRule pr ON prlc.PlacementRuleId = pr.Id "
                        + "WHERE pr.CurrentBranchId = :branchId OR pr.NewBranchId = :branchId "),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID,
                query = "SELECT pr.Id FROM PlacementRule_CarrierType pr WHERE pr.PlacementRuleId = :id",
                resultClass = Long.class, resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID,
                query = "SELECT pr.Id FROM PlacementRule_Classification pr WHERE pr.PlacementRuleId = :id",
                resultClass = Long.class, resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID,
                query = "SELECT pr.Id FROM PlacementRule_Format pr WHERE pr.PlacementRuleId = :id",
                resultClass = Long.class, resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID,
                query = "SELECT pr.Id FROM PlacementRule_Language pr WHERE pr.PlacementRuleId = :id",
                resultClass = Long.class, resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER),
        @NamedNativeQuery(name = PlacementRuleEntity.Names.FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID,
                query = "SELECT pr.Id FROM PlacementRule_LocationCode pr WHERE pr.PlacementRuleId = :id",
                resultClass = Long.class, resultSetMapping = PlacementRuleEntity.ID_TO_LONG_MAPPER)
    }
)
@SqlResultSetMapping(name = PlacementRuleEntity.ID_TO_LONG_MAPPER, classes =
        @ConstructorResult(targetClass = Long.class, columns = @ColumnResult(name = "Id", type = Long.class))
)
@Entity
@Table(name = "PlacementRule")
@EntityListeners(AgencyIdVerifier.class)
public class PlacementRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Names the SqlResultSetMapping that builds a Long from the single Id column of a native
    // result through the Long constructor; the native id queries refer to it by this constant.
    public static final String ID_TO_LONG_MAPPER = "ID_TO_LONG_MAPPER";

    // Required owning agency, stored in the AgencyISIL column and exposed through
    // IsAgencyResource; the AgencyIdVerifier entity listener registered on the class receives this
    // entity's lifecycle callbacks.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Must contain at least one non-whitespace character and at most 100 characters; an empty or
    // all-space name fails bean validation.
    @NotBlank
    @Column(nullable = false)
    @Size(max = 100)
    private String name;

    // Rank starting at 1 within the agency, used to order FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY.
    // The decrement query cannot break @Min(1): it only touches rows above some priority of at
    // least 1, so they hold at least 2 and end at least at 1.
    @Min(1)
    @NotNull
    @Column(nullable = false)
    private Integer priority;

    // The six criteria lists share one mapping: each child row owns the foreign key through its
    // placementRule field, all operations cascade from the rule, removing an element deletes its
    // row on flush, and rows load lazily on first access with excluded false sorted before true.
    @OneToMany(mappedBy = "placementRule", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    @OrderBy("excluded ASC")
    private List<PlacementRuleFormatEntity> formats = new ArrayList<>();

    // Starting each list empty lets code add to a new rule's lists right away; when a rule is
    // loaded, Hibernate puts its own persistent collection in the field.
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

    // Material group held as a plain id with no mapped association;
    // COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP counts rules by this value.
    @Column
    private Long materialGroupId;

    // The current and new fields form two parallel five-level paths held as plain nullable ids
    // with no mapped associations, and nothing in this class checks that a lower level belongs to
    // the level above it.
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

    // Each query that matches a current id also matches the same level of this new path, and
    // branch deletion removes the rule when either branch matches.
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

    // Getters return the live managed lists, so adding or removing elements changes what is
    // persisted; a child added here also needs its placementRule set, because the mappedBy side
    // alone writes no foreign key.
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

    // Replaces the whole list; null is accepted, and isAllRecordCriteriaEmpty checks every list
    // for null before calling isEmpty.
    public void setExpressionTypes( List<PlacementRuleExpressionTypeEntity> expressionTypes ) {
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

    public void setCurrentBranchId( Long currentBranchId ) {
        this.currentBranchId = currentBranchId;
    }

    public Long getCurrentDepartmentId() {
        return currentDepartmentId;
    }

    public void setCurrentDepartmentId( Long currentDepartmentId ) {
        this.currentDepartmentId = currentDepartmentId;
    }

    public Long getCurrentSectionId() {
        return currentSectionId;
    }

    public void setCurrentSectionId( Long currentSectionId ) {
        this.currentSectionId = currentSectionId;
    }

    public Long getCurrentLocationId() {
        return currentLocationId;
    }

    public void setCurrentLocationId( Long currentLocationId ) {
        this.currentLocationId = currentLocationId;
    }

    public Long getCurrentSublocationId() {
        return currentSublocationId;
    }

    public void setCurrentSublocationId( Long currentSublocationId ) {
        this.currentSublocationId = currentSublocationId;
    }

    public Long getNewBranchId() {
        return newBranchId;
    }

    public void setNewBranchId( Long newBranchId ) {
        this.newBranchId = newBranchId;
    }

    public Long getNewDepartmentId() {
        return newDepartmentId;
    }

    public void setNewDepartmentId( Long newDepartmentId ) {
        this.newDepartmentId = newDepartmentId;
    }

    public Long getNewSectionId() {
        return newSectionId;
    }

    public void setNewSectionId( Long newSectionId ) {
        this.newSectionId = newSectionId;
    }

    public Long getNewLocationId() {
        return newLocationId;
    }

    public void setNewLocationId( Long newLocationId ) {
        this.newLocationId = newLocationId;
    }

    public Long getNewSublocationId() {
        return newSublocationId;
    }

    public void setNewSublocationId( Long newSublocationId ) {
        this.newSublocationId = newSublocationId;
    }

    /**
     * True if the rule has no record criteria: no classifications, formats, location codes,
     * languages, expression types or carrier types.
     */
    @Transient
    public boolean isAllRecordCriteriaEmpty() {
        // Reading each lazy list may load it from the database, so this needs an open persistence
        // context unless the lists are already loaded. A rule with only branch ids and a material
        // group set has six empty lists and yields true; a single excluded format makes it false.
        return (null == getClassifications() || getClassifications().isEmpty())
                && (null == getFormats() || getFormats().isEmpty())
                && (null == getLocationCodes() || getLocationCodes().isEmpty())
                && (null == getLanguages() || getLanguages().isEmpty())
                && (null == getExpressionTypes() || getExpressionTypes().isEmpty())
                && (null == getCarrierTypes() || getCarrierTypes().isEmpty());
    }

    // Lets code pick these queries as enum constants through the AbstractEntity.NamedQuery
    // interface instead of raw strings; each constant carries the matching Names string, the name
    // under which the annotations register the query.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY(Names.FETCH_PLACEMENT_RULE_IDS_FOR_AGENCY),
        FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY(Names.FETCH_ALL_PLACEMENT_RULES_FOR_AGENCY),
        FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY(Names.FETCH_PLACEMENT_RULE_EXPRESSION_TYPE_IDS_FOR_AGENCY),
        FETCH_PLACEMENT_RULES_BY_IDS(Names.FETCH_PLACEMENT_RULES_BY_IDS),
        INCREMENT_PRIORITIES_LARGER_THAN_INPUT(Names.INCREMENT_PRIORITIES_LARGER_THAN_INPUT),
        DECREMENT_PRIORITIES_LARGER_THAN_INPUT(Names.DECREMENT_PRIORITIES_LARGER_THAN_INPUT),
        DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_CARRIER_TYPES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_EXPRESSION_TYPES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_CLASSIFICATIONS_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_FORMATS_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_LANGUAGES_FOR_BRANCH),
        DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULE_LOCATION_CODES_FOR_BRANCH),
        DELETE_PLACEMENT_RULES_FOR_BRANCH(Names.DELETE_PLACEMENT_RULES_FOR_BRANCH),
        FETCH_ID_BY_DEPARTMENT(Names.FETCH_ID_BY_DEPARTMENT),
        FETCH_ID_BY_SECTION(Names.FETCH_ID_BY_SECTION),
        FETCH_ID_BY_LOCATION(Names.FETCH_ID_BY_LOCATION),
        FETCH_ID_BY_SUBLOCATION(Names.FETCH_ID_BY_SUBLOCATION),
        COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP(Names.COUNT_PLACEMENT_RULES_BY_MATERIAL_GROUP),

        FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_CARRIER_TYPE_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_CLASSIFICATION_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_FORMAT_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_LANGUAGE_IDS_BY_PLACEMENT_RULE_ID),
        FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID(Names.FETCH_PLACEMENT_LOCATION_CODE_IDS_BY_PLACEMENT_RULE_ID);

        /**
         * Set once by the constructor and returned by getQueryName; it has to equal a name
         * declared in the annotations above for a JPA named-query lookup to find it.
         */
        private String queryName;

        private NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

    // Holds the names as compile-time constants, because annotation attributes accept only
    // constant expressions and an enum's field is not one; the private constructor stops
    // instances, and most constants are package-private, so only this package reads them directly.
    public static class Names {
        private Names() {}
        /**
         * The PlacementRuleEntity. prefix keeps these names distinct within the persistence unit,
         * where named query names are shared by all entities.
         */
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
    }
}
