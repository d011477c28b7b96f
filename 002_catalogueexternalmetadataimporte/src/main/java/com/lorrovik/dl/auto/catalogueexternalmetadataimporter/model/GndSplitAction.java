/*
 * Describes one GND id being split into a list of new GND ids, bound to JSON by Jackson. The new
 * ids live in a mutable list that callers can replace whole or change one item at a time through
 * addNewGndIdsItem and removeNewGndIdsItem. equals and hashCode compare the source id and the
 * list, and list equality depends on order, so the same ids in another order make a different
 * action.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Split of one GND authority into several.
 */
@JsonTypeName("GndSplitAction")
public class GndSplitAction {

    private String gndId;
    /**
     * Defaults to an empty list so an action without newGndIds in its JSON reads back as empty,
     * not null.
     */
    private List<String> newGndIds = new ArrayList<>();

    public GndSplitAction() {

    }

    public GndSplitAction gndId(String gndId) {
        this.gndId = gndId;
        return this;
    }

    @JsonProperty(required = true, value = "gndId")
    public String getGndId() {
        return this.gndId;
    }

    @JsonProperty(required = true, value = "gndId")
    public void setGndId(String gndId) {
        this.gndId = gndId;
    }

    public GndSplitAction newGndIds(List<String> newGndIds) {
        this.newGndIds = newGndIds;
        return this;
    }

    @JsonProperty(required = true, value = "newGndIds")
    public List<String> getNewGndIds() {
        return this.newGndIds;
    }

    @JsonProperty(required = true, value = "newGndIds")
    public void setNewGndIds(List<String> newGndIds) {
        this.newGndIds = newGndIds;
    }

    public GndSplitAction addNewGndIdsItem(String newGndIdsItem) {
        // Guards against a null left by newGndIds(null) or setNewGndIds(null); duplicates and null
        // items are appended as given.
        if (this.newGndIds == null) {
            this.newGndIds = new ArrayList<>();
        }
        this.newGndIds.add(newGndIdsItem);
        return this;
    }

    public GndSplitAction removeNewGndIdsItem(String newGndIdsItem) {
        // List.remove drops just the first match, so an id added twice is still present once after
        // one call.
        if (newGndIdsItem != null && this.newGndIds != null) {
            this.newGndIds.remove(newGndIdsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GndSplitAction gndSplitAction = (GndSplitAction) o;
        return Objects.equals(this.gndId, gndSplitAction.gndId)
                && Objects.equals(this.newGndIds, gndSplitAction.newGndIds);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.gndId, this.newGndIds);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndSplitAction {\n");
        sb.append("    gndId: ").append(toIndentedString(this.gndId)).append("\n");
        sb.append("    newGndIds: ").append(toIndentedString(this.newGndIds)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
