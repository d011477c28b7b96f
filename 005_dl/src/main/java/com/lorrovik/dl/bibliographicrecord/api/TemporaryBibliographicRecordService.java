/*
 * Contract for temporary bibliographic records. Creating one from an entity returns its RecordId,
 * and entities are found by agency with a collection of RecordIds or by numeric record id. The
 * numeric ids of an agency's temporary records can also be listed.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.TemporaryBibliographicRecordEntity;

import java.util.Collection;
import java.util.List;

public interface TemporaryBibliographicRecordService {
	public RecordId createTemporaryBibliographicRecordWithRecordId(TemporaryBibliographicRecordEntity record);
	public List<TemporaryBibliographicRecordEntity> findRecords(AgencyId agencyId, Collection<RecordId> ids);
    public TemporaryBibliographicRecordEntity getTemporaryBibliographicRecordEntityByRecordId(Long recordId);
	List<Long> fetchTemporaryBibliographicRecordIdsByAgency(AgencyId agencyId);
}
