/*
 * Declares business operations on bibliographic records, each scoped by AgencyId: circulation
 * info, bibliographic information, duplicate lookups, material type criteria, content checks and
 * delete validation.
 */
package com.lorrovik.dl.bibliographicrecordbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.BibliographicRecordInfoForDuplicates;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicRecordCirculationInfo;
import com.lorrovik.dl.bibliographicrecordbll.domain.RecordDeleteValidationResult;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

public interface BibliographicRecordBllService {

  /**
   * Parameters run agency, branches, record, unlike the resource method, which adds a
   * recordAgencyId.
   */
  BibliographicRecordCirculationInfo fetchBibliographicRecordCirculationInfo(AgencyId agencyId, List<BranchId> searchBranches, RecordId recordId);

  BibliographicInformation fetchBibliographicInformation(AgencyId agencyId, RecordId recordId);

  List<BibliographicRecordInfoForDuplicates> getBibliographicRecordsBasedOnRecordIds(AgencyId agencyId, List<BibliographicRecordDuplicate> bibliographicRecordDuplicates);

  List<MaterialType> getMaterialTypeSearchCriteria(AgencyId agencyId);

  /**
   * No endpoint in BibliographicRecordBllResource calls this. It takes only the agency and returns
   * nothing.
   */
  void initializeBibliographicRecordCache(AgencyId agencyId);

  boolean hasContent(AgencyId agencyId, String faustnumber);

  /**
   * This is also absent from the resource. It reports its outcome as a
   * RecordDeleteValidationResult rather than by returning nothing.
   */
  RecordDeleteValidationResult validateDelete(AgencyId agencyId, String faustnumber);

}
