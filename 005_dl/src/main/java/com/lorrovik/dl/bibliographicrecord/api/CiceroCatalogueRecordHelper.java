/*
 * Reads, writes and edits MARC21 slim records held as JAXB objects. The instance methods turn XML
 * strings into RecordType or CollectionType objects and back through the JaxbHelper. The static
 * methods look up and change control fields, data fields, subfields and the leader in place on a
 * RecordType. Each lookup by tag or code uses the first match in list order and returns null when
 * nothing matches. The edit methods build on the same lookups, so with repeated tags or codes only
 * the first one is read or changed.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.jaxb.JaxbHelper;

import gov.loc.marc21.slim.CollectionType;
import gov.loc.marc21.slim.ControlFieldType;
import gov.loc.marc21.slim.DataFieldType;
import gov.loc.marc21.slim.LeaderFieldType;
import gov.loc.marc21.slim.RecordType;
import gov.loc.marc21.slim.SubfieldatafieldType;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;
import jakarta.xml.bind.JAXBException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
public class CiceroCatalogueRecordHelper {

    /**
     * Set either by container injection or by the one-argument constructor; the no-argument
     * constructor leaves it null until injection, and every instance method depends on it.
     */
    @Inject
    private JaxbHelper jaxbHelper;

    public CiceroCatalogueRecordHelper() {
    }

    public CiceroCatalogueRecordHelper(JaxbHelper jaxbHelper) {
        this.jaxbHelper = jaxbHelper;
    }

    /**
     * Returns the value of the first controlfield with tag 001
     */
    public static String getControlNumber(RecordType record) {
        // Returns null when the record has no 001 control field; with duplicate 001 fields the
        // later ones are ignored.
        return record.getControlfield().stream()
                .filter(controlFieldType -> Objects.equals(controlFieldType.getTag(), "001"))
                .findFirst()
                .map(ControlFieldType::getValue)
                .orElse(null);
    }

    /**
     * Marshals under the MARC21 slim namespace with a record root element; a JAXBException is
     * swallowed and turned into a null return, so callers must check for null rather than catch.
     */
    public String writeRecord(RecordType record) {
        try {
            return jaxbHelper.marshall(record, "http://www.loc.gov/MARC21/slim", "record");
        } catch (JAXBException e) {
            return null;
        }
    }

    /**
     * Tries the input as a collection first and returns only its first record, so a collection of
     * three records yields just the first. When that parse gives null or no records, the input is
     * parsed again as a bare record and is accepted only if its leader has a non-blank value.
     */
    public RecordType toRecordType(String record) throws JAXBException {
        CollectionType collection = jaxbHelper.unmarshall(CollectionType.class, record).getValue();

        if (collection != null && !collection.getRecord().isEmpty()) {
            return collection.getRecord().get(0);
        } else {
            RecordType recordType = jaxbHelper.unmarshall(RecordType.class, record).getValue();
            LeaderFieldType leader = recordType.getLeader();
            if (leader != null && StringUtils.isNotBlank(leader.getValue())) {
                return recordType;
            }
        }
        // Reached when the bare-record parse has a missing or blank leader.
        throw new JAXBException("Input not a valid Collection or Record");
    }

    /** Unmarshalls each record string to RecordType and adds it to a single collection,
     * so no <collection> ends up nested in <collection>. */
    public String recordsToCollectionTypeString(Collection<String> records) {
        CollectionType collectionOfAllRecords = new CollectionType();
        try {
            // Each string goes through toRecordType, so an input that is itself a collection adds
            // only its first record. The first failure stops the whole batch, and an empty input
            // produces an empty collection.
            for (String record : records) {
                RecordType recordType = this.toRecordType(record);
                collectionOfAllRecords.getRecord().add(recordType);
            }
        } catch (JAXBException e) {
            throw new LibraryException(ErrorType.ERROR, "Unmarshall failed", e);
        }

        // Convert collection back to string
        try {
            return jaxbHelper.marshall(collectionOfAllRecords, "http://www.loc.gov/MARC21/slim", "collection");
        } catch (JAXBException e) {
            throw new LibraryException(ErrorType.ERROR, "Marshall failed", e);
        }
    }

    /**
     * Unlike toRecordType, this keeps every record of a collection and reports failures as
     * unchecked LibraryException. The exception for a blank leader is not a JAXBException, so it
     * passes through the catch unchanged.
     */
    public List<RecordType> collectionTypeToRecordTypes(String record) {
        try {
            CollectionType collection = jaxbHelper.unmarshall(CollectionType.class, record).getValue();
	        List<RecordType> records = new ArrayList<RecordType>();

			if (collection != null && !collection.getRecord().isEmpty()) {
				records.addAll(collection.getRecord());
			} else {
				RecordType recordType = jaxbHelper.unmarshall(RecordType.class, record).getValue();
				LeaderFieldType leader = recordType.getLeader();
				if (leader != null && StringUtils.isNotBlank(leader.getValue())) {
        		    records.add(recordType) ;
				} else {
            		throw new LibraryException(ErrorType.ERROR, "Input not a valid Collection or Record");
				}
			}

			return records;
		} catch (JAXBException e) {
            throw new LibraryException(ErrorType.ERROR, "Unmarshall failed", e);
        }
    }

    /**
     * Looks only at the first data field with the tag; for repeated fields use getDataFields with
     * getValuesFromDataFields.
     */
    public static String getValueFromDataField(RecordType recordType, String dataFieldTag, String subfieldCode) {
        DataFieldType dataField = getDataField(recordType, dataFieldTag);
        return getValueFromDataField( dataField, subfieldCode);
    }

    public static String getValueFromDataField(DataFieldType dataField, String subfieldCode) {
        if (dataField != null) {
            SubfieldatafieldType subfield = getSubfield(dataField, subfieldCode);
            if (subfield != null) {
                return subfield.getValue();
            }
        }
        return null;
    }

    /**
     * The result has the same length and order as the input, with null for each field that lacks
     * the subfield. For example, three fields where only the second lacks it give [v1, null, v3].
     */
    public static List<String> getValuesFromDataFields(List<DataFieldType> dataFields, String subfieldCode) {
        return dataFields.stream().map(dataField ->
                Optional.ofNullable(getSubfield(dataField, subfieldCode))
                        .map(SubfieldatafieldType::getValue).orElse(null))
                .collect(Collectors.toList());
    }

    public static String getValueFromControlField(RecordType recordType, String controlFieldTag) {
        ControlFieldType controlField = getControlField(recordType, controlFieldTag);
        if (controlField != null) {
            return controlField.getValue();
        }
        return null;
    }

    /**
     * Updates the first control field with the tag, or appends a new one at the end; the value is
     * stored as given, null included.
     */
    public static void mapControlField(RecordType recordType, String tag, String value) {
        ControlFieldType existingControlField = getControlField(recordType, tag);
        if (existingControlField == null) {
            ControlFieldType controlFieldType = new ControlFieldType();
            controlFieldType.setTag(tag);
            controlFieldType.setValue(value);
            recordType.getControlfield().add(controlFieldType);
        } else {
            existingControlField.setValue(value);
        }
    }

    /**
     * A null, empty or whitespace value removes the first matching subfield from the first field
     * with the tag. It never creates that field, and a field left with no subfields stays in the
     * record. Otherwise the field is created with the given indicators if it is missing; when it
     * already exists, ind1 and ind2 are ignored.
     */
    public static void mapDataToRecordField(RecordType recordType, String dataFieldTag, String ind1, String ind2, String subfieldCode, String subfieldData) {
        DataFieldType dataField = getDataField(recordType, dataFieldTag);

        if (StringUtils.isBlank(subfieldData)) {
            removeSubfield(dataField, subfieldCode);
            return;
        }

        if (dataField == null) {
            dataField = newDataField( dataFieldTag, ind1, ind2);
            recordType.getDatafield().add(dataField);
        }
        editOrAddSubfieldData(dataField, subfieldCode, subfieldData);
    }

    /**
     * dataField may be null only when the value is blank, because editOrAddSubfieldData reads its
     * subfield list.
     */
    public static void mapDataToRecordField(DataFieldType dataField, String subfieldCode, String subfieldData) {
        if (StringUtils.isBlank(subfieldData)) {
            removeSubfield(dataField, subfieldCode);
            return;
        }
        editOrAddSubfieldData(dataField, subfieldCode, subfieldData);
    }

    public static ControlFieldType getControlField(RecordType recordType, String controlFieldTag) {
        return recordType.getControlfield().stream()
                .filter(controlField -> Objects.equals(controlField.getTag(), controlFieldTag))
                .findFirst()
                .orElse(null);
    }

    public static DataFieldType newDataField(String tag, String ind1, String ind2) {
        DataFieldType dataField = new DataFieldType();
        dataField.setTag(tag);
        dataField.setInd1(ind1);
        dataField.setInd2(ind2);

        return dataField;
    }

    /**
     * The leader and its value must be present and atIndex must lie inside the value, or
     * StringBuilder throws. For example, "abcde" with 'x' at index 2 becomes "abxde".
     */
    public static void replaceCharacterInLeader(RecordType record, char charToReplace, int atIndex) {
        record.getLeader().setValue(replaceCharAtIndex(record.getLeader().getValue(), charToReplace, atIndex));
    }

    public static String getControlFieldValue(RecordType record, String fieldTag) {
        return Optional.ofNullable(getControlField(record, fieldTag))
                .map(ControlFieldType::getValue)
                .orElse(null);
    }

    /**
     * Returns the character at the zero-based position as a one-character string. For a value of
     * "abc", position 1 gives "b", while position 3 or a missing field gives null.
     */
    public static String getFixedFieldValue(RecordType record, String fieldTag, int position) {
        return Optional.ofNullable(getControlField(record, fieldTag))
                .map(ControlFieldType::getValue)
                .map(data -> getCharAtPositionOrNull(data, position))
                .map(Object::toString)
                .orElse(null);
    }

    private static DataFieldType getDataField(RecordType recordType, String dataFieldTag) {
        return recordType.getDatafield().stream()
                .filter(dataField -> Objects.equals(dataField.getTag(), dataFieldTag))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns all fields with the tag in record order, or an empty list when none match.
     */
    public static List<DataFieldType> getDataFields(RecordType recordType, String dataFieldTag) {
        return recordType.getDatafield().stream()
                .filter(dataField -> Objects.equals(dataField.getTag(), dataFieldTag))
                .collect(Collectors.toList());
    }

    /**
     * dataField must not be null; returns the first subfield with the code, or null.
     */
    public static SubfieldatafieldType getSubfield(DataFieldType dataField, String subfieldCode) {
        return dataField.getSubfield().stream()
                .filter(subfield -> Objects.equals(subfield.getCode(), subfieldCode))
                .findFirst()
                .orElse(null);
    }

    private static void removeSubfield(DataFieldType dataField, String subfieldCode) {
        if (dataField == null) {
            return;
        }

        SubfieldatafieldType subfield = getSubfield(dataField, subfieldCode);
        // Only the first subfield with the code is removed; later ones with the same code remain.
        dataField.getSubfield().remove(subfield);
    }

    private static void editOrAddSubfieldData(DataFieldType dataField, String subfieldCode, String subfieldData) {
        SubfieldatafieldType subfield = getSubfield(dataField, subfieldCode);
        if (subfield != null) {
            subfield.setValue(subfieldData);
        } else {
            // A new subfield goes at the end of the list, after any existing subfields.
            dataField.getSubfield().add(newSubfield(subfieldCode, subfieldData));
        }
    }

    private static SubfieldatafieldType newSubfield(String code, String value) {

        SubfieldatafieldType subfield = new SubfieldatafieldType();
        subfield.setCode(code);
        subfield.setValue(value);

        return subfield;
    }

    private static String replaceCharAtIndex(String searchString, char charToReplace, int atIndex) {
        StringBuilder builder = new StringBuilder(searchString);
        builder.setCharAt(atIndex, charToReplace);
        return builder.toString();
    }

    /**
     * The range check lets out-of-range positions yield null instead of throwing, which the
     * Optional chain in getFixedFieldValue turns into a null result.
     */
    private static Character getCharAtPositionOrNull(CharSequence charSequence, int position) {
        if (position >= 0 && position < charSequence.length()) {
            return charSequence.charAt(position);
        } else {
            return null;
        }
    }

}
