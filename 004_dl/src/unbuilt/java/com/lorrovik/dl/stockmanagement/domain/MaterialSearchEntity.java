/*
 * Read-only JPA view of the Material table for search results. It exposes the state, identifiers,
 * placement ids, periodical attributes and end date of each material, together with its linked
 * bibliographic record. The one named query loads materials by id and fetches their records in the
 * same statement, with a Hibernate read-only hint. It has no setters, so only the persistence
 * provider fills its fields.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.QueryHint;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Immutable;

/**
 * Immutable makes Hibernate ignore changes to loaded instances, so this entity cannot be used to
 * update materials.
 */
@Entity
@Immutable
@Table(name = "Material")
@NamedQuery(name = MaterialSearchEntity.FETCH_BY_IDS, 
		    query = "SELECT m FROM MaterialSearchEntity m LEFT JOIN FETCH m.bibliographicRecord WHERE m.id IN :ids",
		    hints = @QueryHint(name = "org.hibernate.readOnly", value = "true") 
)
public class MaterialSearchEntity extends AbstractGenIdtEntity implements HasPeriodicalAttributesAndRecordId {

	public static final String FETCH_BY_IDS = "MaterialSearchEntity.fetchByIds";

	@NotNull
	@Column(name = "AgencyISIL")
	private AgencyId agencyId;

	@Column(nullable = false)
	private Long recordId;

	@Column(nullable = false)
	private String itemNumber;

	@Enumerated(EnumType.STRING)
	@Column(nullable = false)
	private MaterialState state;

	@Column
	private Long activeMaterialGroupId;

	@Column(name = "defaultPlacementId")
	private Long defaultPlacementId;

	@Column(name = "activePlacementId")
	private Long activePlacementId;

	@Column
	private BranchId lastScannedBranchISIL;

	@Column
	private String periodicalYear;

	@Column
	private String periodicalVolume;

	@Column
	private String periodicalNumber;

	@Column
	private LocalDate endDate;

	/**
	 * Stored as a non-null boolean and read only by getMaterialCategory, together with
	 * materialCollectionId.
	 */
	@Column(nullable = false)
	private boolean materialCollectionType;
	
	@Column
	private Long materialCollectionId;

	/*
	 null reference can fail at runtime if breaking change on join to bibliographic records
	 */
	@OneToOne
	@JoinColumns(value = {@JoinColumn(name = "AgencyISIL",
							referencedColumnName = "AgencyISIL", insertable = false, updatable = false),
						  @JoinColumn(name = "recordId",
						  			referencedColumnName = "RecordId", insertable = false, updatable = false)})
	private BibliographicRecordDataEntity bibliographicRecord;

	public AgencyId getAgencyId() {
		return agencyId;
	}

	@Override
	public Long getRecordId() {
		return recordId;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public MaterialState getState() {
		return state;
	}

	public Long getActiveMaterialGroupId() {
		return activeMaterialGroupId;
	}

	public Long getActivePlacementId() {
		return activePlacementId;
	}

	public Long getDefaultPlacementId() {
		return defaultPlacementId;
	}

	public BranchId getLastScannedBranchISIL() {
		return lastScannedBranchISIL;
	}

	@Override
	public String getPeriodicalYear() {
		return periodicalYear;
	}

	@Override
	public String getPeriodicalVolume() {
		return periodicalVolume;
	}

	@Override
	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public LocalDate getEndDate() {
		return endDate;
	}

	/**
	 * Works out the category on each call by delegating to Material.getMaterialCategory with the
	 * collection type and id, so it gives the same category as that method for the same pair.
	 */
	public MaterialCategory getMaterialCategory() {
		return Material.getMaterialCategory(materialCollectionType, materialCollectionId);
	}

	/**
	 * May be null when no record matches the agency and record id pair, given the left join above.
	 */
	public BibliographicRecordDataEntity getBibliographicRecord() {
		return bibliographicRecord;
	}

}
