/*
 * Holds one pair of Relation objects, a forward one and an inverse one, tied together by a shared
 * string id and a Long version, as a data class that Jackson maps to and from JSON. Each field can
 * be set through a chaining method that returns this or through a plain setter. equals, hashCode
 * and toString all read the same four fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("RelationPair")

public class RelationPair {

	/**
	 * Shared id of the pair; nothing in this class checks it against the two Relation objects it
	 * sits beside.
	 */
	private String bidirectionalRelationId;

	private Relation forwardRelation;

	private Relation inverseRelation;

	private Long version;

	/**
	 * Chaining form of the setter: it stores the value, null included, and returns this so calls
	 * can be joined, e.g. new RelationPair().bidirectionalRelationId(id).version(1L).
	 */
	public RelationPair bidirectionalRelationId(String bidirectionalRelationId) {
		this.bidirectionalRelationId = bidirectionalRelationId;
		return this;
	}

	/**
	 * Identifier for a pair of bidirectional relations
	 * 
	 * @return bidirectionalRelationId
	 **/
	@JsonProperty(required = true, value = "bidirectionalRelationId")
	public String getBidirectionalRelationId() {
		return bidirectionalRelationId;
	}

	/**
	 * Jackson writes the JSON field bidirectionalRelationId through this setter; required = true
	 * marks the property as required in its metadata.
	 */
	@JsonProperty(required = true, value = "bidirectionalRelationId")
	public void setBidirectionalRelationId(String bidirectionalRelationId) {
		this.bidirectionalRelationId = bidirectionalRelationId;
	}

	public RelationPair forwardRelation(Relation forwardRelation) {
		this.forwardRelation = forwardRelation;
		return this;
	}

	/**
	 * Get forwardRelation
	 * 
	 * @return forwardRelation
	 **/
	@JsonProperty(required = true, value = "forwardRelation")
	public Relation getForwardRelation() {
		return forwardRelation;
	}

	@JsonProperty(required = true, value = "forwardRelation")
	public void setForwardRelation(Relation forwardRelation) {
		this.forwardRelation = forwardRelation;
	}

	public RelationPair inverseRelation(Relation inverseRelation) {
		this.inverseRelation = inverseRelation;
		return this;
	}

	/**
	 * Get inverseRelation
	 * 
	 * @return inverseRelation
	 **/
	@JsonProperty(required = true, value = "inverseRelation")
	public Relation getInverseRelation() {
		return inverseRelation;
	}

	@JsonProperty(required = true, value = "inverseRelation")
	public void setInverseRelation(Relation inverseRelation) {
		this.inverseRelation = inverseRelation;
	}

	/**
	 * The version is stored as given and may be null; nothing here sets or increments it.
	 */
	public RelationPair version(Long version) {
		this.version = version;
		return this;
	}

	/**
	 * Get version
	 * 
	 * @return version
	 **/
	@JsonProperty(required = true, value = "version")
	public Long getVersion() {
		return version;
	}

	@JsonProperty(required = true, value = "version")
	public void setVersion(Long version) {
		this.version = version;
	}

	@Override
	public boolean equals(java.lang.Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain RelationPair.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RelationPair relationPair = (RelationPair) o;
		// Relations are compared with their own equals, so pair equality rests on how Relation
		// defines it; a null field equals only null.
		return Objects.equals(this.bidirectionalRelationId, relationPair.bidirectionalRelationId)
				&& Objects.equals(this.forwardRelation, relationPair.forwardRelation)
				&& Objects.equals(this.inverseRelation, relationPair.inverseRelation)
				&& Objects.equals(this.version, relationPair.version);
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so two equal pairs hash alike.
		return Objects.hash(bidirectionalRelationId, forwardRelation, inverseRelation, version);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class RelationPair {\n");

		sb.append("    bidirectionalRelationId: ").append(toIndentedString(bidirectionalRelationId)).append("\n");
		sb.append("    forwardRelation: ").append(toIndentedString(forwardRelation)).append("\n");
		sb.append("    inverseRelation: ").append(toIndentedString(inverseRelation)).append("\n");
		sb.append("    version: ").append(toIndentedString(version)).append("\n");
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
		// Adds four spaces after each line break so a nested object's multi-line text stays
		// indented under its label, e.g. "a\nb" becomes "a\n    b"; the first line is left alone
		// because the caller already placed it after the label.
		return o.toString().replace("\n", "\n    ");
	}
}
