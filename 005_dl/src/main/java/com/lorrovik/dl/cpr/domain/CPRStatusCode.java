/*
 * Status codes from the person register, each tied to a numeric code. fromValue maps a number back
 * by a linear scan and returns null for null or unknown codes, so callers must handle null.
 */
package com.lorrovik.dl.cpr.domain;

public enum CPRStatusCode {
	ACTIVE_DANISH(1),
	ACTIVE_DANISH_SPECIAL(3),
	ACTIVE_GREENLAND(5),
	ACTIVE_GREENLAND_SPECIAL(7),
	INACTIVE_FOREIGN(20),
	INACTIVE_CANCELLED(30),
	INACTIVE_DELETED(50),
	INACTIVE_CHANGED(60),
	INACTIVE_MISSING(70),
	INACTIVE_EMIGRATED(80),
	INACTIVE_DEAD(90);

	private final Integer code;

	CPRStatusCode(final Integer code) {
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}

	public static CPRStatusCode fromValue(final Integer code) {
		for (final CPRStatusCode status : values()) {
			if (status.getCode().equals(code)) {
				return status;
			}
		}
		return null;
	}
}
