/*
 * Maps a named homebound-delivery responsible to the HomeboundDeliveryResponsible table, scoped to
 * an agency by the AgencyISIL column. The unique constraint on AgencyISIL and Name allows a name
 * only once per agency, while different agencies may reuse it. AgencyIdVerifier is registered as a
 * JPA entity listener and runs on this entity's lifecycle events.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "HomeboundDeliveryResponsible", uniqueConstraints = @UniqueConstraint(name = HomeboundDeliveryResponsibleEntity.UNIQUE_CONSTRAINT_NAME, columnNames = {
		"AgencyISIL", "Name" }))
@EntityListeners(AgencyIdVerifier.class)
public class HomeboundDeliveryResponsibleEntity extends AbstractGenIdtEntity implements IsAgencyResource {

	// Also used by the @Table annotation, so the constraint name in the schema and any code that
	// refers to this constant stay the same.
	public static final String UNIQUE_CONSTRAINT_NAME = "UQ_HomeboundDeliveryResponsible_AgencyISIL_Name";

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	protected AgencyId agencyId;

	// Validation rejects null, empty or whitespace-only names and names longer than 255
	// characters.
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
