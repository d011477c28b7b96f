package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Objects;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PostPersist;
import jakarta.persistence.PostUpdate;
import jakarta.persistence.Transient;
import jakarta.persistence.Version;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * The base from which all JPA entities must be derived.
 */
@MappedSuperclass
@EntityListeners({ AuditTrailEntityListener.class })
public abstract class AbstractEntity extends POJO implements Persistable, AuditTrail.HasAuditTrail, VersionedId {
	/** The maximum size for the transition GUID. */
	private static final int TRANSITIONGUID_SIZE = 40;

	// Written through setTransitionGuid, the value is abbreviated to fit the 40 character column,
	// so a longer GUID is stored shortened and with an ellipsis.
	@Column(name = "TransitionGUID")
	@Size(max = TRANSITIONGUID_SIZE)
	private String transitionGuid;

	// JPA optimistic lock counter; the provider increments it on each update and rejects a stale
	// write.
	@Version
	@Column(name = "Version")
	private long version;

	@Column(name = "Deleted", nullable = false)
	private boolean deleted;

	// Not persisted or serialized; it is filled by postLoad with the id and version as last seen
	// from the database.
	@Transient
	@JsonIgnore
	private VersionedIdDTO versionedIdDTO;

	@Embedded
	private AuditTrail auditTrail = new AuditTrail();

	protected AbstractEntity() {
		// nothing, only to have a constructor available to derived classes
	}

	// --- ACCESS ------------------------------------------------------------

	public final boolean isNew() {
		// An entity counts as new only while its id is null, so forcing an id makes it look
		// persisted.
		return getId() == null;
	}

	// After a load, persist or update, the snapshot taken then is handed to VersionedIdDTOManager;
	// before that, a fresh DTO is built from the current id and version.
	public VersionedIdDTO getVersionedIdDTO() {
		return versionedIdDTO != null ? VersionedIdDTOManager.register(versionedIdDTO, this) : new VersionedIdDTO(getId(), version);
	}

	// Unboxes the argument, so passing null throws a NullPointerException.
	public final void forceVersion(Long version) {
		this.version = version;
	}

	public String getTransitionGuid() {
		return transitionGuid;
	}

	public void setTransitionGuid(String transitionGuid) {
		// StringUtils.abbreviate returns null for null, so clearing the GUID still works.
		this.transitionGuid = StringUtils.abbreviate(transitionGuid, TRANSITIONGUID_SIZE);
	}

	@Override
	public long getVersion() {
		return version;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void delete() {
		deleted = true;
	}

	@Override
	public AuditTrail getAuditTrail() {
		return auditTrail;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}

		// Exact class match, so a subclass instance never equals its parent even with the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}

		final AbstractEntity that = (AbstractEntity) obj;
		// Two unsaved entities fall back to the inherited equality, because equal null ids would
		// make every new entity equal.
		if (getId() == null && that.getId() == null) {
			return super.equals(that);
		}

		return Objects.equals(getId(), that.getId());
	}

	@Override
	public int hashCode() {
		// The hash changes once an id is assigned, so a new entity put in a hash set before
		// persisting is not found there afterwards.
		return getId() != null ? Objects.hash(getId()) : super.hashCode();
	}

	@Override
	protected ToStringBuilder toString(ToStringBuilder ts) {
		return ts.append("ID", getId());
	}

	protected final ToStringBuilder toString(ToStringBuilder ts, boolean includeTime) {
		ts.append("ID", getId());
		if (includeTime) {
			ts.append("createdTime", auditTrail.getCreatedTime());
			ts.append("modifiedTime", auditTrail.getModifiedTime());
		}
		return ts;
	}

	// Runs after load, insert and update, so the snapshot always holds the id and version the
	// database last confirmed.
	@PostLoad
	@PostPersist
	@PostUpdate
	private void postLoad() {
		versionedIdDTO = new VersionedIdDTO(getId(), getVersion());
	}

	/**
	 * Interface to be implemented by each data model class which allows obtaining the JPA named query string name constant to load the entity. To
	 * associate the meta-model element to the <b>@NamedQuery</b> it is sufficient to have the name constant match the <b>@NamedQuery</b>
	 * <b>name</b>.
	 */
	public interface NamedQuery {
		/**
		 * Returns the JPA named query name to retrieve the instance of the implementing class.
		 * 
		 * @return the JPA named query name; not blank
		 */
		String getQueryName();
	}
}
