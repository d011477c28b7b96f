/*
 * Represents one record chosen for a MaterialSelectionList, identified by a record id and an
 * agency. Each item must point to its list through the MaterialSelectionListId column. It holds
 * per-item options: a logistics category, a note, a flag to mark previous editions for discarding,
 * a discard record id, and a markAsOverbygningsmaterialeTemplate string. The named queries fetch
 * items by id, and fetch or count an agency's items whose record ids fall in a given collection.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.util.ToStringBuilder;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@NamedQueries({
		@NamedQuery(name = MaterialSelectionListItem.FETCH_BY_IDS,
				query = "SELECT mi FROM MaterialSelectionListItem mi WHERE mi.id IN (:itemIds)"),
		@NamedQuery(name = MaterialSelectionListItem.FETCH_BY_RECORDIDS,
				query = "SELECT mi FROM MaterialSelectionListItem mi WHERE mi.agencyId = :agencyId AND mi.recordId IN (:recordIds)"),
		@NamedQuery(name = MaterialSelectionListItem.COUNT_BY_RECORDIDS,
				query = "SELECT count(mi) FROM MaterialSelectionListItem mi WHERE mi.agencyId = :agencyId AND mi.recordId IN (:recordIds)")
})
@EntityListeners(AgencyIdVerifier.class)
public class MaterialSelectionListItem extends AbstractGenIdtEntity implements IsAgencyResource {

	public static final String FETCH_BY_IDS = "FETCH_BY_IDS";

	// The string value differs from the constant's name, so callers must use the constant rather
	// than typing the query name.
	public static final String FETCH_BY_RECORDIDS = "FETCH_BY_RECORDID";

	public static final String COUNT_BY_RECORDIDS = "COUNT_BY_RECORDIDS";

	// This side owns the relationship and writes the foreign key. optional = false and nullable =
	// false mean an item cannot be saved without a list.
	@ManyToOne(optional = false)
	@NotNull
	@JoinColumn(nullable = false, name = "MaterialSelectionListId", referencedColumnName = "Id")
	private MaterialSelectionList materialSelectionList;

	@NotNull
	@Column(nullable = false)
	private Long recordId;

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@Size(max = 100)
	@Column(name = "MaterialLogisticsCategory")
	private String materialLogisticsCategory;

	@Column
	private String note;

	// Being a primitive, the flag defaults to false and can never be null.
	@Column
	private boolean markPreviousEditionsForDiscarding;

	@Column
	private Long discardRecordId;

	@Size(max = 255)
	@Column
	private String markAsOverbygningsmaterialeTemplate;

	public MaterialSelectionListItem() {
	}

	// Leaves the list null, so it must be set before saving, for example through
	// MaterialSelectionList.addMaterialSelectionListItem.
	public MaterialSelectionListItem(Long recordId, AgencyId agencyId) {
		this.recordId = recordId;
		this.agencyId = agencyId;
	}

	// Sets only this item's side; the list's item collection is not updated, so that list does not
	// see the item until it is added there.
	public MaterialSelectionListItem(Long recordId, AgencyId agencyId, MaterialSelectionList materialSelectionList) {
		this.materialSelectionList = materialSelectionList;
		this.recordId = recordId;
		this.agencyId = agencyId;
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

	public MaterialSelectionList getMaterialSelectionList() {
		return materialSelectionList;
	}

	public void setMaterialSelectionList(MaterialSelectionList materialSelectionList) {
		this.materialSelectionList = materialSelectionList;
	}

	public boolean isMarkPreviousEditionsForDiscarding() {
		return markPreviousEditionsForDiscarding;
	}

	public void setMarkPreviousEditionsForDiscarding(boolean markPreviousEditionsForDiscarding) {
		this.markPreviousEditionsForDiscarding = markPreviousEditionsForDiscarding;
	}

	public Long getDiscardRecordId() {
		return discardRecordId;
	}

	public void setDiscardRecordId(Long discardRecordId) {
		this.discardRecordId = discardRecordId;
	}

	public String getMarkAsOverbygningsmaterialeTemplate() {
		return markAsOverbygningsmaterialeTemplate;
	}

	public void setMarkAsOverbygningsmaterialeTemplate(String markAsOverbygningsmaterialeTemplate) {
		this.markAsOverbygningsmaterialeTemplate = markAsOverbygningsmaterialeTemplate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getMaterialLogisticsCategory() {
		return materialLogisticsCategory;
	}

	public void setMaterialLogisticsCategory(String materialLogisticsCategory) {
		this.materialLogisticsCategory = materialLogisticsCategory;
	}

	// Prints the list's id rather than the list itself, and the text "null" when the item is not
	// linked yet.
	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return super.toString(ts)
				.append("MSL_ID", materialSelectionList != null ? materialSelectionList.getId() : "null")
				.append("recordId", recordId)
				.append("agencyId", agencyId);
	}
}
