/*
 * Describes a role for transfer: its versioned id, name, creation date, permissions and access
 * rights. Equality and hash code are built from the id alone, so two roles with the same id but
 * different names or permissions compare equal.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.FBSPermission;

import java.time.LocalDate;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

public class RoleInfoDTO extends POJO {

	private VersionedIdDTO id;

	public RoleInfoDTO() {
		super();
	}

	/**
	 * Returns the stored VersionedIdDTO under the broader VersionedId type.
	 */
	public VersionedId getId() {
		return id;
	}

	public void setId(VersionedIdDTO id) {
		this.id = id;
	}

	@NotBlank
	@Size(min = 1, max = 128)
	private String name;

	private LocalDate creationDate;

	public RoleInfoDTO(VersionedIdDTO versionedId, String name, LocalDate creationDate) {
		this.id = versionedId;
		this.name = name;
		this.creationDate = creationDate;
	}

	public LocalDate getCreationDate() {
		return creationDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private Set<FBSPermission> permissions = new HashSet<>();
	private Set<AccessRightEntity> accessRights = new HashSet<>();

	public Set<FBSPermission> getPermissions() {
		return permissions;
	}

	/**
	 * Copies into the held set instead of replacing it, so duplicates collapse, earlier references
	 * to the set see the new content, and a null argument throws from addAll.
	 */
	public void setPermissions(Collection<FBSPermission> permissions) {
		this.permissions.clear();
		this.permissions.addAll(permissions);
	}

	public Set<AccessRightEntity> getAccessRights() {
		return accessRights;
	}

	/**
	 * Unlike setPermissions, this replaces the set reference with the caller's own set.
	 */
	public void setAccessRights(Set<AccessRightEntity> accessRights) {
		this.accessRights = accessRights;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		RoleInfoDTO that = (RoleInfoDTO) o;

		// Two distinct instances that both have a null id are not equal. Only the inner id is
		// compared, so instances with different versions are still equal.
		return !nullCompare(that) && getId() != null && getId().getId().equals(that.getId().getId());
	}

	/**
	 * True when exactly one of the two ids is null, e.g. null against id 7; two nulls or two
	 * present ids give false.
	 */
	private boolean nullCompare(RoleInfoDTO that) {
		return getId() == null && that.getId() != null || getId() != null && that.getId() == null;
	}

	@Override
	public int hashCode() {
		return getId() != null ? getId().hashCode() : 0;
	}

	@Override
	public String toString() {
		// Leaves out creationDate and accessRights.
		return String.format("versionedId=%s,name=%s,permissions=%s", id, name, permissions);
	}
}
