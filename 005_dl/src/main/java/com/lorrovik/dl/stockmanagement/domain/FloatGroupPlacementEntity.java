/*
 * JPA entity for one agency's placement: a required branch plus optional department, section,
 * location and sublocation ids, where a null id means that level is not set. The named queries
 * fetch placements by agency, by a set of ids, or by an exact placement. That exact lookup and
 * isSamePlacement both compare every level, so a null level matches only another null level.
 * AgencyIdVerifier is registered as the entity listener.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@Entity
@Table(name = "FloatGroupPlacement")
@NamedQueries({
    // The first three queries bind PARAM_AGENCY_ID or PARAM_IDS, and FETCH_BY_IDS takes a
    // collection. FETCH_FLOAT_GROUP_PLACEMENT binds the literal names agencyId, branch,
    // departmentId, sectionId, locationId and sublocationId, and compares branch with the branch's
    // branchId. When a level parameter is null, the equality test is unknown in SQL, so only the
    // IS NULL pair can match. For example, departmentId null finds only rows with no department,
    // while departmentId 7 finds only rows with department 7.
    @NamedQuery(
        name  = FloatGroupPlacementEntity.FETCH_FOR_AGENCY,
        query = "SELECT p FROM FloatGroupPlacementEntity p WHERE p.agencyId = :" + FloatGroupPlacementEntity.PARAM_AGENCY_ID),
    @NamedQuery(
        name  = FloatGroupPlacementEntity.FETCH_BY_IDS,
        query = "SELECT p FROM FloatGroupPlacementEntity p WHERE p.id IN :" + FloatGroupPlacementEntity.PARAM_IDS),
    @NamedQuery(
        name  = FloatGroupPlacementEntity.FETCH_IDS_FOR_AGENCY,
        query = "SELECT p.id FROM FloatGroupPlacementEntity p WHERE p.agencyId = :" + FloatGroupPlacementEntity.PARAM_AGENCY_ID),
    @NamedQuery(
        name  = FloatGroupPlacementEntity.FETCH_FLOAT_GROUP_PLACEMENT,
        query = "SELECT p FROM FloatGroupPlacementEntity p WHERE " +
            "p.agencyId = :agencyId" +
            " AND p.branch.branchId = :branch" +
            " AND ((:departmentId IS NULL AND p.departmentId IS NULL)" +
                " OR p.departmentId = :departmentId)" +
            " AND ((:sectionId IS NULL AND p.sectionId IS NULL)" +
                " OR p.sectionId = :sectionId)" +
            " AND ((:locationId IS NULL AND p.locationId IS NULL)" +
                " OR p.locationId = :locationId)" +
            " AND ((:sublocationId IS NULL AND p.sublocationId IS NULL)" +
               " OR p.sublocationId = :sublocationId)")
    })
@EntityListeners({AgencyIdVerifier.class})
public class FloatGroupPlacementEntity extends AbstractGenIdtEntity implements IsAgencyResource
{
    // These values are the names passed when creating the named queries; the annotations above
    // refer to the same constants, so the two cannot drift apart.
    public static final String FETCH_FOR_AGENCY = "FloatGroupPlacementEntity.FETCH_FOR_AGENCY";
    public static final String FETCH_BY_IDS = "FloatGroupPlacementEntity.FETCH_BY_IDS";
    public static final String FETCH_IDS_FOR_AGENCY = "FloatGroupPlacementEntity.fetchIdsByAgency";
    public static final String FETCH_FLOAT_GROUP_PLACEMENT = "FloatGroupPlacementEntity.fetchFloatGroupPlacement";

    // The value of each parameter constant must equal the name after the colon in the query
    // strings that use it.
    public static final String PARAM_AGENCY_ID = "agencyId";
    public static final String PARAM_BRANCH_ID = "branchId";
    public static final String PARAM_IDS = "ids";

    // Required by validation and stored in the AgencyISIL column.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // Loaded eagerly together with the placement. toString reads branch.getBranchId(), so a
    // placement must have its branch set before it is printed.
    @NotNull
    @ManyToOne(fetch=FetchType.EAGER)
    @JoinColumn(name="BranchId")
    private BranchEntity branch;

    // Nullable; null means this level of the placement is absent, and it matches only null in the
    // exact-match query.
    @Column(name = "DepartmentId")
    private Long departmentId;

    @Column(name = "SectionId")
    private Long sectionId;

    @Column(name = "LocationId")
    private Long locationId;

    @Column(name = "SublocationId")
    private Long sublocationId;

    // Leaves every field null; JPA needs a no-argument constructor to create loaded rows.
    public FloatGroupPlacementEntity()
    {
    }

    // Stores the values as given, without checks; the @NotNull rules are applied only when the
    // entity is validated.
    public FloatGroupPlacementEntity(AgencyId agencyId, BranchEntity branch,
        Long departmentId, Long sectionId, Long locationId, Long sublocationId)
    {
        this.agencyId = agencyId;
        this.branch = branch;
        this.departmentId = departmentId;
        this.sectionId = sectionId;
        this.locationId = locationId;
        this.sublocationId = sublocationId;
    }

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

    public BranchEntity getBranch()
    {
        return branch;
    }

    public void setBranch(BranchEntity branch)
    {
        this.branch = branch;
    }

    public Long getDepartmentId()
    {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId)
    {
        this.departmentId = departmentId;
    }

    public Long getSectionId()
    {
        return sectionId;
    }

    public void setSectionId(Long sectionId)
    {
        this.sectionId = sectionId;
    }

    public Long getLocationId()
    {
        return locationId;
    }

    public void setLocationId(Long locationId)
    {
        this.locationId = locationId;
    }

    public Long getSublocationId()
    {
        return sublocationId;
    }

    public void setSublocationId(Long sublocationId)
    {
        this.sublocationId = sublocationId;
    }

    // Compares agency, branch and the four levels in turn and stops at the first difference.
    // Objects.equals makes two nulls equal, so a placement with department null and section 3
    // equals another with department null and section 3. The entity id is not compared, so two
    // different rows can hold the same placement.
    @SuppressWarnings("squid:S1067")
    public boolean isSamePlacement(FloatGroupPlacementEntity other)
    {
        if (other == null)
        {
            return false;
        }

        if (!Objects.equals(agencyId, other.agencyId))
        {
            return false;
        }

        if (!Objects.equals(branch, other.branch))
        {
            return false;
        }

        if (!Objects.equals(departmentId, other.departmentId))
        {
            return false;
        }

        if (!Objects.equals(sectionId, other.sectionId))
        {
            return false;
        }

        if (!Objects.equals(locationId, other.locationId))
        {
            return false;
        }

        return (Objects.equals(sublocationId, other.sublocationId));
    }

    // Prints the branch by its branchId rather than the whole branch entity.
    @Override
    public String toString()
    {
        return "FloatGroupPlacement{" +
            "agency=" + agencyId +
            ", branch=" + branch.getBranchId() +
            ", dept=" + departmentId +
            ", section=" + sectionId +
            ", location=" + locationId +
            ", sublocation=" + sublocationId +
           '}';
    }
}
