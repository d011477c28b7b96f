/*
 * Persists one rule for marking materials to be discarded, scoped to an agency, with optional
 * criteria: an acquisition-age threshold, a loan-count pair, material group ids and a set of
 * placement hierarchy children it owns. The named queries return rules or their ids either by
 * agency or by a department, section, location or sublocation reached through the placement
 * children. Two bean-validation checks on getter-style methods require at least one criterion and
 * a complete loan-count pair. Placement children carry a back-reference to this rule, which
 * setDiscardRulePlacementHierarchies and updateDiscardRulePlacementHierarchies set for them.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The four FETCH_ID_BY_* queries join each rule to its placement rows and have no DISTINCT, so a
 * rule id comes back once for every placement that matches; a rule with two placements in
 * department 7 yields its id twice for departmentId 7. Their parameter names are written literally
 * in the query strings, while the two agency queries use AGENCY_PARAM.
 */
@NamedQueries({
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_ALL_BY_AGENCY, query = "SELECT m FROM MarkDiscardRuleEntity m WHERE m.agencyId = :" + MarkDiscardRuleEntity.AGENCY_PARAM),
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_MARK_DISCARD_RULE_IDS_BY_AGENCY, query = "SELECT m.id FROM MarkDiscardRuleEntity m WHERE m.agencyId = :" + MarkDiscardRuleEntity.AGENCY_PARAM),
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_ID_BY_DEPARTMENT, query =
                "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p where p.department.id = :departmentId"),
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_ID_BY_SECTION, query =
                "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p where p.section.id = :sectionId"),
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_ID_BY_LOCATION, query =
                "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p where p.location.id = :locationId"),
        @NamedQuery(name = MarkDiscardRuleEntity.FETCH_ID_BY_SUBLOCATION, query =
                "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p where p.sublocation.id = :sublocationId")}
)
@Entity
@Table(name = "MarkDiscardRule")
@EntityListeners(AgencyIdVerifier.class)
public class MarkDiscardRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Compile-time constants so the annotation above can reference them; callers must look the
    // queries up by these same strings.
    public static final String FETCH_ALL_BY_AGENCY = "MarkDiscardRuleEntity.fetchAllByAgency";
    public static final String FETCH_MARK_DISCARD_RULE_IDS_BY_AGENCY = "MarkDiscardRuleEntity.fetchMarkDiscardRuleIdsByAgency";
    public static final String FETCH_ID_BY_DEPARTMENT = "MarkDiscardRuleEntity.fetchIdByDepartment";
    public static final String FETCH_ID_BY_SECTION = "MarkDiscardRuleEntity.fetchIdBySection";
    public static final String FETCH_ID_BY_LOCATION = "MarkDiscardRuleEntity.fetchIdByLocation";
    public static final String FETCH_ID_BY_SUBLOCATION = "MarkDiscardRuleEntity.fetchIdBySublocation";
    public static final String AGENCY_PARAM = "agencyId";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotBlank
    @Column(nullable = false)
    @Size(max = 50)
    private String name;

    @Column
    @Size(max = 255)
    private String description;

    @Column
    private Integer acquisitionDateOlderThanDays;

    // Group ids are stored as plain Long values in a separate MarkDiscardRuleMaterialGroupId table
    // keyed by MarkDiscardRuleId, not as references to group entities.
    @ElementCollection
    @CollectionTable(name = "MarkDiscardRuleMaterialGroupId", joinColumns = @JoinColumn(name = "MarkDiscardRuleId"))
    @Column(name = "MaterialGroupId")
    private Set<Long> materialGroupIds = new HashSet<>();

    // The placement rows own the foreign key through their markDiscardRule field; with cascade ALL
    // and orphan removal, a placement taken out of this set is deleted when the change is flushed.
    @OneToMany(mappedBy = "markDiscardRule", cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies = new HashSet<>();

    @Column
    private Integer belowNumberOfLoans;

    @Column
    private Integer daysToCalculateNumberOfLoans;

    @Column
    private Long themeID;

    public MarkDiscardRuleEntity() {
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

    public Integer getAcquisitionDateOlderThanDays() {
        return acquisitionDateOlderThanDays;
    }

    public void setAcquisitionDateOlderThanDays(Integer acquisitionDateOlderThanDays) {
        this.acquisitionDateOlderThanDays = acquisitionDateOlderThanDays;
    }

    public Set<Long> getMaterialGroupIds() {
        return materialGroupIds;
    }

    public void setMaterialGroupIds(Set<Long> materialGroupIds) {
        this.materialGroupIds = materialGroupIds;
    }

    public Set<DiscardRulePlacementHierarchyEntity> getDiscardRulePlacementHierarchies() {
        return discardRulePlacementHierarchies;
    }

    // Points every placement in the new set back to this rule before swapping the set in; the
    // argument must not be null because forEach is called on it.
    public void setDiscardRulePlacementHierarchies(Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies) {
        discardRulePlacementHierarchies.forEach(d -> d.setMarkDiscardRule(this));
        this.discardRulePlacementHierarchies = discardRulePlacementHierarchies;
    }

    // Merges in place instead of replacing the set: retainAll first drops current placements not
    // equal to any in the argument, then argument entries not yet present get their back-reference
    // and are added. Example: current {A, B}, argument {B, C}: retainAll leaves {B}, then C is
    // linked and added, giving {B, C}, and B keeps its existing instance. Equality is whatever
    // DiscardRulePlacementHierarchyEntity.equals defines, and with orphan removal the dropped
    // placements are deleted.
    public void updateDiscardRulePlacementHierarchies(Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies) {
        this.discardRulePlacementHierarchies.retainAll(discardRulePlacementHierarchies);
        discardRulePlacementHierarchies.forEach(d -> {
            if (!this.discardRulePlacementHierarchies.contains(d)) {
                d.setMarkDiscardRule(this);
                this.discardRulePlacementHierarchies.add(d);
            }
        });
    }

    public Integer getBelowNumberOfLoans() {
        return belowNumberOfLoans;
    }

    public void setBelowNumberOfLoans(Integer numberOfLoans) {
        this.belowNumberOfLoans = numberOfLoans;
    }

    public Integer getDaysToCalculateNumberOfLoans() {
        return daysToCalculateNumberOfLoans;
    }

    public void setDaysToCalculateNumberOfLoans(Integer daysToCalculateNumberOfLoans) {
        this.daysToCalculateNumberOfLoans = daysToCalculateNumberOfLoans;
    }

    // Passes when an acquisition age, either loan-count field or at least one placement is set;
    // material group ids and themeID alone do not count, so a rule with only materialGroupIds =
    // {5} fails validation.
    @AssertTrue(message = "{com.lorrovik.dl.validation.markdiscardrule.atleastOneRule}")
    public boolean hasAtleastOneRule() {
        return (acquisitionDateOlderThanDays != null || belowNumberOfLoans != null || daysToCalculateNumberOfLoans != null || !discardRulePlacementHierarchies.isEmpty());
    }

    // The two loan-count fields must be set together or left out together: 3 and 30 passes, both
    // null passes, but belowNumberOfLoans = 3 with no day count fails.
    @AssertTrue(message = "{com.lorrovik.dl.validation.markdiscardrule.numberOfLoansRuleNotComplete}")
    public boolean isNumberOfLoansRuleComplete() {
        return (belowNumberOfLoans == null && daysToCalculateNumberOfLoans == null) || (belowNumberOfLoans != null && daysToCalculateNumberOfLoans != null);
    }

    public Long getThemeID() {
        return themeID;
    }

    public void setThemeID(Long themeID) {
        this.themeID = themeID;
    }

}
