/*
 * Stores a note and a price for one record within one agency, separately from any list item. A
 * unique constraint allows at most one row per agency and record id. The named queries fetch one
 * row by record id, several rows by a collection of record ids, or the row ids for a collection of
 * agencies. equals and hashCode cover the inherited state plus the agency, record id, note and
 * price.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;

import java.util.Objects;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(uniqueConstraints = @UniqueConstraint(columnNames = {"AgencyISIL", "recordId"}))
@NamedQueries({
		@NamedQuery(name = MaterialSelectionListItemRecordData.FETCH_BY_RECORD_ID,
				query = "SELECT recordNote FROM MaterialSelectionListItemRecordData recordNote "
						+ "WHERE recordNote.recordId = :recordId "
						+ "AND recordNote.agencyId = :agencyId"),
		@NamedQuery(name = MaterialSelectionListItemRecordData.FIND_BY_RECORD_IDS,
				query = "SELECT recordNote FROM MaterialSelectionListItemRecordData recordNote "
						+ "WHERE recordNote.recordId IN (:recordIds) "
						+ "AND recordNote.agencyId = :agencyId"),
		@NamedQuery(name = MaterialSelectionListItemRecordData.FETCH_IDS_BY_AGENCY_ID,
				query = "SELECT recordNote.id FROM MaterialSelectionListItemRecordData recordNote WHERE recordNote.agencyId in (:agencyId)")
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialSelectionListItemRecordData extends AbstractGenIdtEntity implements IsAgencyResource {

	public static final String FETCH_BY_RECORD_ID = "MaterialSelectionListItemRecordData.byRecordId";

	public static final String FIND_BY_RECORD_IDS = "MaterialSelectionListItemRecordData.FIND_BY_RECORD_IDS";

	// The query name starts with a different prefix from the entity name, so lookups must use this
	// constant.
	public static final String FETCH_IDS_BY_AGENCY_ID = "MaterialSelectionListItemRecordDataIds.byAgencyId";

	public static final String AGENCY_ID_PARAM = "agencyId";

	// Binds :recordId in FETCH_BY_RECORD_ID; FIND_BY_RECORD_IDS uses the plural :recordIds.
	public static final String RECORD_ID_PARAM = "recordId";

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@NotNull
	@Column(nullable = false)
	private Long recordId;

	// The column definition allows notes longer than a default-sized column, and no @Size limit
	// applies.
	@Column(name = "note", columnDefinition = "nvarchar(max)")
	private String note;

	// Precision 19 with scale 2 leaves 17 digits before the decimal point and 2 after, so 12345.67
	// fits.
	@Column(name = "Price", columnDefinition = "decimal(19,2)", precision = 19, scale = 2)
	private Money price;

	public MaterialSelectionListItemRecordData() {
	}

	public MaterialSelectionListItemRecordData(AgencyId agencyId, Long recordId, String note, Money price) {
		this.agencyId = agencyId;
		this.recordId = recordId;
		this.note = note;
		this.price = price;
	}

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public Long getRecordId() {
		return recordId;
	}

	public void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Money getPrice() {
		return price;
	}

	public void setPrice(Money price) {
		this.price = price;
	}

	// Classes must match exactly and super.equals must hold before the four fields are compared
	// with null-safe equality.
	@Override
	public boolean equals(Object o) {
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;
		MaterialSelectionListItemRecordData that = (MaterialSelectionListItemRecordData) o;
		return Objects.equals(getAgencyId(), that.getAgencyId()) &&
				Objects.equals(getRecordId(), that.getRecordId()) &&
				Objects.equals(getNote(), that.getNote()) &&
				Objects.equals(getPrice(), that.getPrice());
	}

	// Uses the same parts as equals, so equal objects hash alike. Changing a field changes the
	// hash.
	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), getAgencyId(), getRecordId(), getNote(), getPrice());
	}
}
