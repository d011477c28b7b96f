package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * This is the part of a placement concerning department.
 */
@Entity
@DiscriminatorValue(value = "Department")
public class DepartmentDescriptorEntity extends PlacementDescriptorEntity {

    /**
     * Stored as the enum name in a column of at most 50 characters; null means no affiliation is
     * set.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "DepartmentAffiliation", nullable = true, length = 50)
    private DepartmentAffiliationType departmentAffiliation;

    // needed by ORM framework
    public DepartmentDescriptorEntity() {
        // Passes nulls so the descriptor type is still set to Department when the ORM instantiates
        // the entity.
        this(null, null, null);
    }

    /**
     * Constructor for a new entity.
     *
     * @param agencyId  the ISIL of the agency for this resource
     * @param shortName the short name of the department
     * @param name      the name of the department
     */
    public DepartmentDescriptorEntity(AgencyId agencyId, String shortName, String name) {
        super(agencyId, shortName, name, PlacementDescriptorType.Department);
    }


    /**
     * Delegates copying of the common fields to the superclass and carries over
     * departmentAffiliation.
     */
    public DepartmentDescriptorEntity(DepartmentDescriptorEntity departmentDescriptorEntity) {
        super(departmentDescriptorEntity);
        this.departmentAffiliation = departmentDescriptorEntity.departmentAffiliation;
    }


    @Override
    public PlacementDescriptorEntity copy() {
        return new DepartmentDescriptorEntity(this);
    }

    public DepartmentAffiliationType getDepartmentAffiliation() {
        return departmentAffiliation;
    }

    public void setDepartmentAffiliation(DepartmentAffiliationType departmentAffiliation) {
        this.departmentAffiliation = departmentAffiliation;
    }
}
