/*
 * Holds the values used to look up one bibliographic record: the record id, the searching agency,
 * its branches, a search profile and a MARC21 string. Each constructor sets a prefix of these
 * fields and leaves the rest null.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

import java.util.ArrayList;
import java.util.List;

public class BibliographicRecordQueryParameters extends POJO {
	private RecordId recordId;
	private AgencyId searchAgency;
	private List<BranchId> searchBranchIds;
	private String searchProfile;
	private String marc21;

	/**
	 * Leaves every field null, including the branch list.
	 */
	public BibliographicRecordQueryParameters() {

	}

	public BibliographicRecordQueryParameters(RecordId recordId, AgencyId searchAgency, List<BranchId> searchBranchIds) {
		this.recordId = recordId;
		this.searchAgency = searchAgency;
		// The branch list is copied, so later changes to the caller's list do not reach this
		// object; a null list throws a NullPointerException here.
		this.searchBranchIds = new ArrayList<>(searchBranchIds);
	}

	public BibliographicRecordQueryParameters(RecordId recordId, AgencyId searchAgency, List<BranchId> searchLibraryIds, String searchProfile) {
		this.recordId = recordId;
		this.searchAgency = searchAgency;
		this.searchBranchIds = new ArrayList<>(searchLibraryIds);
		this.searchProfile = searchProfile;
	}
	public BibliographicRecordQueryParameters(RecordId recordId, AgencyId searchAgency, List<BranchId> searchLibraryIds, String searchProfile, String marc21) {
		this.recordId = recordId;
		this.searchAgency = searchAgency;
		this.searchBranchIds = new ArrayList<>(searchLibraryIds);
		this.searchProfile = searchProfile;
		this.marc21 = marc21;
	}

	public BibliographicRecordQueryParameters(RecordId recordId, AgencyId searchAgency) {
		// Passes an empty list, so the branch list is never null on this path.
		this(recordId, searchAgency, new ArrayList<>());
	}

	public RecordId getRecordId() {
		return recordId;
	}

	/**
	 * Package-private, like getSearchBranchIds, so only classes in this package read the agency
	 * and branches.
	 */
	AgencyId getSearchAgency() {
		return searchAgency;
	}

	List<BranchId> getSearchBranchIds() {
		// Returns the internal copy itself, so a caller in this package that changes it changes
		// this object.
		return searchBranchIds;
	}

	public String getSearchProfile() {
		return searchProfile;
	}

	public String getMarc21() {
		return marc21;
	}
}
