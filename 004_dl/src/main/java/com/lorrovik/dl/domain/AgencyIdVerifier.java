package com.lorrovik.dl.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jakarta.persistence.PrePersist;
import jakarta.persistence.PreRemove;
import jakarta.persistence.PreUpdate;

/**
 * Prevent alteration of resources assigned to an agency from ANY agency but the agency the resource is currently assigned to.
 */
public class AgencyIdVerifier {
	/**
	 * Annotation marking an entity class as exempt from the agency alteration protection.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target({ ElementType.TYPE })
	@Inherited
	public @interface Skip {
		/**
		 * Reason why this entity must be skipped from alteration protection.
		 * 
		 * @return the reason; not <b>null</b>
		 */
		String reason();
	}

	/**
	 * Per-thread state; callers must call clear at the end of each request, or a pooled thread
	 * carries the agency and the skip flag into the next request.
	 */
	private static final ThreadLocal<AgencyId> userAgencyId = new ThreadLocal<>();
	/**
	 * Defaults to false, so checks run unless a thread turns them off.
	 */
	private static final ThreadLocal<Boolean> skipVerificationInCurrentRequest = ThreadLocal.withInitial(() -> Boolean.FALSE);

	/**
	 * Runs before insert, update and delete of any IsAgencyResource, so all three are blocked for
	 * a foreign agency.
	 */
	@PreUpdate
	@PrePersist
	@PreRemove
	void doAgencyIdCheck(IsAgencyResource agencyResource) {
		// skip if verification has been disabled in this thread
		if (Boolean.TRUE.equals(skipVerificationInCurrentRequest.get())) {
			return;
		}

		// fail if we have no user agency
		AgencyId agencyId = userAgencyId.get();
		// A missing user agency fails even for globally shareable resources, because this check
		// comes before the shareable exemption.
		if (agencyId == null) {
			throw new LibraryException(ErrorType.FORBIDDEN, String.format("Altering agency resource '%s' with id '%s' without a user agency", agencyResource.getClass().getSimpleName(), agencyResource));
		}

		// globally shareable resources without an agency are not checked
		if (agencyResource.getAgencyId() == null && (agencyResource instanceof IsGloballyShareableAgencyResource)) {
			return;
		}

		// fail if the resource doesn't belong to the current agency
		if (!agencyId.equals(agencyResource.getAgencyId())) {
			throw new LibraryException(ErrorType.FORBIDDEN,
					String.format("Can't modify agency resource '%s' with id '%s' belonging to agency '%s' because is not assigned to your agency '%s'",
							agencyResource.getClass().getSimpleName(), agencyResource, agencyResource.getAgencyId(), agencyId));
		}
	}

	public static void setUserAgencyId(AgencyId agencyId) {
		AgencyIdVerifier.userAgencyId.set(agencyId);
	}

	public static AgencyId getUserAgencyId() {
		return AgencyIdVerifier.userAgencyId.get();
	}

	/**
	 * Removes both values so the thread is reset to no agency and verification on.
	 */
	public static void clear() {
		userAgencyId.remove();
		skipVerificationInCurrentRequest.remove();
	}

	public static void disableVerification() {
		skipVerificationInCurrentRequest.set(Boolean.TRUE);
	}

	public static void enableVerification() {
		skipVerificationInCurrentRequest.set(Boolean.FALSE);
	}

	public static boolean isVerificationEnabled() {
		// Reads through withInitial, so it is true on a thread where nothing was set.
		return !skipVerificationInCurrentRequest.get();
	}
}
