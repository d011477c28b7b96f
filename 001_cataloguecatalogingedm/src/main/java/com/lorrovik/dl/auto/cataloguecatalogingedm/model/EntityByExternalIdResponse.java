/*
 * Holds a JSON response body that maps each source key to a list of entity responses, which
 * Jackson reads and writes under the property name entitiesBySource. The map starts empty. It can
 * be replaced whole through the fluent method or the setter, or edited one key at a time through
 * the put and remove helpers, which return this so calls can be chained. Equality, hash code and
 * the text form all derive from that single map.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("EntityByExternalIdResponse")
public class EntityByExternalIdResponse {

    /**
     * Stored by reference: a map passed to either setter is kept, not copied, so later changes
     * made by the caller show through here.
     */
    private Map<String, List<EntityResponse>> entitiesBySource = new HashMap();

    public EntityByExternalIdResponse() {

    }

    public EntityByExternalIdResponse entitiesBySource(Map<String, List<EntityResponse>> entitiesBySource) {
        this.entitiesBySource = entitiesBySource;
        return this;
    }

    @JsonProperty(required = true, value = "entitiesBySource")
    public Map<String, List<EntityResponse>> getEntitiesBySource() {
        return this.entitiesBySource;
    }

    @JsonProperty(required = true, value = "entitiesBySource")
    public void setEntitiesBySource(Map<String, List<EntityResponse>> entitiesBySource) {
        this.entitiesBySource = entitiesBySource;
    }

    public EntityByExternalIdResponse putEntitiesBySourceItem(String key, List<EntityResponse> entitiesBySourceItem) {
        // A setter may have left the field null, so the map is recreated before the first put; a
        // key already present has its list replaced.
        if (this.entitiesBySource == null) {
            this.entitiesBySource = new HashMap();
        }
        this.entitiesBySource.put(key, entitiesBySourceItem);
        return this;
    }

    public EntityByExternalIdResponse removeEntitiesBySourceItem(String key) {
        if (this.entitiesBySource != null) {
            this.entitiesBySource.remove(key);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EntityByExternalIdResponse entityByExternalIdResponse = (EntityByExternalIdResponse) o;
        return Objects.equals(this.entitiesBySource, entityByExternalIdResponse.entitiesBySource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.entitiesBySource);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class EntityByExternalIdResponse {\n");
        sb.append("    entitiesBySource: ").append(toIndentedString(this.entitiesBySource)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Indents nested lines by four spaces, so "a\nb" becomes "a\n    b" beneath its field
        // label.
        return o.toString().replace("\n", "\n    ");
    }
}
