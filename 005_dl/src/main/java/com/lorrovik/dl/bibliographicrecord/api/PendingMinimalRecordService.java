/*
 * Contract for an agency's pending minimal records. It looks them up by external id or by record
 * id, and creates one from an external record with its id and namespace. It also deletes those
 * older than a number of days and lists their numeric ids per agency.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.PendingMinimalRecordEntity;

import java.util.List;

public interface PendingMinimalRecordService {
	PendingMinimalRecordEntity fetchPendingMinimalRecordByExternalId(AgencyId agencyId, String externalId);
	PendingMinimalRecordEntity fetchPendingMinimalRecordByRecordId(AgencyId agencyId, String recordId);
	void create(AgencyId agencyId, String externalRecordId, String externalRecordIdNamespace, String externalRecord);
	void deleteAllOlderThan(Integer inDays);
    List<Long> fetchPendingMinimalRecordIdsByAgency(AgencyId agencyId);
}
