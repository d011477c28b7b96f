/*
 * Merges a template's MARC data fields into a MarcXchange record and returns the merged record as
 * XML. Both strings are parsed with the injected converter, and the record loses its 001 and 996
 * fields. Each template field then goes through addField: a new tag is appended whole, otherwise
 * its subfields are folded into the record's fields of that tag via addSubfield. The data fields
 * are sorted by tag before conversion back.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeJaxbConverter;

import info.lc.xmlns.marcxchange_v1.DataFieldType;
import info.lc.xmlns.marcxchange_v1.RecordType;
import info.lc.xmlns.marcxchange_v1.SubfieldatafieldType;

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class RecordAndTemplateMerger {

    @Inject
    MarcXchangeJaxbConverter marcXchangeJaxbConverter;

    public String mergeRecordWithTemplate(String record, String template) {
        RecordType recordRecordType = marcXchangeJaxbConverter.convertToRecordType(record);
        RecordType templateRecordType = marcXchangeJaxbConverter.convertToRecordType(template);
        // Because these are removed first, a template that carries 001 or 996 has those fields
        // added as new ones rather than merged.
        removeField(recordRecordType, "001");
        removeField(recordRecordType, "996");
        mergeFields(recordRecordType, templateRecordType);
        // The sort is stable, so tags 245, 100, 245 become 100, 245, 245 with both 245 fields in
        // their previous order.
        recordRecordType.getDatafield().sort(Comparator.comparing(DataFieldType::getTag));
        return marcXchangeJaxbConverter.convertToRecordXML(recordRecordType);
    }

    private void removeField(RecordType recordType, String field) {
        recordType.getDatafield().removeIf(dataFieldType -> dataFieldType.getTag().equals(field));
    }

    private void mergeFields(RecordType recordRecordType, RecordType templateRecordType) {
        for (DataFieldType field : templateRecordType.getDatafield()) {
            addField(recordRecordType.getDatafield(), field);
        }
    }

    private void addField(Collection<DataFieldType> existingFields, DataFieldType field) {
        List<DataFieldType> existingMatchingFields = existingFields.stream()
                .filter(existingField -> existingField.getTag().equals(field.getTag()))
                .collect(Collectors.toList());
        if (existingMatchingFields.isEmpty()) {
            existingFields.add(field);
        } else {
            List<SubfieldatafieldType> existingSubfields = existingMatchingFields.stream()
                    .map(DataFieldType::getSubfield)
                    .flatMap(Collection::stream)
                    .collect(Collectors.toList());
            for (SubfieldatafieldType subfield : field.getSubfield()) {
                boolean added = addSubfield(existingSubfields, subfield);
                if (!added) {
                    existingMatchingFields.get(0).getSubfield().add(subfield);
                }
            }
        }
    }

    /**
     * Codes are matched with Objects.equals, so two null codes match each other. Returns true if a
     * same-code subfield exists, whether or not its value was overwritten; false tells addField to
     * append.
     */
    private boolean addSubfield(Collection<SubfieldatafieldType> existingSubfields, SubfieldatafieldType subfield) {
        Optional<SubfieldatafieldType> optionalExistingSubfield = existingSubfields.stream()
                .filter(existingSubfield -> Objects.equals(existingSubfield.getCode(), subfield.getCode()))
                .findFirst();
        if (optionalExistingSubfield.isPresent()) {
            if (StringUtils.isNotBlank(subfield.getValue())) { // don't add empty fields from the template
                // overwrite existing value
                optionalExistingSubfield.get().setValue(subfield.getValue());
            }
            return true;
        }
        return false;
    }
}
