/*
 * Wraps a list of old entities without relations under the required JSON property
 * oldEntitiesWithoutRelations. The list begins empty. Callers either replace it through the fluent
 * method or the setter, or change it one item at a time with add and remove helpers that return
 * this. Equality, hashing and the text form are computed from that list alone.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("OldEntitiesWithoutRelationsResponse")
public class OldEntitiesWithoutRelationsResponse {

    /**
     * Held by reference: a list supplied through either setter is the same object the caller
     * keeps, so edits on either side are seen by both.
     */
    private List<OldEntityWithoutRelations> oldEntitiesWithoutRelations = new ArrayList();

    public OldEntitiesWithoutRelationsResponse() {

    }

    public OldEntitiesWithoutRelationsResponse oldEntitiesWithoutRelations(List<OldEntityWithoutRelations> oldEntitiesWithoutRelations) {
        this.oldEntitiesWithoutRelations = oldEntitiesWithoutRelations;
        return this;
    }

    @JsonProperty(required = true, value = "oldEntitiesWithoutRelations")
    public List<OldEntityWithoutRelations> getOldEntitiesWithoutRelations() {
        return this.oldEntitiesWithoutRelations;
    }

    @JsonProperty(required = true, value = "oldEntitiesWithoutRelations")
    public void setOldEntitiesWithoutRelations(List<OldEntityWithoutRelations> oldEntitiesWithoutRelations) {
        this.oldEntitiesWithoutRelations = oldEntitiesWithoutRelations;
    }

    public OldEntitiesWithoutRelationsResponse addOldEntitiesWithoutRelationsItem(OldEntityWithoutRelations oldEntitiesWithoutRelationsItem) {
        // If a setter left null here, a new list is made before the append; null and duplicate
        // items are appended without checks.
        if (this.oldEntitiesWithoutRelations == null) {
            this.oldEntitiesWithoutRelations = new ArrayList();
        }
        this.oldEntitiesWithoutRelations.add(oldEntitiesWithoutRelationsItem);
        return this;
    }

    public OldEntitiesWithoutRelationsResponse removeOldEntitiesWithoutRelationsItem(OldEntityWithoutRelations oldEntitiesWithoutRelationsItem) {
        // A null argument or a null list means nothing happens; otherwise only the first element
        // matching by its equals is removed.
        if (oldEntitiesWithoutRelationsItem != null && this.oldEntitiesWithoutRelations != null) {
            this.oldEntitiesWithoutRelations.remove(oldEntitiesWithoutRelationsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OldEntitiesWithoutRelationsResponse oldEntitiesWithoutRelationsResponse = (OldEntitiesWithoutRelationsResponse) o;
        return Objects.equals(this.oldEntitiesWithoutRelations, oldEntitiesWithoutRelationsResponse.oldEntitiesWithoutRelations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.oldEntitiesWithoutRelations);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OldEntitiesWithoutRelationsResponse {\n");
        sb.append("    oldEntitiesWithoutRelations: ").append(toIndentedString(this.oldEntitiesWithoutRelations)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Shifts every line after the first right by four spaces, so a list printing "[a\nb]" appears
     * as "[a\n    b]" beneath its label.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
