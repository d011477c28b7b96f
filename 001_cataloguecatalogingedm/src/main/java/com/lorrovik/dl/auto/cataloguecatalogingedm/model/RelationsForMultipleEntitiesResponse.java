/*
 * Carries relation pairs grouped by entity id in one map, mapped to and from JSON by Jackson. The
 * map starts empty and can be replaced whole through the setters. It can also be edited one key at
 * a time through the put and remove methods, both of which cope with a null map.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("RelationsForMultipleEntitiesResponse")

public class RelationsForMultipleEntitiesResponse {

	/**
	 * Starts as an empty HashMap so put works without setup; the setters can still replace it with
	 * null.
	 */
	private Map<String, List<RelationPair>> relationsByEntityId = new HashMap<>();

	public RelationsForMultipleEntitiesResponse relationsByEntityId(
			Map<String, List<RelationPair>> relationsByEntityId) {
		this.relationsByEntityId = relationsByEntityId;
		return this;
	}

	/**
	 * Map where the key is the entityId and the values are the
	 * RelationPairs belonging to that entity
	 * 
	 * @return relationsByEntityId
	 **/
	@JsonProperty(required = true, value = "relationsByEntityId")
	public Map<String, List<RelationPair>> getRelationsByEntityId() {
		// Returns the held map itself, so changes made through it are seen by this object.
		return relationsByEntityId;
	}

	@JsonProperty(required = true, value = "relationsByEntityId")
	public void setRelationsByEntityId(Map<String, List<RelationPair>> relationsByEntityId) {
		this.relationsByEntityId = relationsByEntityId;
	}

	/**
	 * Creates a new empty HashMap if the field was set to null, then stores the list; an existing
	 * key has its list replaced, not merged, e.g. put("e1", a) then put("e1", b) leaves only b
	 * under "e1".
	 */
	public RelationsForMultipleEntitiesResponse putRelationsByEntityIdItem(String key, List<RelationPair> relationsByEntityIdItem) {
		if(this.relationsByEntityId == null) {
			this.relationsByEntityId = new HashMap<>();
		}
		this.relationsByEntityId.put(key, relationsByEntityIdItem);
		return this;
	}

	/**
	 * Does nothing when the map is null or the key is absent, and returns this either way.
	 */
	public RelationsForMultipleEntitiesResponse removeRelationsByEntityIdItem(String key) {
		if (this.relationsByEntityId != null) {
			this.relationsByEntityId.remove(key);
		}
		return this;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RelationsForMultipleEntitiesResponse relationPairsByEntityIdResponse = (RelationsForMultipleEntitiesResponse) o;
		// Map equality compares entries regardless of map order, but each list compares its pairs
		// in order, so the same pairs listed differently under one key make two responses unequal.
		return Objects.equals(this.relationsByEntityId, relationPairsByEntityIdResponse.relationsByEntityId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(relationsByEntityId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class RelationsForMultipleEntitiesResponse {\n");

		sb.append("    relationsByEntityId: ").append(toIndentedString(relationsByEntityId)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		if (o == null) {
			return "null";
		}
		return o.toString().replace("\n", "\n    ");
	}
}
