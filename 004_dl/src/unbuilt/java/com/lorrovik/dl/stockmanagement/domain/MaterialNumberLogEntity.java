/*
 * JPA entity for one agency's material number range: a start, an end, and a current value that
 * advances through the range. Two named queries look entries up by agency id, one returning whole
 * entities and one only their ids. The AgencyIdVerifier listener and the IsAgencyResource
 * interface tie each row to its agency.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.validation.constraints.NotNull;

@Entity(name = "MaterialNumberLog")
@NamedQueries( {
		// An agency can have several entries, so this query returns a list rather than a single
		// range.
		@NamedQuery(name = MaterialNumberLogEntity.fetchNumberRoll,
				query = "SELECT mnl FROM MaterialNumberLog mnl WHERE mnl.agencyId = :agencyId"),
		// Returns the ids of the MaterialNumberLog entries of an agency.
		@NamedQuery(name = MaterialNumberLogEntity.FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY,
				query = "SELECT mnl.id FROM MaterialNumberLog mnl WHERE mnl.agencyId = :agencyId")
})
@EntityListeners({AgencyIdVerifier.class})
public class MaterialNumberLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {

	public static final String fetchNumberRoll = "MaterialNumberLog.fetchNumberRoll";
	public static final String FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY = "MaterialNumberLog.FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY";

	// Mapped to the AgencyISIL column and required both by validation and by the column
	// definition.
	@NotNull
	@Column(name ="AgencyISIL", nullable = false)
	private AgencyId agencyId;

	// The three range values are primitives with non-null columns, so an unset entity holds 0 in
	// each.
	@Column(nullable=false)
	private long rangeStart;
	
	@Column(nullable=false)
	private long rangeEnd;
	
	@Column(nullable=false)
	private long currentValue;
	
	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public long getRangeStart() {
		return rangeStart;
	}

	public void setRangeStart(long rangeStart) {
		this.rangeStart = rangeStart;
	}

	public long getRangeEnd() {
		return rangeEnd;
	}

	public void setRangeEnd(long rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	public long getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(long currentValue) {
		this.currentValue = currentValue;
	}

	// Adds exactly one, for example 41 to 42, without comparing against rangeStart or rangeEnd;
	// the new value is stored when the entity is flushed.
	public void incrementCurrentValue() {
		this.currentValue += 1;
	}
}
