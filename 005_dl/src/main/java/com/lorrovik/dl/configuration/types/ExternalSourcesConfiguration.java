/*
 * Holds the ordered external source list and the authentication list. Both are copied on the way
 * in, and the source list is copied again on the way out. The authentication list is copied only
 * by the constructor, and its getter and setter pass the list itself.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalSourcesConfiguration implements Serializable {
    private List<ExternalSourceWithOrder> externalSources;
    private List<ExternalSourcesAuthentication> authentications;

    public ExternalSourcesConfiguration() {
        // Starts with two empty lists.
        this(new ArrayList<>(), new ArrayList<>());
    }

    @JsonCreator
    public ExternalSourcesConfiguration(
            @JsonProperty("externalSources") List<ExternalSourceWithOrder> externalSources,
            @JsonProperty("authentications") List<ExternalSourcesAuthentication> authentications) {
        // externalSources must not be null, because the copy constructor throws
        // NullPointerException on null.
        this.externalSources = new ArrayList<>(externalSources);
        // A null or absent authentications property becomes an empty list. A given list is copied.
        this.authentications = Optional.ofNullable(authentications).map(ArrayList::new).orElseGet(ArrayList::new);
    }

    public List<ExternalSourceWithOrder> getExternalSources() {
        // Callers get a copy, so changing it does not affect this object.
        return new ArrayList<>(externalSources);
    }

    public void setExternalSources(List<ExternalSourceWithOrder> externalSources) {
        this.externalSources = new ArrayList<>(externalSources);
    }

    public List<ExternalSourcesAuthentication> getAuthentications() {
        // Returns the stored list itself, so callers' changes are visible here.
        return authentications;
    }

    public void setAuthentications(List<ExternalSourcesAuthentication> authentications) {
        // Stores the reference without copying, and the value may be null.
        this.authentications = authentications;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExternalSourcesConfiguration that = (ExternalSourcesConfiguration) o;
        // List equality depends on order. The authentication elements compare by identity.
        return Objects.equals(externalSources, that.externalSources) && Objects.equals(authentications, that.authentications);
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalSources, authentications);
    }
}
