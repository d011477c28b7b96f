/*
 * Maps a named responsible party belonging to one agency to the HomeboundDeliveryResponsible
 * table, with bean validation on both columns and a database rule that a name appears at most once
 * per agency.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "HomeboundDeliveryResponsible",
        uniqueConstraints={ @UniqueConstraint(
                name= HomeboundDeliveryResponsibleEntity.UNIQUE_CONSTRAINT_NAME,
                columnNames = {"AgencyISIL", "Name"})})
@EntityListeners(AgencyIdVerifier.class)
public class HomeboundDeliveryResponsibleEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    // Referenced by the @UniqueConstraint above; the constraint spans only AgencyISIL and Name, so
    // one name can repeat across agencies but not within one.
    public static final String UNIQUE_CONSTRAINT_NAME = "UQ_HomeboundDeliveryResponsible_AgencyISIL_Name";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    protected AgencyId agencyId;

    // When validated, must hold at least one non-whitespace character and at most 255 characters.
    @NotBlank
    @Column(name = "Name", nullable = false)
    @Size(max = 255)
    private String name;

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
}
