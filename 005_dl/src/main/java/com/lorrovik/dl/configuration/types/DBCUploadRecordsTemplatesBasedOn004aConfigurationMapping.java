/*
 * Holds a list of subfield-template mappings behind defensive copies. The constructor, the getter
 * and the setter all copy, so no caller shares the stored list.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class DBCUploadRecordsTemplatesBasedOn004aConfigurationMapping {
    private List<DBCUploadRecordsSubfieldTemplateMapping> value;

    public DBCUploadRecordsTemplatesBasedOn004aConfigurationMapping() {
        this(new ArrayList<>());
    }

    @JsonCreator
    public DBCUploadRecordsTemplatesBasedOn004aConfigurationMapping(@JsonProperty("value") List<DBCUploadRecordsSubfieldTemplateMapping> value) {
        // value must be non-null: copying a null list, such as a JSON null for value, throws
        // NullPointerException.
        this.value = new ArrayList<>(value);
    }

    public List<DBCUploadRecordsSubfieldTemplateMapping> getValue() {
        // Edits to the returned copy do not reach this object; setValue is the way to change the
        // list.
        return new ArrayList<>(value);
    }

    public void setValue(List<DBCUploadRecordsSubfieldTemplateMapping> value) {
        this.value = new ArrayList<>(value);
    }

}
