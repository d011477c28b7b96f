/*
 * Maps a shelf that belongs to one agency and may point to a branch and to department, section,
 * location and sublocation descriptors. Named JPQL queries load shelves or their ids by agency,
 * identifier, id list, branch and type, or by a referenced descriptor. The nested NamedQuery enum
 * exposes every one of these query names to code that takes AbstractEntity.NamedQuery.
 * AgencyIdVerifier is registered as the entity listener, and agencyId comes through
 * IsAgencyResource.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@NamedQueries({
        // Returns only ids, with no deleted filter in the query.
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FETCH_ALL_IDS_FOR_AGENCY,
                query = "SELECT s.id FROM Shelf s WHERE s.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FIND_ALL_SHELVES_FOR_AGENCY,
                query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FIND_ALL_SHELVES_BY_BRANCH_AND_TYPE,
                query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId "
                        + "AND (:branchId IS NULL OR s.branch = :branchId) "
                        + "AND (:type IS NULL OR s.type = :type)"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FIND_SHELF_BY_IDENTIFIER,
                query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.identifier = :identifier"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FIND_SHELVES_BY_IDENTIFIERS,
                query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.identifier IN(:identifiers)"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FIND_SHELVES_BY_IDS,
                query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.id IN(:ids)"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FETCH_ID_BY_DEPARTMENT,
                query = "select s.id from Shelf s where s.department.id = :departmentId"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FETCH_ID_BY_SECTION,
                query = "select s.id from Shelf s where s.section.id = :sectionId"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FETCH_ID_BY_LOCATION,
                query = "select s.id from Shelf s where s.location.id = :locationId"
        ),
        @javax.persistence.NamedQuery(
                name = ShelfEntity.FETCH_ID_BY_SUBLOCATION,
                query = "select s.id from Shelf s where s.sublocation.id = :sublocationId"
        )
})
@Entity(name = "Shelf")
@Table(name = "Shelf")
@EntityListeners(AgencyIdVerifier.class)
public class ShelfEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    public static final String FETCH_ALL_IDS_FOR_AGENCY = "ShelfEntity.fetchAllIdsForAgency";
    public static final String FIND_ALL_SHELVES_FOR_AGENCY = "ShelfEntity.findAllShelvesForAgency";
    public static final String FIND_ALL_SHELVES_BY_BRANCH_AND_TYPE = "ShelfEntity.findAllShelvesByBranchAndType";
    public static final String FIND_SHELF_BY_IDENTIFIER = "ShelfEntity.findShelfByIdentifier";
    public static final String FIND_SHELVES_BY_IDENTIFIERS = "ShelfEntity.findShelvesByIdentifiers";
    public static final String FIND_SHELVES_BY_IDS = "ShelfEntity.findShelvesByIds";
    public static final String FETCH_ID_BY_DEPARTMENT = "ShelfEntity.fetchShelvesIdsByDepartment";
    public static final String FETCH_ID_BY_SECTION = "ShelfEntity.fetchShelvesIdsBySection";
    public static final String FETCH_ID_BY_LOCATION = "ShelfEntity.fetchShelvesIdsByLocation";
    public static final String FETCH_ID_BY_SUBLOCATION = "ShelfEntity.fetchShelvesIdsBySublocation";

    // Each constant carries the query name from the matching string constant, so renaming a query
    // means changing only the string.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        FETCH_ALL_IDS_FOR_AGENCY(ShelfEntity.FETCH_ALL_IDS_FOR_AGENCY),
        FIND_ALL_SHELVES_FOR_AGENCY(ShelfEntity.FIND_ALL_SHELVES_FOR_AGENCY),
        FIND_SHELF_BY_IDENTIFIER(ShelfEntity.FIND_SHELF_BY_IDENTIFIER),
        FIND_ALL_SHELVES_BY_BRANCH_AND_TYPE(ShelfEntity.FIND_ALL_SHELVES_BY_BRANCH_AND_TYPE),
        FIND_SHELVES_BY_IDENTIFIERS(ShelfEntity.FIND_SHELVES_BY_IDENTIFIERS),
        FIND_SHELVES_BY_IDS(ShelfEntity.FIND_SHELVES_BY_IDS),
        FETCH_ID_BY_DEPARTMENT(ShelfEntity.FETCH_ID_BY_DEPARTMENT),
        FETCH_ID_BY_SECTION(ShelfEntity.FETCH_ID_BY_SECTION),
        FETCH_ID_BY_LOCATION(ShelfEntity.FETCH_ID_BY_LOCATION),
        FETCH_ID_BY_SUBLOCATION(ShelfEntity.FETCH_ID_BY_SUBLOCATION);

        private String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        public String getQueryName() {
            return this.queryName;
        }
    }

    // Required. It scopes every agency query above and is stored in the AgencyISIL column.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The branch and all four descriptor links have no nullable constraint, so a shelf may leave
    // any of them empty.
    @ManyToOne
    @JoinColumn(name = "BranchId")
    private BranchEntity branch;

    @ManyToOne
    @JoinColumn(name = "departmentId")
    private DepartmentDescriptorEntity department;

    @ManyToOne
    @JoinColumn(name = "SectionId")
    private SectionDescriptorEntity section;

    @ManyToOne
    @JoinColumn(name = "locationId")
    private LocationDescriptorEntity location;

    @ManyToOne
    @JoinColumn(name = "sublocationId")
    private SublocationDescriptorEntity sublocation;

    // The column is not nullable, but unlike name there is no NotBlank check, so an empty
    // identifier passes validation.
    @Column(nullable = false)
    @Size(max = 50)
    private String identifier;

    // Must hold a non-whitespace character and may be at most 50 characters long.
    @NotBlank
    @Column(nullable = false)
    @Size(max = 50)
    private String name;

    // Optional, at most 16 characters.
    @Size(max = 16)
    private String sortingValue;

    // Stored as the constant's name, so renaming REGULAR or PICKUP changes the values written to
    // and read from the column. The type may be null.
    @Enumerated(EnumType.STRING)
    private ShelfType type;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchEntity getBranch() {
        return branch;
    }

    public void setBranch(BranchEntity branch) {
        this.branch = branch;
    }

    public DepartmentDescriptorEntity getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentDescriptorEntity department) {
        this.department = department;
    }

    public SectionDescriptorEntity getSection() {
        return section;
    }

    public void setSection(SectionDescriptorEntity section) {
        this.section = section;
    }

    public LocationDescriptorEntity getLocation() {
        return location;
    }

    public void setLocation(LocationDescriptorEntity location) {
        this.location = location;
    }

    public SublocationDescriptorEntity getSublocation() {
        return sublocation;
    }

    public void setSublocation(SublocationDescriptorEntity sublocation) {
        this.sublocation = sublocation;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortingValue() {
        return sortingValue;
    }

    public void setSortingValue(String sortingValue) {
        this.sortingValue = sortingValue;
    }

    public ShelfType getType() {
        return type;
    }

    public void setType(ShelfType type) {
        this.type = type;
    }
}
