/*
 * A mutable pair of template id and display name. Two summaries count as the same template when
 * their ids match, whatever their names.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        // The getClass check means an instance of a subclass never equals a TemplateSummary. Two
        // summaries with null ids are equal, and hashCode matches that by hashing only the id.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemplateSummary that = (TemplateSummary) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
