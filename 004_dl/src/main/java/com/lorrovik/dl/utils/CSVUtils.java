/*
 * Turns objects into delimited text rows by reflection. getClassFields picks the columns from the
 * first element of a list. It uses that element's own order when it implements OrderedCSVResult
 * and name order otherwise, and it replaces any EmbeddedId field with the key class's declared
 * fields sorted by name. generateDataRowFromTableRow walks a field list for one object and reads
 * each value by field name through ReflectionUtil. getFieldValueForCSV then maps each supported
 * type to a string and passes it through the caller's converter, using the two pattern constants
 * for dates and timestamps.
 */
package com.lorrovik.dl.utils;

import com.lorrovik.dl.api.OrderedCSVResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.EnumValue;
import com.lorrovik.dl.util.ReflectionUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import jakarta.persistence.EmbeddedId;

public class CSVUtils {

    /**
     * Compact date pattern with no separators: four-digit year, two-digit month and two-digit day,
     * eight characters in all.
     */
    public static final String DATE_FORMAT = "yyyyMMdd";
    /**
     * The date pattern followed by 24-hour hour, minute and second, giving fourteen digits.
     */
    public static final String TIMESTAMP_FORMAT = DATE_FORMAT + "HHmmss";

    /**
     * The argument is an instance, not a Class. Without OrderedCSVResult, only the fields declared
     * on its runtime class are used, not inherited ones, and they are sorted alphabetically by
     * name.
     */
    public static <T> List<Field> getSortedFieldsForObject(T clazz) {
        List<Field> sortedFields;
        if (clazz instanceof OrderedCSVResult) {
            sortedFields = ((OrderedCSVResult) clazz).orderedFieldsForCSV();
        } else {
            sortedFields = Arrays.stream(clazz.getClass().getDeclaredFields())
                    .sorted(Comparator.comparing(Field::getName)).collect(Collectors.toList());
        }
        return sortedFields;
    }

    public static <T> List<Field> getClassFields(List<T> elements) {

        if (elements == null || elements.isEmpty()) {
            return Collections.emptyList();
        }

        // Only the first element decides the columns, so every element is expected to share its
        // field layout.
        T firstElement = elements.get(0);

        List<Field> sortedFields = getSortedFieldsForObject(firstElement);

        List<Field> classFields = new ArrayList<>();

        for (Field classField : sortedFields) {
            // An embedded composite key becomes one column per field of the key class, ordered by
            // name, in place of the key field itself.
            if (classField.isAnnotationPresent(EmbeddedId.class)) {
                List<Field> compositeKeyFields = Arrays.stream(classField.getType().getDeclaredFields())
                        .sorted(Comparator.comparing(Field::getName)).collect(Collectors.toList());
                classFields.addAll(compositeKeyFields);
            } else {
                classFields.add(classField);
            }
        }

        return classFields;
    }

    public static <T> String generateDataRowFromTableRow(T object, List<Field> objectFields, String delimiter,
                                                            Function<String, String> convertValueForCSV,
                                                            Supplier<String> valueForFieldValueNull) {

        List<String> csvValues = new ArrayList<>();

        for (Field objectField : objectFields) {
            // A field carrying EmbeddedId is expanded here with the same name ordering that
            // getClassFields uses. Each part is read from the embedded key object rather than from
            // the row object.
            if (objectField.isAnnotationPresent(EmbeddedId.class)) {
                List<Field> compositeKeyFields = Arrays.stream(objectField.getType().getDeclaredFields())
                        .sorted(Comparator.comparing(Field::getName)).collect(Collectors.toList());
                Object embeddedIdValue = ReflectionUtil.getValue(object, objectField.getName());
                for (Field compositeKeyField : compositeKeyFields) {
                    Object value = ReflectionUtil.getValue(embeddedIdValue, compositeKeyField.getName());
                    String fieldValueForCSV = getFieldValueForCSV(value, convertValueForCSV, valueForFieldValueNull);
                    csvValues.add(fieldValueForCSV);
                }
            } else {
                Object value = ReflectionUtil.getValue(object, objectField.getName());
                String fieldValueForCSV = getFieldValueForCSV(value, convertValueForCSV, valueForFieldValueNull);
                csvValues.add(fieldValueForCSV);
            }
        }

        // Null values contribute whatever the supplier returns, so each field or key part still
        // gets an entry between delimiters.
        return String.join(delimiter, csvValues);
    }

    private static String getFieldValueForCSV(Object fieldValue,
                                              Function<String, String> convertValueForCSV,
                                              Supplier<String> valueForFieldValueNull) {

        // A null value skips the converter entirely, so the supplier alone decides the text.
        if (fieldValue == null) {
            return valueForFieldValueNull.get();
        }

        String fieldCSVValue;

        if (fieldValue instanceof String) {
            fieldCSVValue = convertValueForCSV.apply((String) fieldValue);
        } else if (fieldValue instanceof Long || fieldValue instanceof Integer || fieldValue instanceof BigDecimal) {
            fieldCSVValue = convertValueForCSV.apply(fieldValue.toString());
        } else if (fieldValue instanceof LocalDate) {
            fieldCSVValue = convertValueForCSV.apply(((LocalDate) fieldValue).format(DateTimeFormatter.ofPattern(DATE_FORMAT)));
        } else if (fieldValue instanceof LocalDateTime) {
            fieldCSVValue = convertValueForCSV.apply(((LocalDateTime) fieldValue).format(DateTimeFormatter.ofPattern(TIMESTAMP_FORMAT)));
        } else if (fieldValue instanceof AgencyId) {
            fieldCSVValue = convertValueForCSV.apply(((AgencyId) fieldValue).getFullId());
        } else if (fieldValue instanceof Boolean booleanValue) {
            String booleanString = booleanValue ? "1" : "0";
            fieldCSVValue = convertValueForCSV.apply(booleanString);
        } else if (fieldValue instanceof BranchId) {
            fieldCSVValue = convertValueForCSV.apply(((BranchId) fieldValue).getFullId());
        } else if (fieldValue instanceof EnumValue) {
            fieldCSVValue = convertValueForCSV.apply(((EnumValue) fieldValue).value());
        } else if (fieldValue instanceof Enum) {
            fieldCSVValue = convertValueForCSV.apply(((Enum) fieldValue).name());
        } else {
            throw new UnsupportedOperationException("Unexpected field type for CSV generating : " + fieldValue.getClass().getName());
        }

        return fieldCSVValue;
    }
}
