/*
 * Runs RecordAndTemplateMerger end to end through MarcXchange XML. A record string and a template
 * string are merged, and the output is first checked as text for the record's attributes and
 * leader. It is then parsed back with the same converter to check tag order and subfield values.
 * The converter is assigned straight into the merger's field, so no container is involved.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeJaxbConverter;

import info.lc.xmlns.marcxchange_v1.DataFieldType;
import info.lc.xmlns.marcxchange_v1.RecordType;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RecordAndTemplateMergerTest {

    /**
     * Tags are out of order (245, 001, 996), and the record has format and type attributes and a
     * leader that the merged text must keep.
     */
    private static final String RECORD =
            "<record xmlns=\"info:lc/xmlns/marcxchange-v1\" format=\"danMARC2\" type=\"Bibliographic\">"
            + "<leader>00000n    2200000   4500</leader>"
            + "<datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\">Den ¤lille prins</subfield></datafield>"
            + "<datafield tag=\"001\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\">12345678</subfield></datafield>"
            + "<datafield tag=\"996\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\">DBC</subfield></datafield>"
            + "</record>";

    /**
     * Covers each merge case: 652 exists only here, 001 has an empty a plus a b, and 245 has a
     * blank a plus an e the record lacks.
     */
    private static final String TEMPLATE =
            "<record xmlns=\"info:lc/xmlns/marcxchange-v1\">"
            + "<datafield tag=\"652\" ind1=\"0\" ind2=\"0\"><subfield code=\"m\">83.8</subfield></datafield>"
            + "<datafield tag=\"001\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\"></subfield><subfield code=\"b\">870970</subfield></datafield>"
            + "<datafield tag=\"245\" ind1=\"0\" ind2=\"0\"><subfield code=\"a\"> </subfield><subfield code=\"e\">Antoine de Saint-Exupéry</subfield></datafield>"
            + "</record>";

    @Test
    void mergesTemplateIntoRecordThroughMarcXchangeXml() {
        MarcXchangeJaxbConverter converter = new MarcXchangeJaxbConverter();
        RecordAndTemplateMerger merger = new RecordAndTemplateMerger();
        // Nothing injects the converter in this test, so the field is set by hand before the
        // merge.
        merger.marcXchangeJaxbConverter = converter;

        String merged = merger.mergeRecordWithTemplate(RECORD, TEMPLATE);

        // The record's own attributes and leader survive the round trip through the XML.
        assertTrue(merged.contains("format=\"danMARC2\"") && merged.contains("<leader>00000n    2200000   4500</leader>"), merged);
        // Parsing the merged text with the converter that built it also proves the output is
        // readable MarcXchange.
        RecordType result = converter.convertToRecordType(merged);
        // 001 and 996 are dropped from the record; the template's 001 comes in fresh; tags end sorted.
        assertEquals(List.of("001", "245", "652"), result.getDatafield().stream().map(DataFieldType::getTag).collect(Collectors.toList()));
        // The record's 001 (a=12345678) is gone, and the template's 001 arrives whole, so a is
        // empty and b is 870970.
        assertEquals(List.of("a=", "b=870970"), subfields(result.getDatafield().get(0)));
        // A blank template value keeps the record's value; an unknown code is appended to the field.
        assertEquals(List.of("a=Den ¤lille prins", "e=Antoine de Saint-Exupéry"), subfields(result.getDatafield().get(1)));
        // 652 comes only from the template and lands last once the tags are sorted.
        assertEquals(List.of("m=83.8"), subfields(result.getDatafield().get(2)));
    }

    /**
     * Renders each subfield as code=value in field order, so the comparisons catch both order
     * changes and empty values.
     */
    private static List<String> subfields(DataFieldType field) {
        return field.getSubfield().stream().map(s -> s.getCode() + "=" + s.getValue()).collect(Collectors.toList());
    }
}
