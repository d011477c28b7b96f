package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.POJO;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

/**
 * Embeddable holder of the audit information of an entity.
 */
@Embeddable
public class AuditTrail extends POJO {
	/**
	 * Interface to be implemented by each entity class which wants to get audited from changes like executed by whom and when.
	 */
	public interface HasAuditTrail {
		/**
		 * Returns the current root of the audit trail.
		 * 
		 * @return the current root entity of the audit trail; not <b>null</b>
		 */
		AuditTrail getAuditTrail();
	}

	/**
	 * Matches the length limits of the audit columns; setters abbreviate input to these sizes
	 * instead of failing validation.
	 */
	public static final int CREATEDBY_SIZE = 255;
	public static final int MODIFIEDBY_SIZE = 255;
	static final int CORRELATION_ID_SIZE = 100;
	static final int TRACE_ID_SIZE = 100;

	/**
	 * Not updatable, so a later change of this field in memory is never written back.
	 */
	@NotNull
	@Column(name = "CreatedTime", nullable = false, updatable = false)
	private LocalDateTime createdTime;

	@NotNull
	@Column(name = "ModifiedTime", nullable = false)
	private LocalDateTime modifiedTime;

	@NotNull
	@Size(max = CREATEDBY_SIZE)
	@Column(name = "CreatedBy", nullable = false, updatable = false)
	private String createdBy;

	@NotNull
	@Size(max = MODIFIEDBY_SIZE)
	@Column(name = "ModifiedBy", nullable = false)
	private String modifiedBy;

	/**
	 * Size min 1 makes an empty correlation id fail validation, while null is allowed.
	 */
	@Column(name = "CorrelationId")
	@Size(min = 1, max = CORRELATION_ID_SIZE)
	private String correlationId;

	public LocalDateTime getCreatedTime() {
		return createdTime;
	}

	/**
	 * Sets the created time (does nothing if already set).
	 * 
	 * @param time
	 *            the created time; not <b>null</b>
	 */
	public void setCreatedTime(LocalDateTime time) {
		// Write-once: later calls never overwrite an existing creation time.
		if (this.createdTime == null) {
			this.createdTime = time;
		}
	}

	/**
	 * Sets the created time forcing its value.
	 * 
	 * @param time
	 *            the created time; maybe <b>null</b>
	 */
	public void forceCreatedTime(LocalDateTime time) {
		createdTime = time;
	}

	public LocalDateTime getModifiedTime() {
		return modifiedTime;
	}

	public void setModifiedTime(LocalDateTime time) {
		modifiedTime = time;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * Sets the user who created the entity (does nothing if already set).
	 * 
	 * @param user
	 *            the user that created the entity; not <b>null</b>
	 */
	public void setCreatedBy(String user) {
		// Write-once like the creation time; the first actor to persist stays the creator.
		if (createdBy == null) {
			createdBy = StringUtils.abbreviate(user, CREATEDBY_SIZE);
		}
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String user) {
		// Over 255 characters the name is cut to 252 characters plus "...", still within the
		// column.
		modifiedBy = StringUtils.abbreviate(user, MODIFIEDBY_SIZE);
	}

	/**
	 * Returns the correlation id to link logging info.
	 * 
	 * @return the correlation id; maybe <b>null</b>
	 */
	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		// An id longer than 100 characters is stored shortened with an ellipsis, so it may no
		// longer match log entries exactly.
		this.correlationId = StringUtils.abbreviate(correlationId, CORRELATION_ID_SIZE);
	}

	/**
	 * Annotation marking an entity as un-audited.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.TYPE })
	@Inherited
	public @interface Skip {
		// Skip(false) leaves auditing on, so a subclass can re-enable auditing switched off by an
		// inherited Skip.
		boolean value() default true;
	}

}
