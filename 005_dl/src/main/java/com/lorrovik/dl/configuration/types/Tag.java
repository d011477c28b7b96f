package com.lorrovik.dl.configuration.types;

import jakarta.validation.constraints.NotBlank;

import java.io.Serializable;
import java.util.Objects;

/**
 * A loaner group tag from the agency configuration: the name stored on loaner groups and the name
 * shown to users. Two tags are equal when both names are equal, so a tag rebuilt from a loaner
 * group matches the configured one.
 */
public class Tag implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank
    private String name;
    @NotBlank
    private String displayName;

    public Tag() {
    }

    public Tag(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tag tag = (Tag) o;
        // Both names must match. A tag with the same name but another display name is a different
        // tag in lookups such as contains.
        return Objects.equals(name, tag.name) && Objects.equals(displayName, tag.displayName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares. The setters change the hash, so don't
        // change a tag while it sits in a hash set or is a map key.
        return Objects.hash(name, displayName);
    }

    @Override
    public String toString() {
        return "Tag[name=" + name + ", displayName=" + displayName + "]";
    }
}
