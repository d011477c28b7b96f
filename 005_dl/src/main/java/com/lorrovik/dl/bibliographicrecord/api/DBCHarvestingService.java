/*
 * Contract for fetching an agency's bibliographic records updated since a given time from a named
 * source, typed to a caller-chosen BibliographicInformationPOJO subclass.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;

import java.time.LocalDateTime;
import java.util.List;

public interface DBCHarvestingService {

	public <T extends BibliographicInformationPOJO> List<T> getRecordsWithUpdates(AgencyId agencyId, LocalDateTime updatedSince, String source, Class<T> harvesterClass);
	
}
