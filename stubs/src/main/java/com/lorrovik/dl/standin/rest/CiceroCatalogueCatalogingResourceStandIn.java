// Stand-in for the library system's server (not part of the code): CiceroCatalogueCatalogingResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.api.CiceroCatalogueCatalogingResource;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicItemIdentifierCode;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.TemplateSummary;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.ValidationMessage;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The library's own catalogue in MARC21 (slim) records: templates ("ciceroCatalogueTemplates": id, displayName,
 * content) and saved records ("ciceroCatalogueRecords": controlNumber, content). A saved record is also a record of
 * the catalogue ("records", faust number = its control number 001) so searches find it. A record is valid when it is
 * well-formed MARC21 with a title (245 a); a record built from a template or another record gets the next free
 * control number, which its first save keeps.
 */
public class CiceroCatalogueCatalogingResourceStandIn extends StandInResource implements CiceroCatalogueCatalogingResource {
    static final String MARC21 = "http://www.loc.gov/MARC21/slim";
    private static final String TEMPLATES = "ciceroCatalogueTemplates";
    static final String RECORDS = "ciceroCatalogueRecords";

    public CiceroCatalogueCatalogingResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<TemplateSummary> getTemplateSummaries(AgencyId agencyId) {
        return list(agencyId, TEMPLATES, JsonNode.class).stream()
            .map(t -> new TemplateSummary(t.path("id").asText(), t.path("displayName").asText())).toList();
    }

    /** A new record from the template, under the next free control number. */
    @Override
    public String buildFromTemplate(AgencyId agencyId, TemplateSummary templateSummary) {
        return buildFromBibliographicRecord(agencyId, store().find(agency(agencyId), TEMPLATES, "id", templateSummary.getId(), JsonNode.class)
            .orElseThrow(() -> notFound("Template " + templateSummary.getId())).path("content").asText());
    }

    /** A new record from the given one: the same fields under the next free control number. */
    @Override
    public String buildFromBibliographicRecord(AgencyId agencyId, String content) {
        String agency = agency(agencyId);
        Document record = parse(content);
        if (record == null) {
            throw new LibraryException(ErrorType.CATALOGING_INVALID_RECORD, "The record cannot be read");
        }
        setControlNumber(record, nextControlNumber(agency));
        return write(record);
    }

    @Override
    public String saveRecord(AgencyId agencyId, String bibliographicRecordId, String content) {
        String agency = agency(agencyId);
        if (!validateRecord(agencyId, content).isEmpty()) {
            throw new LibraryException(ErrorType.CATALOGING_INVALID_RECORD, "The record is not valid");
        }
        boolean isNew = bibliographicRecordId == null || bibliographicRecordId.isBlank() || bibliographicRecordId.equals("null");
        ObjectNode saved = isNew ? store().mapper().createObjectNode()
            : store().find(agency, RECORDS, "controlNumber", bibliographicRecordId, ObjectNode.class)
                // a catalogue record not yet saved here, or a built one, is saved for the first time
                .orElseGet(() -> store().mapper().createObjectNode());
        String controlNumber = isNew ? nextControlNumber(agency) : bibliographicRecordId;
        Document record = parse(content);
        setControlNumber(record, controlNumber);
        String text = write(record);
        store().save(agency, RECORDS, "id", saved.put("controlNumber", controlNumber).put("content", text));
        ObjectNode catalogued = store().find(agency, DeskData.RECORDS, "faustNumber", controlNumber, ObjectNode.class)
            .orElseGet(() -> store().mapper().createObjectNode().put("faustNumber", controlNumber));
        catalogued.put("title", subfield(record, "245", "a")).put("author", subfield(record, "100", "a"));
        String isbn = subfield(record, "020", "a");
        if (isbn != null) {
            catalogued.putArray("isbn").add(isbn);
        }
        store().save(agency, DeskData.RECORDS, "id", catalogued);
        return text;
    }

    @Override
    public List<ValidationMessage> validateRecord(AgencyId agencyId, String content) {
        agency(agencyId);
        List<ValidationMessage> messages = new ArrayList<>();
        Document record = parse(content);
        if (record == null) {
            messages.add(message("unreadable", "The record is not well-formed MARC21"));
        } else if (subfield(record, "245", "a") == null) {
            messages.add(message("required", "The record has no title (245 a)"));
        }
        return messages;
    }

    /** The saved record, else one written from the catalogue's record data. */
    @Override
    public String getRecord(AgencyId agencyId, AgencyId recordAgencyId, RecordId recordId) {
        String agency = agency(agencyId);
        String faust = recordId.getFaustNumber();
        return store().find(agency, RECORDS, "controlNumber", faust, JsonNode.class).map(r -> r.path("content").asText())
            .orElseGet(() -> new DeskData(store(), agency).recordNode(recordId).map(CiceroCatalogueCatalogingResourceStandIn::marc21)
                .orElseThrow(() -> notFound("Record " + faust)));
    }

