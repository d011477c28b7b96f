/*
 * Declares exporting an agency's bibliographic records as one string and importing them from
 * several inputs, each import returning a list of BibliographicRecordImportResult.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordImportResult;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordsImportData;

import java.util.List;

public interface CiceroCatalogueImportExportService {
    String getBibliographicRecordsForAgency(AgencyId agencyId);

    /**
     * Takes the import data as one raw string; the overload below takes a list of
     * BibliographicRecordsImportData instead. updateMode and validateOnly are passed through as
     * flags.
     */
    List<BibliographicRecordImportResult> importBibliographicRecords(AgencyId agencyId, String crecordsImportData, boolean updateMode, boolean validateOnly);

    List<BibliographicRecordImportResult> importBibliographicRecords(AgencyId agencyId, List<BibliographicRecordsImportData> crecordsImportData, boolean updateMode, boolean validateOnly);

    List<BibliographicRecordImportResult> importBibliographicRecordsFromLibris(AgencyId agencyId, String librisMd5Data, boolean updateMode, boolean validateOnly);

    /**
     * Imports into EDM from JSON Lines text, with a language and a type string.
     */
    List<BibliographicRecordImportResult> importInitialBibliographicRecordsToEDM(AgencyId agencyId, String lang, String type, String jsonLines);

    void deleteInitialBibliographicRecords(AgencyId agencyId, String lang);
}
