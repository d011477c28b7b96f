package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import java.text.MessageFormat;
import java.time.LocalDateTime;

import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;

/**
 * Listener to auditing an entity changes.
 */
public class AuditTrailEntityListener {
	/**
	 * Name is "agency/username" when the user has an agency, otherwise the plain username.
	 */
	private static class Actor {
		String name;
		String username;
		AgencyId agencyId;

		public Actor(String name) {
			this.name = name;
			this.username = name;
		}

		public Actor(User user) {
			if (user.getAgencyId() != null) {
				name = MessageFormat.format("{0}/{1}", user.getAgencyId(), user.getUsername());
				this.agencyId = user.getAgencyId();
			} else {
				name = user.getUsername();
			}
			this.username = user.getUsername();
		}

		public String getName() {
			return name;
		}

		public String getUsername() {
			return username;
		}

		public AgencyId getAgencyId() {
			return agencyId;
		}
	}

	/**
	 * Thread-bound request context; it must be set before any entity is saved and cleared after
	 * each request.
	 */
	static final ThreadLocal<Actor> actor = new ThreadLocal<>();
	static final ThreadLocal<String> correlationId = new ThreadLocal<>();
	static final ThreadLocal<String> sessionKey = new ThreadLocal<>();

	/**
	 * Encapsulate the actor who executed the audited operation.
	 * 
	 * @param name
	 *            who performed the current operation; not <b>null</b>
	 */
	public static void setActor(String name) {
		actor.set(new Actor(name));
	}

	public static void setActor(User user) {
		actor.set(new Actor(user));
	}

	/**
	 * Sets the correlationId for the current thread.
	 * 
	 * @param corrId
	 *            the correlation "id" to set; not <b>null</b>
	 */
	public static void setCorrelationId(String corrId) {
		correlationId.set(corrId);
	}

	public static String getCorrelationId() {
		return correlationId.get();
	}

	public static void setSessionKey(String session) {
		sessionKey.set(session);
	}

	public static String getSessionKey() {
		return sessionKey.get();
	}

	/**
	 * Throws instead of returning null, so persisting an audited entity without an actor fails.
	 */
	public static String getActor() {
		if (actor.get() == null) {
			throw new IllegalStateException("AuditTrailEntityListener.setActor() not called in this thread!");
		}
		return actor.get().getName();
	}

	public static boolean hasActor() {
		return actor.get() != null;
	}

	public static String getUsername() {
		verifyActorSet();
		return actor.get().getUsername();
	}

	public static com.lorrovik.dl.api.identifiers.AgencyId getActorAgencyId() {
		verifyActorSet();
		return actor.get().getAgencyId();
	}

	private static void verifyActorSet() {
		if (actor.get() == null) {
			throw new IllegalStateException("AuditTrailEntityListener.setActor() not called in this thread!");
		}
	}

	/**
	 * Reset the internal (thread) actor to <b>null</b> and the correlation id to <b>null</b> and the session key to <b>null</b>.
	 */
	public static void clear() {
		actor.remove();
		correlationId.remove();
		sessionKey.remove();
	}

	/**
	 * Handler to be called before an entity update.
	 * 
	 * @param auditTrail
	 *            the object holding auditable information; not <b>null</b>
	 */
	public static void prepareUpdate(AuditTrail auditTrail) {
		// Overwrites the correlation id on every update, even with null when none is set in this
		// thread.
		auditTrail.setModifiedTime(CiceroDateTime.now());
		auditTrail.setModifiedBy(getActor());
		auditTrail.setCorrelationId(correlationId.get());
	}

	/**
	 * Handler to be called before an entity creation.
	 * 
	 * @param auditTrail
	 *            the object holding auditable information; not <b>null</b>
	 */
	public static void preparePersist(AuditTrail auditTrail) {
		// One timestamp for both fields, so a new row has equal created and modified times.
		LocalDateTime now = CiceroDateTime.now();
		auditTrail.setCreatedTime(now);
		auditTrail.setModifiedTime(now);
		auditTrail.setCreatedBy(getActor());
		auditTrail.setModifiedBy(getActor());

		// Keeps a correlation id already placed on the entity; only a missing one is taken from
		// the thread.
		if (auditTrail.getCorrelationId() == null) {
			auditTrail.setCorrelationId(correlationId.get());
		}
	}

	/**
	 * Listener to be called before an entity update.
	 * 
	 * @param entity
	 *            the entity to get updated with audit info; not <b>null</b>
	 */
	@PreUpdate
	public void update(AuditTrail.HasAuditTrail entity) {
		if (enabledFor(entity)) {
			prepareUpdate(entity.getAuditTrail());
		}
	}

	/**
	 * Listener to be called before an entity creation.
	 * 
	 * @param entity
	 *            the entity to get updated with audit info; not <b>null</b>
	 */
	@PrePersist
	public void persist(AuditTrail.HasAuditTrail entity) {
		if (enabledFor(entity)) {
			preparePersist(entity.getAuditTrail());
		}
	}

	private boolean enabledFor(AuditTrail.HasAuditTrail entity) {
		// Read with getAnnotation, so the Inherited Skip on a superclass also applies to
		// subclasses.
		AuditTrail.Skip skip = entity.getClass().getAnnotation(AuditTrail.Skip.class);
		return ((skip == null) || !skip.value());
	}
}
