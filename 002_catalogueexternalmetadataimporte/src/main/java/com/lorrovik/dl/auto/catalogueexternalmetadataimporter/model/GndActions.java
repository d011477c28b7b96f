/*
 * Groups the actions of one batch into four typed lists, which Jackson maps to and from a JSON
 * object whose keys match the list names. Each list starts empty, so a freshly built instance
 * serializes as four empty arrays rather than nulls. The setters and the fluent methods of the
 * same name replace a whole list with the caller's reference. The add and remove methods change
 * the current list in place. equals, hashCode and toString all cover the same four lists, so two
 * instances match only when every list holds equal elements in the same order.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("GndActions")
public class GndActions {

    /**
     * Starts as an empty list but becomes null after setUpdates(null) or updates(null);
     * addUpdatesItem restores a list in that case, but the getter does not.
     */
    private List<GndUpdateAction> updates = new ArrayList<>();

    private List<GndDeleteAction> deletions = new ArrayList<>();

    private List<GndRedirectionAction> redirections = new ArrayList<>();

    private List<GndSplitAction> splits = new ArrayList<>();

    /**
     * Get updates
     *
     * @return updates
     **/
    @JsonProperty("updates")
    public List<GndUpdateAction> getUpdates() {
        // Returns the stored list itself, so a caller that modifies it changes this object's state
        // directly.
        return updates;
    }

    @JsonProperty("updates")
    public void setUpdates(List<GndUpdateAction> updates) {
        this.updates = updates;
    }

    /**
     * Fluent variant of setUpdates that returns this, so calls can be chained while building an
     * instance.
     */
    public GndActions updates(List<GndUpdateAction> updates) {
        this.updates = updates;
        return this;
    }

    /**
     * Creates a new list if a setter has cleared it, then appends the item as given and returns
     * this for chaining.
     */
    public GndActions addUpdatesItem(GndUpdateAction updatesItem) {
        if (this.updates == null) {
            this.updates = new ArrayList<>();
        }
        this.updates.add(updatesItem);
        return this;
    }

    /**
     * List.remove(Object) drops only the first element equal to the item; a null item or a null
     * list makes the call a no-op.
     */
    public GndActions removeUpdatesItem(GndUpdateAction updatesItem) {
        if (updatesItem != null && this.updates != null) {
            this.updates.remove(updatesItem);
        }
        return this;
    }

    /**
     * Get deletions
     *
     * @return deletions
     **/
    @JsonProperty("deletions")
    public List<GndDeleteAction> getDeletions() {
        return deletions;
    }

    @JsonProperty("deletions")
    public void setDeletions(List<GndDeleteAction> deletions) {
        this.deletions = deletions;
    }

    public GndActions deletions(List<GndDeleteAction> deletions) {
        this.deletions = deletions;
        return this;
    }

    public GndActions addDeletionsItem(GndDeleteAction deletionsItem) {
        if (this.deletions == null) {
            this.deletions = new ArrayList<>();
        }
        this.deletions.add(deletionsItem);
        return this;
    }

    public GndActions removeDeletionsItem(GndDeleteAction deletionsItem) {
        if (deletionsItem != null && this.deletions != null) {
            this.deletions.remove(deletionsItem);
        }
        return this;
    }

    /**
     * Get redirections
     *
     * @return redirections
     **/
    @JsonProperty("redirections")
    public List<GndRedirectionAction> getRedirections() {
        return redirections;
    }

    @JsonProperty("redirections")
    public void setRedirections(List<GndRedirectionAction> redirections) {
        this.redirections = redirections;
    }

    public GndActions redirections(List<GndRedirectionAction> redirections) {
        this.redirections = redirections;
        return this;
    }

    public GndActions addRedirectionsItem(GndRedirectionAction redirectionsItem) {
        if (this.redirections == null) {
            this.redirections = new ArrayList<>();
        }
        this.redirections.add(redirectionsItem);
        return this;
    }

    public GndActions removeRedirectionsItem(GndRedirectionAction redirectionsItem) {
        if (redirectionsItem != null && this.redirections != null) {
            this.redirections.remove(redirectionsItem);
        }
        return this;
    }

    /**
     * Get splits
     *
     * @return splits
     **/
    @JsonProperty("splits")
    public List<GndSplitAction> getSplits() {
        return splits;
    }

    @JsonProperty("splits")
    public void setSplits(List<GndSplitAction> splits) {
        this.splits = splits;
    }

    public GndActions splits(List<GndSplitAction> splits) {
        this.splits = splits;
        return this;
    }

    public GndActions addSplitsItem(GndSplitAction splitsItem) {
        if (this.splits == null) {
            this.splits = new ArrayList<>();
        }
        this.splits.add(splitsItem);
        return this;
    }

    public GndActions removeSplitsItem(GndSplitAction splitsItem) {
        if (splitsItem != null && this.splits != null) {
            this.splits.remove(splitsItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact runtime classes means an instance of a subclass never equals a
        // GndActions, which keeps equals symmetric.
        if (o != null && getClass() == o.getClass()) {
            GndActions gndActions = (GndActions) o;
            // Lists compare element by element in order, and a null list differs from an empty
            // one: [a, b] against [b, a] is false, and null against [] is false.
            return Objects.equals(this.updates, gndActions.updates)
                    && Objects.equals(this.deletions, gndActions.deletions)
                    && Objects.equals(this.redirections, gndActions.redirections)
                    && Objects.equals(this.splits, gndActions.splits);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances always produce
        // equal hash codes.
        return Objects.hash(updates, deletions, redirections, splits);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndActions {\n");
        sb.append("    updates: ").append(toIndentedString(updates)).append("\n");
        sb.append("    deletions: ").append(toIndentedString(deletions)).append("\n");
        sb.append("    redirections: ").append(toIndentedString(redirections)).append("\n");
        sb.append("    splits: ").append(toIndentedString(splits)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents continuation lines of a nested value so it lines up in toString().
     */
    private String toIndentedString(Object o) {
        // Adds four spaces after each line break in the nested text, so "X {\n  a\n}" becomes "X
        // {\n      a\n    }" and nested blocks sit one level deeper than this object's own fields;
        // a null value prints as the word null.
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }
}
