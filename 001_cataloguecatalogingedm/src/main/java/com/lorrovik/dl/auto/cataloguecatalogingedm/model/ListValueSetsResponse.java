/*
 * Wraps a list of value set responses as the JSON property valueSetResponses, which is marked
 * required in the Jackson mapping. The list starts empty and can be replaced whole or edited item
 * by item through helpers that return this for chaining. Equality, hashing and toString depend
 * only on that list, and each element is compared through its own equals.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ListValueSetsResponse")
public class ListValueSetsResponse {

    /**
     * Kept by reference: a list given to either setter is shared with the caller rather than
     * copied.
     */
    private List<ValueSetResponse> valueSetResponses = new ArrayList();

    public ListValueSetsResponse() {

    }

    public ListValueSetsResponse valueSetResponses(List<ValueSetResponse> valueSetResponses) {
        this.valueSetResponses = valueSetResponses;
        return this;
    }

    @JsonProperty(required = true, value = "valueSetResponses")
    public List<ValueSetResponse> getValueSetResponses() {
        return this.valueSetResponses;
    }

    @JsonProperty(required = true, value = "valueSetResponses")
    public void setValueSetResponses(List<ValueSetResponse> valueSetResponses) {
        this.valueSetResponses = valueSetResponses;
    }

    public ListValueSetsResponse addValueSetResponsesItem(ValueSetResponse valueSetResponsesItem) {
        // Rebuilds the list when a setter has stored null, so adding after
        // setValueSetResponses(null) still works.
        if (this.valueSetResponses == null) {
            this.valueSetResponses = new ArrayList();
        }
        this.valueSetResponses.add(valueSetResponsesItem);
        return this;
    }

    public ListValueSetsResponse removeValueSetResponsesItem(ValueSetResponse valueSetResponsesItem) {
        // A null item is ignored, and only the first element equal to the argument is removed.
        if (valueSetResponsesItem != null && this.valueSetResponses != null) {
            this.valueSetResponses.remove(valueSetResponsesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListValueSetsResponse listValueSetsResponse = (ListValueSetsResponse) o;
        return Objects.equals(this.valueSetResponses, listValueSetsResponse.valueSetResponses);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.valueSetResponses);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListValueSetsResponse {\n");
        sb.append("    valueSetResponses: ").append(toIndentedString(this.valueSetResponses)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Four spaces after each newline keep a nested multi-line toString indented beneath its
        // label.
        return o.toString().replace("\n", "\n    ");
    }
}
