/*
 * Persistent link between a discard rule and one placement path. The path has a required agency
 * and branch, plus optional department, section, location and sublocation descriptors, each a
 * many-to-one reference. AgencyIdVerifier is registered as an entity listener. The path is
 * rendered as a slash-separated string that is built lazily, cached in a transient field, and
 * reused as the sorting key and in toString.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

@Entity(name = "DiscardRulePlacementHierarchy")
@Table(name = "DiscardRulePlacementHierarchy")
@EntityListeners(AgencyIdVerifier.class)
public class DiscardRulePlacementHierarchyEntity extends AbstractGenIdtEntity implements IsHierarchical, IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @ManyToOne
    @JoinColumn(name = "BranchId", nullable = false, referencedColumnName = "Id")
    private BranchEntity branch;

    @ManyToOne
    @JoinColumn(name = "departmentId")
    private DepartmentDescriptorEntity department;

    @ManyToOne
    @JoinColumn(name = "sectionId")
    private SectionDescriptorEntity section;

    @ManyToOne
    @JoinColumn(name = "locationId")
    private LocationDescriptorEntity location;

    @ManyToOne
    @JoinColumn(name = "sublocationId")
    private SublocationDescriptorEntity sublocation;

    /**
     * Required and not nullable, yet neither constructor sets it. Because setMarkDiscardRule is
     * package-private, code in this package must attach the rule before the entity can pass
     * validation or be inserted.
     */
    @NotNull
    @ManyToOne
    @JoinColumn(name = "MarkDiscardRuleId", referencedColumnName = "Id", nullable = false)
    private MarkDiscardRuleEntity markDiscardRule;

    /**
     * Holds the result of formatPlacement. As a transient field it is neither stored nor loaded,
     * so it starts null in every instance.
     */
    @Transient
    private String formattedPlacement;

    // needed by ORM framework
    public DiscardRulePlacementHierarchyEntity() {
    }

    /**
     * Leaves markDiscardRule unset; any descriptor may be null and then renders as an empty
     * segment.
     */
    public DiscardRulePlacementHierarchyEntity(AgencyId agencyId, BranchEntity branch, DepartmentDescriptorEntity department, SectionDescriptorEntity section, LocationDescriptorEntity location, SublocationDescriptorEntity sublocation) {
        this.agencyId = agencyId;
        this.branch = branch;
        this.department = department;
        this.section = section;
        this.location = location;
        this.sublocation = sublocation;
    }

    @Override
    public BranchEntity getBranch() {
        return branch;
    }

    @Override
    public SectionDescriptorEntity getSection() {
        return this.section;
    }

    public void setBranch(BranchEntity branch) {
        this.branch = branch;
    }

    void setMarkDiscardRule(MarkDiscardRuleEntity markDiscardRule) {
        this.markDiscardRule = markDiscardRule;
    }

    @Override
    public DepartmentDescriptorEntity getDepartment() {
        return this.department;
    }

    public void setDepartment(DepartmentDescriptorEntity department) {
        this.department = department;
    }

    public void setSection(SectionDescriptorEntity section) {
        this.section = section;
    }

    @Override
    public LocationDescriptorEntity getLocation() {
        return this.location;
    }

    public void setLocation(LocationDescriptorEntity location) {
        this.location = location;
    }

    @Override
    public SublocationDescriptorEntity getSublocation() {
        return this.sublocation;
    }

    public void setSublocation(SublocationDescriptorEntity sublocation) {
        this.sublocation = sublocation;
    }

    public AgencyId getAgencyId() {
        return this.agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Returns the formatted placement, so the sorting key and the displayed path are the same
     * string.
     */
    @Transient
    public String getSortingKey() {
        return formatPlacement();
    }

    /**
     * Built on the first call, then returned as is on later calls for this instance.
     */
    public String formatPlacement() {
        if (formattedPlacement == null) {
            formattedPlacement = concatenateDescriptorNames();
        }
        return formattedPlacement;
    }

    /**
     * A missing branch or descriptor becomes an empty segment, so all four separators are always
     * present. For example, branch Main with department Kids and nothing else gives Main/Kids///.
     */
    private String concatenateDescriptorNames() {
        return concatenateDescriptorNames(branch != null ? branch.getName() : "",
                                          getDescriptorName(department),
                                          getDescriptorName(section),
                                          getDescriptorName(location),
                                          getDescriptorName(sublocation));
    }

    @Transient
    private String getDescriptorName(PlacementDescriptorEntity placementDescriptorEntity) {
        return placementDescriptorEntity != null ? placementDescriptorEntity.getName() : "";
    }

    /**
     * Maps any remaining null name to empty text, so String.format never prints the word null.
     */
    private String concatenateDescriptorNames(String branchName, String departmentName, String sectionName, String locationName, String subLocationName) {
        return String.format("%s/%s/%s/%s/%s",
                             branchName == null ? "" : branchName,
                             departmentName == null ? "" : departmentName,
                             sectionName == null ? "" : sectionName,
                             locationName == null ? "" : locationName,
                             subLocationName == null ? "" : subLocationName);
    }

    /**
     * Calling toString formats and caches the placement as a side effect.
     */
    @Override
    protected ToStringBuilder toString(ToStringBuilder ts) {
        return super.toString(ts)
                    .append("agencyId", agencyId)
                    .append("placement", formatPlacement());
    }
}
