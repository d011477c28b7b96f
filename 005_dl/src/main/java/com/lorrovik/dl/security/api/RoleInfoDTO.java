/*
 * Role data transfer object holding a versioned id, a validated name, a creation date and three
 * permission sets, with equality decided by the id alone. Each set is handled differently:
 * setPermissions refills the permission set in place, the slide set is copied when written and
 * wrapped when read, and the access rights set is stored as given.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.domain.VersionedId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.SlidePermission;

import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.Size;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RoleInfoDTO extends POJO {

	private VersionedIdDTO id;

	@NotBlank
	@Size(min = 1, max = 128)
	private String name;

	private LocalDate creationDate;
	/**
	 * Starts empty and is never replaced, because setPermissions clears and refills this same set;
	 * a reference obtained from getPermissions therefore sees later changes.
	 */
	private Set<FBSPermission> permissions = new HashSet<>();
	private Set<AccessRightEntity> accessRights = new HashSet<>();

	/**
	 * Has no default, so it stays null until set; the getter and setter keep null distinct from an
	 * empty set.
	 */
	private Set<SlidePermission> slidePermissions;

	public RoleInfoDTO() {
	}

	public VersionedId getId() {
		return id;
	}

	public void setId(VersionedIdDTO id) {
		this.id = id;
	}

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

	public Set<FBSPermission> getPermissions() {
		return permissions;
	}

	public void setPermissions(Collection<FBSPermission> permissions) {
		this.permissions.clear();
		this.permissions.addAll(permissions);
	}

	public Set<AccessRightEntity> getAccessRights() {
		return accessRights;
	}

	public void setAccessRights(Set<AccessRightEntity> accessRights) {
		this.accessRights = accessRights;
	}

	public Set<SlidePermission> getSlidePermissions() {
		return slidePermissions == null ? null : Collections.unmodifiableSet(slidePermissions);
	}

	public void setSlidePermissions(Set<SlidePermission> slidePermissions) {
		this.slidePermissions = slidePermissions == null ? null : new HashSet<>(slidePermissions);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		RoleInfoDTO that = (RoleInfoDTO) o;

		// Returns unequal when exactly one side has a null id, which also stops the comparison
		// below from reading a null id on the other side.
		if (nullCompare(that)) return false;

		// Two distinct instances that both have a null id are not equal.
		return getId() != null && getId().getId().equals(that.getId().getId());

	}

	private boolean nullCompare(RoleInfoDTO that) {
		return (getId() == null) && (that.getId() != null) || (getId() != null) && (that.getId() == null);
	}

	@Override
	public int hashCode() {
		return getId() != null ? getId().hashCode() : 0;
	}

	public String toString() {
		return String.format("versionedId=%s,name=%s,permissions=%s", id, name, permissions);
	}

}
