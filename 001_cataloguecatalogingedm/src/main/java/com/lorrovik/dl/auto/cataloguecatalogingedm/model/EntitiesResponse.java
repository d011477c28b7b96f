/*
 * Wraps EntityResponse values keyed by string id in one map, which Jackson serializes under
 * entitiesById. The map starts empty, and putEntitiesByIdItem recreates it if a setter has stored
 * null, so entries can be added after any setter call.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("EntitiesResponse")
public class EntitiesResponse {

  private Map<String, EntityResponse> entitiesById = new HashMap<>();

  public EntitiesResponse entitiesById(Map<String, EntityResponse> entitiesById) {
    this.entitiesById = entitiesById;
    return this;
  }

  public EntitiesResponse putEntitiesByIdItem(String key, EntityResponse entitiesByIdItem) {
    if (this.entitiesById == null) {
      this.entitiesById = new HashMap<>();
    }

    // Putting an id that is already present replaces its EntityResponse, and the old value is
    // dropped from the map.
    this.entitiesById.put(key, entitiesByIdItem);
    return this;
  }

  public EntitiesResponse removeEntitiesByIdItem(String key) {
    if (this.entitiesById != null) {
      this.entitiesById.remove(key);
    }

    return this;
  }

  /**
   * Get entitiesById
   * @return entitiesById
  */
  @JsonProperty(required = true, value = "entitiesById")
  public Map<String, EntityResponse> getEntitiesById() {
    return entitiesById;
  }

  /**
   * The property is marked required in the Jackson annotation, yet the setter still accepts null
   * and stores it as is.
   */
  @JsonProperty(required = true, value = "entitiesById")
  public void setEntitiesById(Map<String, EntityResponse> entitiesById) {
    this.entitiesById = entitiesById;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EntitiesResponse entitiesResponse = (EntitiesResponse) o;
    // Map equality ignores insertion order and compares each id's EntityResponse by its equals.
    return Objects.equals(this.entitiesById, entitiesResponse.entitiesById);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entitiesById);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EntitiesResponse {\n");
    sb.append("    entitiesById: ").append(toIndentedString(entitiesById)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
