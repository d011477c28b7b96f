/*
 * Contract for resolving RecordId values from numeric ids, faust numbers, external record ids and
 * bibliographic identifier codes with values. Several lookups exist in both single and list forms,
 * and the getOrCreate variants create ids as well as look them up. Other methods map numeric ids
 * back to faust numbers and set a RecordId's bibliographic identifier from its faust number.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;

import java.util.Collection;
import java.util.List;

public interface RecordIdService {
	public RecordId getOrCreateRecordId(RecordId externalRecordId);
	public RecordId getRecordId(Long recordId);
	public List<RecordId> getOrCreateRecordIds(List<String> faustNumbers);
	public List<RecordId> getRecordIds(Collection<Long> ids);
	public RecordId getRecordIdByFaustNumber(String faustNumber);
	List<RecordId> getAllRecordIdsByFaustNumber(String faustNumber);

	public RecordId getRecordIdFromExternalRecordId(RecordId externalRecordId);
	List<RecordId> getRecordIdsByFaustNumbersNotTemporary(List<String> recordIds);
	List<RecordId> getRecordIdsByIdsNotTemporary(List<Long> recordIds);
	public RecordId getRecordIdByBibliographicIdentifier(BibliographicItemIdentifierCode idCode, String value);
	public List<RecordId> getRecordIdsByBibliographicIdentifiers(BibliographicItemIdentifierCode idCode, List<String> values);
	public RecordId setBibliographicItemIdenfifierByFaust(RecordId recordId);
	List<String> getFaustNumbersByRecordIds(List<Long> recordIds);
}
