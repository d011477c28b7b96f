/*
 * Holds a renewal request for a list of versioned loan ids with forced and sendReceipt flags, and
 * defines value equality over all three fields.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RenewLoanInput extends POJO {

	private List<VersionedIdDTO> loans;
	private boolean forced;
	private boolean sendReceipt;

	public RenewLoanInput(@JsonProperty("loans") List<VersionedIdDTO> loans, @JsonProperty("forced") boolean forced, @JsonProperty("sendReceipt") boolean sendReceipt) {
		this.loans = loans;
		this.forced = forced;
		this.sendReceipt = sendReceipt;
	}

	public List<VersionedIdDTO> getLoans() {
		return loans;
	}

	public boolean isForced() {
		return forced;
	}

	public boolean getSendReceipt() {
		return sendReceipt;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RenewLoanInput that = (RenewLoanInput) o;

		if (forced != that.forced)
			return false;
		if (sendReceipt != that.sendReceipt)
			return false;
		// Two null loan lists are equal, and a null list never equals a non-null one.
		return loans != null ? loans.equals(that.loans) : that.loans == null;
	}

	@Override
	public int hashCode() {
		// Combines the fields with multiplier 31 and uses 0 for null loans; for example, null
		// loans, forced true and sendReceipt false give (0*31+1)*31+0 = 31.
		int result = loans != null ? loans.hashCode() : 0;
		result = 31 * result + (forced ? 1 : 0);
		result = 31 * result + (sendReceipt ? 1 : 0);
		return result;
	}
}
