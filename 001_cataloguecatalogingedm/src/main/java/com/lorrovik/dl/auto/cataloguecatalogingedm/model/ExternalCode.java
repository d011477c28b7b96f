/*
 * Holds one JSON record that pairs a source name with optional MARC field and subfield names and a
 * list of code strings, which Jackson reads and writes under the property names shown. Source and
 * codes are marked required in the mapping; marcField and marcSubfield are not. Each field has a
 * fluent method that returns this for chaining, plus a plain getter and setter, and the codes list
 * also has add and remove helpers. Equality and hashing compare all four fields, so two records
 * holding the same codes in another order are unequal.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ExternalCode")
public class ExternalCode {

    private String source;
    private String marcField;
    private String marcSubfield;
    /**
     * The list starts empty and is kept by reference when replaced, so a caller's list passed to
     * codes or setCodes is shared, not copied.
     */
    private List<String> codes = new ArrayList();

    public ExternalCode() {

    }

    public ExternalCode source(String source) {
        this.source = source;
        return this;
    }

    @JsonProperty(required = true, value = "source")
    public String getSource() {
        return this.source;
    }

    @JsonProperty(required = true, value = "source")
    public void setSource(String source) {
        this.source = source;
    }

    public ExternalCode marcField(String marcField) {
        this.marcField = marcField;
        return this;
    }

    @JsonProperty(value = "marcField")
    public String getMarcField() {
        return this.marcField;
    }

    @JsonProperty(value = "marcField")
    public void setMarcField(String marcField) {
        this.marcField = marcField;
    }

    public ExternalCode marcSubfield(String marcSubfield) {
        this.marcSubfield = marcSubfield;
        return this;
    }

    @JsonProperty(value = "marcSubfield")
    public String getMarcSubfield() {
        return this.marcSubfield;
    }

    @JsonProperty(value = "marcSubfield")
    public void setMarcSubfield(String marcSubfield) {
        this.marcSubfield = marcSubfield;
    }

    public ExternalCode codes(List<String> codes) {
        this.codes = codes;
        return this;
    }

    @JsonProperty(required = true, value = "codes")
    public List<String> getCodes() {
        return this.codes;
    }

    @JsonProperty(required = true, value = "codes")
    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public ExternalCode addCodesItem(String codesItem) {
        // Recreates the list if a setter stored null; ArrayList accepts duplicates and null, so
        // adding "X" twice leaves two entries.
        if (this.codes == null) {
            this.codes = new ArrayList();
        }
        this.codes.add(codesItem);
        return this;
    }

    public ExternalCode removeCodesItem(String codesItem) {
        // Null items are skipped, and remove(Object) deletes only the first equal entry, so from
        // ["X","X"] one "X" remains.
        if (codesItem != null && this.codes != null) {
            this.codes.remove(codesItem);
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to an
        // ExternalCode.
        if (o == null || getClass() != o.getClass()) return false;
        ExternalCode externalCode = (ExternalCode) o;
        return Objects.equals(this.source, externalCode.source)
                && Objects.equals(this.marcField, externalCode.marcField)
                && Objects.equals(this.marcSubfield, externalCode.marcSubfield)
                && Objects.equals(this.codes, externalCode.codes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.source, this.marcField, this.marcSubfield, this.codes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ExternalCode {\n");
        sb.append("    source: ").append(toIndentedString(this.source)).append("\n");
        sb.append("    marcField: ").append(toIndentedString(this.marcField)).append("\n");
        sb.append("    marcSubfield: ").append(toIndentedString(this.marcSubfield)).append("\n");
        sb.append("    codes: ").append(toIndentedString(this.codes)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
