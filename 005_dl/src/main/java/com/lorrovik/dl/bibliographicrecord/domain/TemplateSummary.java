package com.lorrovik.dl.bibliographicrecord.domain;

/**
 * One cataloguing template the catalogue offers: its id and the name shown in the template picker.
 */
public class TemplateSummary {
    private String id;
    private String displayName;

    public TemplateSummary() {
    }

    public TemplateSummary(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
