/*
 * Groups lists of value responses under string keys, one list per key, in the required JSON
 * property valueResponses. The map can be set whole or changed one key at a time, and the put and
 * remove helpers return this so they chain. Equality and hash code come from the map, so the order
 * of keys does not matter but the order within each list does.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("ListValuesOfValueSetsResponse")
public class ListValuesOfValueSetsResponse {

    /**
     * A map passed to the fluent method or the setter is stored as is and shared with the caller.
     */
    private Map<String, List<ValueResponse>> valueResponses = new HashMap();

    public ListValuesOfValueSetsResponse() {

    }

    public ListValuesOfValueSetsResponse valueResponses(Map<String, List<ValueResponse>> valueResponses) {
        this.valueResponses = valueResponses;
        return this;
    }

    @JsonProperty(required = true, value = "valueResponses")
    public Map<String, List<ValueResponse>> getValueResponses() {
        return this.valueResponses;
    }

    @JsonProperty(required = true, value = "valueResponses")
    public void setValueResponses(Map<String, List<ValueResponse>> valueResponses) {
        this.valueResponses = valueResponses;
    }

    public ListValuesOfValueSetsResponse putValueResponsesItem(String key, List<ValueResponse> valueResponsesItem) {
        // The map is recreated when null; put then overwrites any list already stored under the
        // same key, so putting "k" twice keeps only the second list.
        if (this.valueResponses == null) {
            this.valueResponses = new HashMap();
        }
        this.valueResponses.put(key, valueResponsesItem);
        return this;
    }

    public ListValuesOfValueSetsResponse removeValueResponsesItem(String key) {
        // Removing an absent key changes nothing, and a null map is left null rather than created.
        if (this.valueResponses != null) {
            this.valueResponses.remove(key);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListValuesOfValueSetsResponse listValuesOfValueSetsResponse = (ListValuesOfValueSetsResponse) o;
        return Objects.equals(this.valueResponses, listValuesOfValueSetsResponse.valueResponses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.valueResponses);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListValuesOfValueSetsResponse {\n");
        sb.append("    valueResponses: ").append(toIndentedString(this.valueResponses)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
