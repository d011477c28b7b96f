/*
 * Plain holder of one subfield's description text, which DanMARC2FieldMetadata pairs with a
 * subfield code in its map.
 */
package com.lorrovik.dl.danMARC2Metadata.api;

/**
 * What one subfield code of a danMARC2 field means.
 */
public class DanMARC2SubFieldMetadata {
    private String description;

    /**
     * Leaves description null until setDescription is called.
     */
    public DanMARC2SubFieldMetadata() {
    }

    public DanMARC2SubFieldMetadata(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
