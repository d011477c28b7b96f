/*
 * Merges a template record into an existing record. Both strings are parsed, the 001 and 996
 * fields are dropped from the record, the template's fields are merged in, and the result is
 * sorted by tag and serialized. A template field whose tag is absent is added whole. Otherwise
 * each template subfield is matched by code against the subfields of every record field with that
 * tag. A match takes the template value unless that value is blank, and an unmatched subfield is
 * appended to the first record field with the tag.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc;

import com.systematic.ll.cicero.bibliographicrecord.adapter.marcxchange.MarcXchangeJaxbConverter;

import info.lc.xmlns.marcxchange_v1.DataFieldType;
import info.lc.xmlns.marcxchange_v1.RecordType;
import info.lc.xmlns.marcxchange_v1.SubfieldatafieldType;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class RecordAndTemplateMerger {

	@Inject
	MarcXchangeJaxbConverter marcXchangeJaxbConverter;

	public String mergeRecordWithTemplate(String record, String template) {

		RecordType recordRecordType = marcXchangeJaxbConverter.convertToRecordType(record);
		RecordType templateRecordType = marcXchangeJaxbConverter.convertToRecordType(template);

		// Removal happens before merging, so 001 or 996 fields from the template still end up in
		// the result.
		removeField(recordRecordType, "001");
		removeField(recordRecordType, "996");

		mergeFields(recordRecordType, templateRecordType);

		// Plain string order of tags; List.sort is stable, so fields with equal tags keep their
		// order.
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

	/**
	 * Example: record 245 has a="X" and template 245 has a="Y" and b="". Then a becomes "Y" and b
	 * is appended to the record's 245.
	 */
	private void addField(Collection<DataFieldType> existingFields, DataFieldType field) {
		List<DataFieldType> existingMatchingFields = existingFields.stream().filter(existingField -> existingField.getTag().equals(field.getTag())).collect(Collectors.toList());

		if (existingMatchingFields.isEmpty()) {
			existingFields.add(field);
		} else {
			List<SubfieldatafieldType> existingSubfields = existingMatchingFields.stream().map(DataFieldType::getSubfield).flatMap(Collection::stream).collect(Collectors.toList());

			for (SubfieldatafieldType subfield : field.getSubfield()) {
				boolean added = addSubfield(existingSubfields, subfield);
				if (!added) {
					existingMatchingFields.get(0).getSubfield().add(subfield);
				}
			}
		}
	}

	/**
	 * Returns true whenever the code already exists, even when a blank value is not copied, so a
	 * blank template subfield never creates a duplicate.
	 */
	private boolean addSubfield(Collection<SubfieldatafieldType> existingSubfields, SubfieldatafieldType subfield) {
		Optional<SubfieldatafieldType> optionalExistingSubfield = existingSubfields.stream().filter(existingSubfield -> Objects.equals(existingSubfield.getCode(), subfield.getCode())).findFirst();

		if (optionalExistingSubfield.isPresent()) {

			if (StringUtils.isNotBlank(subfield.getValue())) {
				optionalExistingSubfield.get().setValue(subfield.getValue());
			}
			return true;
		}

		return false;
	}
}
