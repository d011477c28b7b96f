/*
 * Wraps the values of one value set as a list under the required JSON property valueResponses.
 * Callers can replace the list whole, or add and remove single values through chaining helpers
 * that return this. equals and hashCode depend on the list alone, so two responses holding the
 * same values in another order differ.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ListValuesOfValueSetResponse")
public class ListValuesOfValueSetResponse {

    /**
     * Starts empty rather than null, so a freshly built response serialises as an empty list until
     * something is added or a setter replaces it; the setters keep the caller's own list.
     */
    private List<ValueResponse> valueResponses = new ArrayList();

    public ListValuesOfValueSetResponse() {

    }

    public ListValuesOfValueSetResponse valueResponses(List<ValueResponse> valueResponses) {
        this.valueResponses = valueResponses;
        return this;
    }

    @JsonProperty(required = true, value = "valueResponses")
    public List<ValueResponse> getValueResponses() {
        return this.valueResponses;
    }

    @JsonProperty(required = true, value = "valueResponses")
    public void setValueResponses(List<ValueResponse> valueResponses) {
        this.valueResponses = valueResponses;
    }

    public ListValuesOfValueSetResponse addValueResponsesItem(ValueResponse valueResponsesItem) {
        // Guards against a list nulled by a setter; duplicates and null values are appended as
        // given.
        if (this.valueResponses == null) {
            this.valueResponses = new ArrayList();
        }
        this.valueResponses.add(valueResponsesItem);
        return this;
    }

    public ListValuesOfValueSetResponse removeValueResponsesItem(ValueResponse valueResponsesItem) {
        // Leaves the list untouched for a null argument; otherwise List.remove drops only the
        // first equal entry.
        if (valueResponsesItem != null && this.valueResponses != null) {
            this.valueResponses.remove(valueResponsesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListValuesOfValueSetResponse listValuesOfValueSetResponse = (ListValuesOfValueSetResponse) o;
        return Objects.equals(this.valueResponses, listValuesOfValueSetResponse.valueResponses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.valueResponses);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListValuesOfValueSetResponse {\n");
        sb.append("    valueResponses: ").append(toIndentedString(this.valueResponses)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
