/*
 * Carries an entity id and its version as one value that Jackson can build through the annotated
 * constructor. Equality and hashing cover both fields, so id 5 at version 2 differs from id 5 at
 * version 3.
 */
package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.CloudDTO;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Lightweight DTO carrying an entity <b>id</b> together with its <code>version</code>.
 */
public class CloudVersionedIdDTO extends CloudDTO implements VersionedId {
	private Long id;
	private long version;

	@JsonCreator
	public CloudVersionedIdDTO(@JsonProperty("id") Long id, @JsonProperty("version") long version) {
		this.id = id;
		this.version = version;
	}

	/**
	 * Copies id and version from any VersionedId, such as an AbstractEntity, as they are when this
	 * constructor runs.
	 */
	public CloudVersionedIdDTO(VersionedId versionedIdDTO) {
		this.id = versionedIdDTO.getId();
		this.version = versionedIdDTO.getVersion();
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
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Compares with getClass rather than instanceof, so a subclass instance never equals a
		// base instance.
		if ((o == null) || (getClass() != o.getClass()))
			return false;

		CloudVersionedIdDTO that = (CloudVersionedIdDTO) o;
		return ((Objects.equals(id, that.id)) && (version == that.version));
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, version);
	}

	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return super.toString(ts).append("id", id).append("version", version);
	}

	/**
	 * The package-private setters let code in this package change the pair after construction,
	 * which also changes the results of equals and hashCode.
	 */
	void setId(Long id) {
		this.id = id;
	}

	void setVersion(long version) {
		this.version = version;
	}
}
