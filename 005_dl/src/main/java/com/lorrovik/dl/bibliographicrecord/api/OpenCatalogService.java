/*
 * Contract for cataloguing work for an agency. It lists template names and fetches a template by
 * owner and name, and loads a record to catalogue for the current library from a given provider.
 * It also updates or validates a submitted record string, where both calls take the same agency,
 * record id, hash and record arguments and return an update result.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordUpdateResultDTO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;

import java.util.List;

public interface OpenCatalogService {
	List<String> getTemplateNames(AgencyId agencyId);
	String getTemplate(AgencyId templateOwnerAgency, String name);
	RecordToCatalog getRecordForCataloging(AgencyId currentLibrary, RecordId recordId, AgencyId marcxchangeProvider);
	BibliographicRecordUpdateResultDTO update(AgencyId agencyId, String recordId, String recordHash, String bibliographicRecord);
	BibliographicRecordUpdateResultDTO validate(AgencyId agencyId, String recordId, String recordHash, String bibliographicRecord);
}
