/*
 * Carries a list of ValueSetWithValuesRequest entries that Jackson reads and writes under
 * valueSetWithValuesRequest. Code adds entries with addValueSetWithValuesRequestItem or replaces
 * the whole list. The list starts empty, and the add helper recreates it if a setter has stored
 * null.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("BootstrapValueSetRequest")
public class BootstrapValueSetRequest {

  /**
   * Starts empty, so a freshly built request serializes as an empty array rather than null unless
   * null is set.
   */
  private List<ValueSetWithValuesRequest> valueSetWithValuesRequest = new ArrayList<>();

  public BootstrapValueSetRequest valueSetWithValuesRequest(List<ValueSetWithValuesRequest> valueSetWithValuesRequest) {
    this.valueSetWithValuesRequest = valueSetWithValuesRequest;
    return this;
  }

  public BootstrapValueSetRequest addValueSetWithValuesRequestItem(ValueSetWithValuesRequest valueSetWithValuesRequestItem) {
    if (this.valueSetWithValuesRequest == null) {
      this.valueSetWithValuesRequest = new ArrayList<>();
    }

    // Appends in call order and keeps duplicates, so adding the same entry twice stores it twice.
    this.valueSetWithValuesRequest.add(valueSetWithValuesRequestItem);
    return this;
  }

  public BootstrapValueSetRequest removeValueSetWithValuesRequestItem(ValueSetWithValuesRequest valueSetWithValuesRequestItem) {
    if (valueSetWithValuesRequestItem != null && this.valueSetWithValuesRequest != null) {
      // A null argument is ignored; otherwise the first entry equal to it, judged by that type's
      // equals, is removed.
      this.valueSetWithValuesRequest.remove(valueSetWithValuesRequestItem);
    }

    return this;
  }

  /**
   * Get valueSetWithValuesRequest
   * @return valueSetWithValuesRequest
  */
  @JsonProperty(required = true, value = "valueSetWithValuesRequest")
  public List<ValueSetWithValuesRequest> getValueSetWithValuesRequest() {
    return valueSetWithValuesRequest;
  }

  /**
   * The property is flagged required in its Jackson annotation, but this class itself does not
   * check that the list is present or non-null.
   */
  @JsonProperty(required = true, value = "valueSetWithValuesRequest")
  public void setValueSetWithValuesRequest(List<ValueSetWithValuesRequest> valueSetWithValuesRequest) {
    this.valueSetWithValuesRequest = valueSetWithValuesRequest;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BootstrapValueSetRequest bootstrapValueSetRequest = (BootstrapValueSetRequest) o;
    // Entry order matters: the same entries in a different order make two requests unequal.
    return Objects.equals(this.valueSetWithValuesRequest, bootstrapValueSetRequest.valueSetWithValuesRequest);
  }

  @Override
  public int hashCode() {
    return Objects.hash(valueSetWithValuesRequest);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BootstrapValueSetRequest {\n");
    sb.append("    valueSetWithValuesRequest: ").append(toIndentedString(valueSetWithValuesRequest)).append("\n");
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
