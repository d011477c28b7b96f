/*
 * JPA entity holding logistics details per material: availability, placement text, status code and
 * text, and an ordered list of location names kept in a separate table. Two named queries load the
 * rows for one material id or for a collection of ids. Both queries skip rows whose deleted flag
 * is not 0. The PARAM constants give the parameter names those queries bind, so the constants and
 * the query strings must change together.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OrderColumn;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity(name = "MaterialLogisticsInformation")
@NamedQueries({
	// A material can match more than one row here, since nothing in this mapping makes materialId
	// unique; callers receive a list.
	@NamedQuery(name = MaterialLogisticsInformationEntity.FETCH_BY_MATERIAL,
			query = "SELECT i FROM MaterialLogisticsInformation i WHERE i.materialId = :materialId AND i.deleted = 0"),
    @NamedQuery(name = MaterialLogisticsInformationEntity.FETCH_BY_MATERIALS,
            query = "SELECT i FROM MaterialLogisticsInformation i WHERE i.materialId IN :materialIds AND i.deleted = 0")
})
public class MaterialLogisticsInformationEntity extends AbstractGenIdtEntity {

	public static final String FETCH_BY_MATERIAL = "FETCH_BY_MATERIAL";
    public static final String FETCH_BY_MATERIALS = "FETCH_BY_MATERIALS";

    public static final String PARAM_MATERIAL_ID = "materialId";
    public static final String PARAM_MATERIAL_IDS = "materialIds";

	// NotNull is checked by Bean Validation before persisting, so saving an entry without a
	// material id fails validation.
	@NotNull
	@Column(name = "MaterialId")
	private Long materialId;

	// Boxed and without nullable = false, so availability may be true, false or unknown (null).
	@Column(name ="Availability")
	private Boolean availability;

	// Size bounds apply only to non-null values, so null passes; a 1001-character placement text
	// fails validation.
	@Column(name = "PlacementText")
	@Size(min = 0, max = 1000)
	private String placementText;

	@Column(name = "StatusCode")
	@Size(min = 0, max = 20)
	private String statusCode;
	
	@Column(name= "StatusText")
	@Size(min = 0, max = 100)
	private String statusText;

	// Loaded eagerly with the owning row from MaterialLogisticsLocationName, joined on
	// MaterialLogisticsInformationId. The _order_ column stores each name's list index, so the
	// order survives a round trip.
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "MaterialLogisticsLocationName",
	    joinColumns = @JoinColumn(name = "MaterialLogisticsInformationId"))
	@OrderColumn(name = "_order_")
	@Column(name = "Value")
	private List<String> locationNames = new ArrayList<>();

	public Long getMaterialId() {
		return this.materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}
	
	public Boolean getAvailability() {
		return this.availability;
	}

	public void setAvailability(Boolean availability) {
		this.availability = availability;
	}

	public String getPlacementText() {
		return this.placementText;
	}

	public void setPlacementText(String placementText) {
		this.placementText = placementText;
	}

	public String getStatusCode() {
		return this.statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusText() {
		return this.statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	// Returns a read-only view, so callers cannot change the list through it, though changes to
	// the underlying list still show in the view.
	public List<String> getLocationNames() {
		return Collections.unmodifiableList(locationNames);
	}

	// Stores the given list itself, so later changes to it by the caller reach this entity.
	public void setLocationNames(List<String> locationNames) {
		this.locationNames = locationNames;
	}
}
