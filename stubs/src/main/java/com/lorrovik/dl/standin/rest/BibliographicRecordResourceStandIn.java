// Stand-in for the library system's server (not part of the code): BibliographicRecordResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.api.CatalogingException;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RawRecord;
import com.lorrovik.dl.exceptions.ErrorType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.BibType;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDuplicate;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordUpdateResultDTO;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordValidation;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The cataloguing templates ("bibliographicRecordTemplates": name, content) and the records the editor
 * saves ("catalogedRecords": template name, content, its faust number (001 a)). A record is valid when it is well-formed XML,
 * every datafield has a subfield with text and it has a title field (245); one titled as another record of the
 * catalogue is saved once the user has seen that duplicate.
 */
public class BibliographicRecordResourceStandIn extends StandInResource implements BibliographicRecordResource {
    private static final String TEMPLATES = "bibliographicRecordTemplates";

    public BibliographicRecordResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public RecordToCatalog getRecordToCatalog(AgencyId agencyId, RecordId recordId, AgencyId recordAgencyId) {
        DeskData records = new DeskData(store(), agency(agencyId));
        JsonNode record = records.recordNode(recordId).orElseThrow(() -> new CatalogingException(ErrorType.CATALOGING_RECORD_RESULT_EMPTY,
            "No record " + recordId.getFaustNumber() + " to catalogue"));
        return toCatalog(agencyId, records, record, recordAgencyId != null && !recordAgencyId.equals(agencyId));
    }

    /**
     * The record as last saved by the editor (found by its 001 a), else written from the record's data; a record
     * naming a parent ("parentFaustNumber") is a volume of it, the top record a main record.
     */
    private RecordToCatalog toCatalog(AgencyId agencyId, DeskData records, JsonNode record, boolean external) {
        String faust = record.path("faustNumber").asText();
        RawRecord raw = new RawRecord();
        raw.setFaust(faust);
        raw.setTitle(new Title(record.path("title").asText()));
        raw.setMarcXchange(store().find(agency(agencyId), "catalogedRecords", "faustNumber", faust, JsonNode.class)
            .map(saved -> saved.path("content").asText()).orElseGet(() -> marcXchange(record)));
        RecordToCatalog toCatalog = new RecordToCatalog();
        toCatalog.setOfficialRecord(raw);
        toCatalog.setExternal(external);
        String parent = record.path("parentFaustNumber").asText(null);
        raw.setParentFaustNumber(parent);
        raw.setBibType(parent == null ? BibType.HOVEDPOST : BibType.BINDPOST);
        if (parent != null) {
            records.recordNode(new RecordId(parent)).ifPresent(p -> toCatalog.setParent(toCatalog(agencyId, records, p, external)));
        }
        return toCatalog;
    }

    private static String marcXchange(JsonNode record) {
        StringBuilder marc = new StringBuilder("<marcx:record xmlns:marcx=\"info:lc/xmlns/marcxchange-v1\">");
        field(marc, "001", record.path("faustNumber").asText());
        field(marc, "100", record.path("author").asText());
        field(marc, "245", record.path("title").asText());
        return marc.append("</marcx:record>").toString();
    }

    private static void field(StringBuilder marc, String tag, String value) {
        if (!value.isEmpty()) {
            marc.append("<marcx:datafield tag=\"").append(tag).append("\" ind1=\"0\" ind2=\"0\"><marcx:subfield code=\"a\">")
                .append(value.replace("&", "&amp;").replace("<", "&lt;")).append("</marcx:subfield></marcx:datafield>");
        }
    }

    @Override
    public List<String> getTemplateNames(AgencyId agencyId) {
        return list(agencyId, TEMPLATES, JsonNode.class).stream().map(t -> t.path("name").asText()).toList();
    }

    @Override
    public String getTemplate(AgencyId agencyId, String templateName) {
        return store().find(agency(agencyId), TEMPLATES, "name", templateName, JsonNode.class)
            .orElseThrow(() -> notFound("Template " + templateName)).path("content").asText();
    }

