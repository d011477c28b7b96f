/*
 * JPA entity for one agency's rule that marks material for discard. Its criteria are acquisition
 * age, a loan count over a window of days, and a set of placement hierarchies that the rule owns.
 * It also holds material group ids and a theme id. Named queries find rules by agency, or find the
 * rule ids whose hierarchies point at a given department, section, location or sublocation. Two
 * AssertTrue checks require at least one criterion and require the two loan-count fields to be set
 * together.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.CascadeType;
import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.HashSet;
import java.util.Set;

@NamedQueries({
    // The FETCH_ID_BY queries join the hierarchies without DISTINCT, so they return one row per
    // matching hierarchy. A rule id therefore appears twice if two of its hierarchies refer to the
    // same department.
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_ALL_BY_AGENCY,
        query = "SELECT m FROM MarkDiscardRuleEntity m WHERE m.agencyId = :" + MarkDiscardRuleEntity.AGENCY_PARAM),
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_MARK_DISCARD_RULE_IDS_BY_AGENCY,
        query =  "SELECT m.id FROM MarkDiscardRuleEntity m WHERE m.agencyId = :" + MarkDiscardRuleEntity.AGENCY_PARAM),
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_ID_BY_DEPARTMENT,
        query = "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p" +
            " where p.department.id = :departmentId"),
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_ID_BY_SECTION,
        query = "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p" +
            " where p.section.id = :sectionId"),
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_ID_BY_LOCATION,
        query = "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p" +
            " where p.location.id = :locationId"),
    @NamedQuery(
        name = MarkDiscardRuleEntity.FETCH_ID_BY_SUBLOCATION,
        query = "select m.id from MarkDiscardRuleEntity m join m.discardRulePlacementHierarchies p" +
        " where p.sublocation.id = :sublocationId")
    })
@Entity
@Table(name = "MarkDiscardRule")
@EntityListeners({ AgencyIdVerifier.class })
public class MarkDiscardRuleEntity extends AbstractGenIdtEntity implements IsAgencyResource
{
    // These are the query names used when creating the named queries; the annotations reference
    // the same constants.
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
    @Column(nullable=false)
    @Size(max = 50)
    private String name;

    @Column
    @Size(max = 255)
    private String description;

    // Age criterion in days. Null means it is not used, and hasAtleastOneRule then ignores it.
    @Column
    private Integer acquisitionDateOlderThanDays;

    // Starts as an empty set; each id is stored as a row in MarkDiscardRuleMaterialGroupId.
    @ElementCollection
    @CollectionTable(name = "MarkDiscardRuleMaterialGroupId",
                     joinColumns = @JoinColumn(name = "MarkDiscardRuleId"))
    @Column(name = "MaterialGroupId")
    private Set<Long> materialGroupIds = new HashSet<>();

    // mappedBy makes the child's markDiscardRule field own the link, so each child must point back
    // to this rule for the link to be saved. With cascade ALL and orphanRemoval, a child removed
    // from this set is deleted.
    @OneToMany(mappedBy = "markDiscardRule",
        cascade = CascadeType.ALL, orphanRemoval = true)
    private Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies = new HashSet<>();

    // belowNumberOfLoans and daysToCalculateNumberOfLoans form one criterion, and
    // isNumberOfLoansRuleComplete requires both to be set or neither.
    @Column
    private Integer belowNumberOfLoans;

    @Column
    private Integer daysToCalculateNumberOfLoans;

    @Column
    private Long themeID;


    @Override
    public AgencyId getAgencyId()
    {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId)
    {
        this.agencyId = agencyId;
    }

    public String getName()
    {
        return name;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    public Integer getAcquisitionDateOlderThanDays()
    {
        return acquisitionDateOlderThanDays;
    }

    public void setAcquisitionDateOlderThanDays(final Integer acquisitionDateOlderThanDays)
    {
        this.acquisitionDateOlderThanDays = acquisitionDateOlderThanDays;
    }

    public Set<Long> getMaterialGroupIds()
    {
        return materialGroupIds;
    }

    public void setMaterialGroupIds(Set<Long> materialGroupIds)
    {
        this.materialGroupIds = materialGroupIds;
    }

    @JsonManagedReference
    public Set<DiscardRulePlacementHierarchyEntity> getDiscardRulePlacementHierarchies()
    {
        return discardRulePlacementHierarchies;
    }

    // Sets the back-reference on every element before replacing the set. The argument must not be
    // null, because forEach is called on it.
    public void setDiscardRulePlacementHierarchies(Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies)
    {
        discardRulePlacementHierarchies.forEach(d -> d.setMarkDiscardRule(this));
        this.discardRulePlacementHierarchies = discardRulePlacementHierarchies;
    }

    // Changes the existing set in place. Membership is decided by the child entity's equals and
    // hashCode. Example: the current set is {A,B} and the argument is {B,C}. retainAll leaves {B},
    // which drops A so orphan removal deletes it, then C is linked to this rule and added, giving
    // {B,C}. B keeps its existing instance.
    public void updateDiscardRulePlacementHierarchies(Set<DiscardRulePlacementHierarchyEntity> discardRulePlacementHierarchies)
    {
        this.discardRulePlacementHierarchies.retainAll(discardRulePlacementHierarchies);
        discardRulePlacementHierarchies.forEach(d -> {
            if (!this.discardRulePlacementHierarchies.contains(d)) {
                d.setMarkDiscardRule(this);
                this.discardRulePlacementHierarchies.add(d);
            }
        });
    }

    public Integer getBelowNumberOfLoans()
    {
        return belowNumberOfLoans;
    }

    public void setBelowNumberOfLoans(Integer numberOfLoans)
    {
        this.belowNumberOfLoans = numberOfLoans;
    }

    public Integer getDaysToCalculateNumberOfLoans()
    {
        return daysToCalculateNumberOfLoans;
    }

    public void setDaysToCalculateNumberOfLoans(Integer daysToCalculateNumberOfLoans)
    {
        this.daysToCalculateNumberOfLoans = daysToCalculateNumberOfLoans;
    }

    // Only age, the loan-count fields and hierarchies count as criteria. A rule with only material
    // groups or a theme fails this check.
    @AssertTrue(message = "{com.lorrovik.dl.validation.markdiscardrule.atleastOneRule}")
    public boolean hasAtleastOneRule()
    {
        return acquisitionDateOlderThanDays != null
                   || belowNumberOfLoans != null
                   || daysToCalculateNumberOfLoans != null
                   || !discardRulePlacementHierarchies.isEmpty();
    }

    // && binds tighter than ||, so this reads as (both null) or (both set). Example:
    // belowNumberOfLoans 3 with daysToCalculateNumberOfLoans null gives false.
    @AssertTrue(message = "{com.lorrovik.dl.validation.markdiscardrule.numberOfLoansRuleNotComplete}")
    public boolean isNumberOfLoansRuleComplete()
    {
        return belowNumberOfLoans == null && daysToCalculateNumberOfLoans==null
                   || belowNumberOfLoans != null && daysToCalculateNumberOfLoans != null;
    }

    public Long getThemeID()
    {
        return themeID;
    }

    public void setThemeID(Long themeID)
    {
        this.themeID = themeID;
    }
}
