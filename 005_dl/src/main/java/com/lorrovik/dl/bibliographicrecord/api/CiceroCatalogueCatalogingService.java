/*
 * Declares the Cicero catalogue cataloging operations behind the REST resource, plus bulk,
 * overloaded and preview operations that those endpoints do not expose. Records travel as strings,
 * some named as XML. A record is identified either by a string id or by a RecordId together with
 * its own agency. Building from an existing record yields a small immutable result that pairs a
 * string id with the record.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordsFromXml;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.BibliographicRecordWithId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.ValidationMessage;

import java.util.List;

public interface CiceroCatalogueCatalogingService {
    List<TemplateSummary> getTemplateSummaries(AgencyId agencyId);

    String buildFromTemplate(AgencyId agencyId, TemplateSummary templateSummary);

    RecordsFromXml getRecordsFromXmlAsStrings(String bibliographicRecordAsString);

    /**
     * Unlike the REST method of the same name, this returns both the record id and the record
     * through BuildFromBibliographicRecordResult.
     */
    BuildFromBibliographicRecordResult buildFromBibliographicRecord(AgencyId agencyId, String content);

    /**
     * There are two save forms: this one also returns the record as a String, while saveRecord
     * below returns nothing.
     */
    String saveAndGetRecord(AgencyId agencyId, String bibliographicRecordId, String content);

    void saveRecord(AgencyId agencyId, String bibliographicRecordId, String content);

    String getRecord(AgencyId agencyId, String bibliographicRecordId);

    /**
     * Overload that takes a RecordId plus the record's own agency, where the two-argument form
     * takes a string id.
     */
    String getRecord(AgencyId agencyId, AgencyId recordAgencyId, RecordId recordId);

    List<ValidationMessage> validateRecord(AgencyId agencyId, String content);

    List<String> getRecords(AgencyId agencyId, AgencyId recordAgencyId, List<RecordId> recordId);

    List<BibliographicRecordWithId> getBibliographicRecords(AgencyId agencyId, List<String> bibliographicRecordId);

    void updateBibliographicRecords(AgencyId agencyId, List<BibliographicRecordWithId> records);

    void deleteRecord(AgencyId agencyId, String bibliographicRecordId);

    List<RecordId> checkForDuplicateRecords(AgencyId agencyId, BibliographicItemIdentifierCode code, String isxn);

    /**
     * Overload that takes a single value string instead of an identifier code and an isxn.
     */
    List<RecordId> checkForDuplicateRecords(AgencyId agencyId, String value);
    
    /**
     * Previews come in three forms: a String built from one record's XML in a given language, one
     * typed POJO, or a list of typed POJOs read from XML that holds several records.
     */
    public String getPreviewFields(AgencyId agencyId, String bibliographicRecordXml, String language);

    public <T extends BibliographicInformationPOJO> T previewFieldsForRecord(AgencyId agencyId, Class<T> type, String bibliographicRecordXml);

    public <T extends BibliographicInformationPOJO> List<T> previewFieldsForRecords(AgencyId agencyId, Class<T> type, String recordsXml);

    /**
     * Immutable pair of a string record id and record text; both fields are set once, with no null
     * checks.
     */
    class BuildFromBibliographicRecordResult {
        private final String bibliographicRecordId;
        private final String record;

        public BuildFromBibliographicRecordResult(String bibliographicRecordId, String record) {
            this.bibliographicRecordId = bibliographicRecordId;
            this.record = record;
        }

        public String getBibliographicRecordId() {
            return bibliographicRecordId;
        }

        public String getRecord() {
            return record;
        }
    }
}
