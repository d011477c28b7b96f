package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A value's code in an external source: the MARC field and subfield the codes are written to.
 */
public class ExternalCode {
    private String source;
    private String marcField;
    private String marcSubfield;
    private List<String> codes = new ArrayList<>();

    public ExternalCode() {
    }

    public ExternalCode(String source, String marcField, String marcSubfield, List<String> codes) {
        this.source = source;
        this.marcField = marcField;
        this.marcSubfield = marcSubfield;
        this.codes = codes == null ? new ArrayList<>() : new ArrayList<>(codes);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMarcField() {
        return marcField;
    }

    public void setMarcField(String marcField) {
        this.marcField = marcField;
    }

    public String getMarcSubfield() {
        return marcSubfield;
    }

    public void setMarcSubfield(String marcSubfield) {
        this.marcSubfield = marcSubfield;
    }

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExternalCode)) return false;
        ExternalCode that = (ExternalCode) o;
        return Objects.equals(source, that.source) && Objects.equals(marcField, that.marcField)
                && Objects.equals(marcSubfield, that.marcSubfield) && Objects.equals(codes, that.codes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(source, marcField, marcSubfield, codes);
    }
}
