package com.lorrovik.dl.danMARC2Metadata.api;

import java.util.HashMap;
import java.util.Map;

/**
 * What one danMARC2 field means, with its subfields by subfield code (case matters: "a" and "A"
 * are different subfields).
 */
public class DanMARC2FieldMetadata {
    private String description;
    /**
     * Starts empty so getSubfields never returns null.
     */
    private Map<String, DanMARC2SubFieldMetadata> subfields = new HashMap<>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Never null.
     */
    public Map<String, DanMARC2SubFieldMetadata> getSubfields() {
        return subfields;
    }

    public void setSubfields(Map<String, DanMARC2SubFieldMetadata> subfields) {
        // Null becomes an empty map; a non-null map is kept as given, not copied, so later changes
        // to it show here.
        this.subfields = subfields == null ? new HashMap<>() : subfields;
    }
}
