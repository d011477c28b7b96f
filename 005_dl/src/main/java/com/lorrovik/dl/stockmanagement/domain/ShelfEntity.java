/*
 * Maps a shelf to the Shelf table, belonging to one agency and optionally attached to a branch and
 * to department, section, location and sublocation descriptors. The named queries declared on the
 * class find shelves either by agency, optionally narrowed by branch, type, identifier or id, or
 * by a referenced descriptor id. The nested enum lists all ten query names for lookup through
 * AbstractEntity.NamedQuery. The class registers AgencyIdVerifier as an entity listener and
 * implements IsAgencyResource through its agency-id accessors.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@NamedQueries({
        // Every query down to FIND_SHELVES_BY_IDS binds agencyId, so the same identifier or id is
        // only searched within one agency.
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FETCH_ALL_IDS_FOR_AGENCY, query = "SELECT s.id FROM Shelf s WHERE s.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FIND_ALL_SHELVES_FOR_AGENCY, query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FIND_ALL_SHELVES_BY_BRANCH_AND_TYPE, query =
                            "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId "
                            + "AND (:branchId IS NULL OR s.branch = :branchId) "
                            + "AND (:type IS NULL OR s.type = :type)"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FIND_SHELF_BY_IDENTIFIER, query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.identifier = :identifier"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FIND_SHELVES_BY_IDENTIFIERS, query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.identifier IN(:identifiers)"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FIND_SHELVES_BY_IDS, query = "SELECT s FROM Shelf s WHERE s.agencyId = :agencyId AND s.id IN(:ids)"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FETCH_ID_BY_DEPARTMENT, query = "select s.id from Shelf s where s.department.id = :departmentId"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FETCH_ID_BY_SECTION, query = "select s.id from Shelf s where s.section.id = :sectionId"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FETCH_ID_BY_LOCATION, query = "select s.id from Shelf s where s.location.id = :locationId"),
        @jakarta.persistence.NamedQuery(name = ShelfEntity.FETCH_ID_BY_SUBLOCATION, query = "select s.id from Shelf s where s.sublocation.id = :sublocationId")
})
@Entity(name = "Shelf")
@Table(name = "Shelf")
@EntityListeners(AgencyIdVerifier.class)
public class ShelfEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // These names are used both in the annotations above and in the enum below, so they must stay
    // compile-time constants.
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

    // Required in validation and by the column definition. It is stored in AgencyISIL and read by
    // the query filters above.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // None of the five associations is marked required, so a shelf may have no branch and no
    // descriptors. By JPA default, each many-to-one is fetched eagerly.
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

    // The identifier is non-null only at column level, with no NotBlank check, so an empty string
    // passes validation.
    @Column(nullable = false)
    @Size(max = 50)
    private String identifier;

    // Unlike the identifier, the name must contain non-whitespace text, and it is limited to 50
    // characters.
    @NotBlank
    @Column(nullable = false)
    @Size(max = 50)
    private String name;

    // Optional, and limited to 16 characters.
    @Size(max = 16)
    private String sortingValue;

    // Stored as the enum constant's name, so renaming a ShelfType constant leaves existing rows
    // unreadable as that type.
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

    // Holds one constant for each of the ten query names declared on the class.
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

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }

}