    @Override
    public BibliographicRecordUpdateResultDTO update(AgencyId agencyId, String name, String content, String doubleRecordKey) {
        BibliographicRecordUpdateResultDTO result = validate(agencyId, name, content, doubleRecordKey);
        if (result.getBibliographicRecordValidations().isEmpty() && result.getBibliographicRecordDuplicates().isEmpty()) {
            String stored = BibliographicRecordDraftResourceStandIn.subfield(content, "001", "a");
            // a new record (no 001 a) gets the catalogue's next faust number in a 001 field after its leader
            String faust = stored != null ? stored : new DeskData(store(), agency(agencyId)).nextFaustNumber();
            String record = stored != null ? content : content.replaceFirst("(<(\\w+:|)record\\b[^>]*>(?:\\s*<\\2leader[^>]*>[^<]*</\\2leader>)?)",
                "$1<$2datafield tag=\"001\" ind1=\"0\" ind2=\"0\"><$2subfield code=\"a\">" + faust + "</$2subfield></$2datafield>");
            ObjectNode saved = store().mapper().createObjectNode().put("templateName", name).put("content", record);
            Long id = store().find(agency(agencyId), "catalogedRecords", "faustNumber", faust, JsonNode.class)
                .map(r -> r.path("id").asLong()).orElse(null);
            save(agencyId, "catalogedRecords", saved.put("faustNumber", faust).put("id", id));
            // the catalogue's search finds the record by its saved title; a record it lacks becomes one
            String title = BibliographicRecordDraftResourceStandIn.subfield(content, "245", "a");
            store().find(agency(agencyId), DeskData.RECORDS, "faustNumber", faust, ObjectNode.class).or(() -> java.util.Optional.of(
                store().mapper().createObjectNode().put("faustNumber", faust))).filter(r -> title != null)
                .ifPresent(r -> store().save(agency(agencyId), DeskData.RECORDS, "id", r.put("title", title)));
        }
        return result;
    }

    @Override
    public BibliographicRecordUpdateResultDTO validate(AgencyId agencyId, String name, String content, String doubleRecordKey) {
        agency(agencyId);
        BibliographicRecordUpdateResultDTO result = new BibliographicRecordUpdateResultDTO();
        result.setDoubleRecordKey(doubleRecordKey);
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            NodeList fields = document.getElementsByTagNameNS("*", "datafield");
            if (fields.getLength() == 0) {
                fields = document.getElementsByTagName("datafield");
            }
            boolean title = false;
            for (int i = 0; i < fields.getLength(); i++) {
                Element field = (Element) fields.item(i);
                title |= "245".equals(field.getAttribute("tag"));
                if (field.getTextContent().isBlank()) {
                    result.getBibliographicRecordValidations().add(error(i, "Field " + field.getAttribute("tag") + " has no subfield with a value"));
                }
            }
            if (!title) {
                result.getBibliographicRecordValidations().add(error(null, "The record has no title (field 245)"));
            }
            duplicates(agencyId, content, result);
        } catch (Exception e) {
            result.getBibliographicRecordValidations().add(error(null, "The record cannot be read: " + e.getMessage()));
        }
        return result;
    }

    /**
     * Records of the catalogue with the same title (245 a) and another faust number (001 a) are duplicates, named by
     * a key; sent back with that key (the user has seen them) they no longer stop the save.
     */
    private void duplicates(AgencyId agencyId, String content, BibliographicRecordUpdateResultDTO result) {
        String title = BibliographicRecordDraftResourceStandIn.subfield(content, "245", "a");
        String faust = BibliographicRecordDraftResourceStandIn.subfield(content, "001", "a");
        if (title == null) {
            return;
        }
        List<BibliographicRecordDuplicate> duplicates = list(agencyId, DeskData.RECORDS, JsonNode.class).stream()
            .filter(r -> r.path("title").asText().equalsIgnoreCase(title) && !r.path("faustNumber").asText().equals(faust))
            .map(r -> {
                BibliographicRecordDuplicate duplicate = new BibliographicRecordDuplicate();
                duplicate.setFaustNumber(r.path("faustNumber").asText());
                duplicate.setMessage("Same title as " + r.path("faustNumber").asText());
                return duplicate;
            }).toList();
        String key = duplicates.isEmpty() ? null : "double:" + String.join(",", duplicates.stream().map(BibliographicRecordDuplicate::getFaustNumber).sorted().toList());
        if (key != null && !key.equals(result.getDoubleRecordKey())) {
            result.getBibliographicRecordDuplicates().addAll(duplicates);
            result.setDoubleRecordKey(key);
        }
    }

    private static BibliographicRecordValidation error(Integer field, String message) {
        BibliographicRecordValidation validation = new BibliographicRecordValidation();
        validation.setPositionOfField(field);
        validation.setMessage(message);
        return validation;
    }
}
