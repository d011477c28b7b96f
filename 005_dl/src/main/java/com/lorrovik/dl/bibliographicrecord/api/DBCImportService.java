/*
 * Contract for importing bibliographic records for an agency over a from–until range given as
 * strings, returning a list of import results.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordImportResult;

import java.util.List;

public interface DBCImportService {
	public List<BibliographicRecordImportResult> importBibliographicRecords(AgencyId agencyId,String from, String until);
}