    @Override
    public void deleteRecord(AgencyId agencyId, String bibliographicRecordId) {
        String agency = agency(agencyId);
        JsonNode record = store().find(agency, DeskData.RECORDS, "faustNumber", bibliographicRecordId, JsonNode.class)
            .orElseThrow(() -> notFound("Record " + bibliographicRecordId));
        long id = record.path("id").asLong();
        if (!store().list(agency, "materials", JsonNode.class, m -> m.path("recordId").asLong() == id).isEmpty()) {
            throw new LibraryException(ErrorType.CANNOT_DELETE_RECORD_WITH_MATERIALS, "Record " + bibliographicRecordId + " has materials");
        }
        store().delete(agency, DeskData.RECORDS, "id", id);
        store().find(agency, RECORDS, "controlNumber", bibliographicRecordId, JsonNode.class)
            .ifPresent(saved -> store().delete(agency, RECORDS, "id", saved.path("id").asLong()));
    }

    /** Records of the catalogue holding the ISBN (in "isbn") or ISSN (in "issn"). */
    @Override
    public List<RecordId> checkForDuplicateRecords(AgencyId agencyId, BibliographicItemIdentifierCode code, String isxn) {
        String agency = agency(agencyId);
        if (code == null || isxn == null || isxn.isBlank()) {
            return List.of();
        }
        String field = code.name().toLowerCase(Locale.ROOT);
        String wanted = isxn.replaceAll("[\\s-]", "");
        return store().list(agency, DeskData.RECORDS, JsonNode.class, r -> r.path(field).toString().replaceAll("[\\s-]", "").contains("\"" + wanted + "\""))
            .stream().map(r -> new RecordId(r.path("faustNumber").asText())).toList();
    }

    private static ValidationMessage message(String code, String text) {
        ValidationMessage message = new ValidationMessage();
        message.setCode(code);
        message.setMessage(text);
        return message;
    }

    private String nextControlNumber(String agency) {
        return Long.toString(store().list(agency, DeskData.RECORDS, JsonNode.class).stream()
            .mapToLong(r -> r.path("faustNumber").asText().matches("\\d+") ? Long.parseLong(r.path("faustNumber").asText()) : 0)
            .max().orElse(20000000L) + 1);
    }

    static String marc21(JsonNode record) {
        StringBuilder marc = new StringBuilder("<record xmlns=\"" + MARC21 + "\"><leader>00000nam  2200000   4500</leader>");
        marc.append("<controlfield tag=\"001\">").append(escape(record.path("faustNumber").asText())).append("</controlfield>");
        for (String[] f : new String[][] {{"020", "isbn"}, {"100", "author"}, {"245", "title"}}) {
            JsonNode value = record.path(f[1]).isArray() ? record.path(f[1]).path(0) : record.path(f[1]);
            if (!value.asText().isEmpty()) {
                marc.append("<datafield tag=\"").append(f[0]).append("\" ind1=\" \" ind2=\" \"><subfield code=\"a\">")
                    .append(escape(value.asText())).append("</subfield></datafield>");
            }
        }
        return marc.append("</record>").toString();
    }

    static Document parse(String content) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            return document.getElementsByTagNameNS(MARC21, "record").getLength() == 0 ? null : document;
        } catch (Exception e) {
            return null;
        }
    }

    private static Element record(Document document) {
        return (Element) document.getElementsByTagNameNS(MARC21, "record").item(0);
    }

    static String subfield(Document document, String tag, String code) {
        NodeList fields = record(document).getElementsByTagNameNS(MARC21, "datafield");
        for (int i = 0; i < fields.getLength(); i++) {
            Element field = (Element) fields.item(i);
            NodeList subfields = field.getElementsByTagNameNS(MARC21, "subfield");
            for (int j = 0; tag.equals(field.getAttribute("tag")) && j < subfields.getLength(); j++) {
                Element subfield = (Element) subfields.item(j);
                if (code.equals(subfield.getAttribute("code")) && !subfield.getTextContent().isBlank()) {
                    return subfield.getTextContent().trim();
                }
            }
        }
        return null;
    }

    /** Sets (or with null removes) the record's control number, field 001. */
    private static void setControlNumber(Document document, String controlNumber) {
        Element record = record(document);
        NodeList controlFields = record.getElementsByTagNameNS(MARC21, "controlfield");
        for (int i = controlFields.getLength() - 1; i >= 0; i--) {
            Element field = (Element) controlFields.item(i);
            if ("001".equals(field.getAttribute("tag"))) {
                record.removeChild(field);
            }
        }
        if (controlNumber != null) {
            Element field = document.createElementNS(MARC21, record.getPrefix() == null ? "controlfield" : record.getPrefix() + ":controlfield");
            field.setAttribute("tag", "001");
            field.setTextContent(controlNumber);
            NodeList leader = record.getElementsByTagNameNS(MARC21, "leader");
            record.insertBefore(field, leader.getLength() > 0 ? leader.item(0).getNextSibling() : record.getFirstChild());
        }
    }

    private static String write(Document document) {
        try {
            StringWriter text = new StringWriter();
            var transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(record(document)), new StreamResult(text));
            return text.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }
}
