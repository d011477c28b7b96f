package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Represents a Minimal JavaBean for id + version pairing for entities, usually to represent response from creation/update of AP.
 */
public class VersionedIdDTO extends POJO implements VersionedId {

    /**
     * May be null until the entity receives its id.
     */
    private Long id;
    private long version;

    /**
     * Minimal Constructor forced to supply both {@link #id} and {@link #version}.
     *
     * @param id part of pair.
     * @param version part of pair.
     */
    @JsonCreator
    public VersionedIdDTO(@JsonProperty("id") final Long id, @JsonProperty("version") final long version) {
        // Both values come from JSON properties "id" and "version"; a missing version deserializes
        // to 0.
        this.id = id;
        this.version = version;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionedIdDTO that = (VersionedIdDTO) o;
        // Equality needs both id and version to match, so one entity at two versions gives two
        // unequal DTOs.
        return Objects.equals(id, that.id) && version == that.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, version);
    }

    @Override
    protected ToStringBuilder toString(final ToStringBuilder ts) {
        return super.toString(ts).append("id", id).append("version", version);
    }

    /**
     * Sets {@link #id}.
     * <p>WARNING: do not generalize.</p>
     *
     * @param id new id.
     */
    void setId(final Long id) {
        this.id = id;
    }

    /**
     * Sets {@link #version}.
     * <p>WARNING: do not generalize.</p>
     *
     * @param version new version.
     */
    void setVersion(final long version) {
        this.version = version;
    }

}
