/*
 * Stores per-material logistics details (availability, placement text, status code and text, and
 * an ordered list of location names) and fetches them by one or several material ids. Both queries
 * skip rows whose deleted flag is set. The location names are kept in their own table and are
 * always loaded with the row.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OrderColumn;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Entity(name = "MaterialLogisticsInformation")
@NamedQueries({
    // Both queries return only rows with deleted = false; FETCH_BY_MATERIALS binds a collection of
    // ids to PARAM_MATERIAL_IDS.
    @NamedQuery(name = MaterialLogisticsInformationEntity.FETCH_BY_MATERIAL,
        query = "SELECT i FROM MaterialLogisticsInformation i "
            + "WHERE i.materialId = :materialId "
            + "AND i.deleted = false "),
    @NamedQuery(name = MaterialLogisticsInformationEntity.FETCH_BY_MATERIALS,
        query = "SELECT i FROM MaterialLogisticsInformation i "
            + "WHERE i.materialId IN :materialIds "
            + "AND i.deleted = false")
})
public class MaterialLogisticsInformationEntity extends AbstractGenIdtEntity {
  
  // These names carry no entity prefix, so they must stay unique among all named queries in the
  // persistence unit.
  public static final String FETCH_BY_MATERIAL = "FETCH_BY_MATERIAL";
  public static final String FETCH_BY_MATERIALS = "FETCH_BY_MATERIALS";
  
  public static final String PARAM_MATERIAL_ID = "materialId";
  public static final String PARAM_MATERIAL_IDS = "materialIds";
  
  @NotNull
  @Column(name = "MaterialId")
  private Long materialId;

  @Column(name = "Availability")
  private Boolean availability;

  @Column(name = "PlacementText")
  @Size(min = 0,max = 1000)
  private String placementText;
  
  @Column(name = "StatusCode")
  @Size(min = 0,max = 20)
  private String statusCode;

  @Column(name = "StatusText")
  @Size(min = 0,max = 100)
  private String statusText;

  // Loaded eagerly from MaterialLogisticsLocationName; the _order_ column stores each name's
  // index, so the list keeps its order across saves.
  @ElementCollection(fetch = FetchType.EAGER)
  @CollectionTable(name = "MaterialLogisticsLocationName",
      joinColumns = @JoinColumn(name = "MaterialLogisticsInformationId"))
  @OrderColumn(name = "_order_")
  @Column(name = "Value")
  private List<String> locationNames = new ArrayList<>();

  public Long getMaterialId() {
    return materialId;
  }

  public void setMaterialId(Long materialId) {
    this.materialId = materialId;
  }

  public Boolean getAvailability() {
    return availability;
  }

  public void setAvailability(Boolean availability) {
    this.availability = availability;
  }

  public String getPlacementText() {
    return placementText;
  }

  public void setPlacementText(String placementText) {
    this.placementText = placementText;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getStatusText() {
    return statusText;
  }

  public void setStatusText(String statusText) {
    this.statusText = statusText;
  }

  // Read-only view of the live list: add or remove calls throw UnsupportedOperationException. A
  // null list set through setLocationNames makes this throw NullPointerException.
  public List<String> getLocationNames() {
    return Collections.unmodifiableList(locationNames);
  }

  // Keeps the given list itself, not a copy, so later changes the caller makes to that list show
  // up in this entity.
  public void setLocationNames(List<String> locationNames) {
    this.locationNames = locationNames;
  }
}
