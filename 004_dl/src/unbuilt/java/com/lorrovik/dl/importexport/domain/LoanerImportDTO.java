/*
 * Import-side loaner row that adds an errors column to LoanerExportDTO. It can collect several
 * messages into one brace-wrapped text value. Built with a header list, it orders output columns
 * to match those headers and always ends with errors if the headers lack it. Built without
 * headers, it falls back to a fixed sixteen-column layout. addError grows the errors string in
 * place by replacing its final closing brace.
 */
package com.lorrovik.dl.importexport.domain;

import com.opencsv.bean.CsvBindByName;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressFBWarnings("DLC_DUBIOUS_LIST_COLLECTION")
public class LoanerImportDTO extends LoanerExportDTO implements LoanerCSVModel {

    /**
     * These constants define the errors text layout: messages sit between braces, and messages
     * after the first are quoted and separated by a semicolon and space.
     */
    private static final String COLLECTION_START = "{";
    private static final String COLLECTION_END = "}";
    private static final char COLLECTION_END_CHAR = '}';
    private static final String DELIMITER = "; ";
    private static final String QUOTE = "\"";
    private static final String ERRORS_FIELD = "errors";

    @CsvBindByName(column = ERRORS_FIELD)
    private String errors;

    /**
     * Header names from an input file; when present, they decide the column order in
     * orderedFieldsForCSV.
     */
    private List<String> headers;

    public LoanerImportDTO() {
    }

    public LoanerImportDTO(List<String> headers) {
        this.headers = headers;
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        List<Field> fields = new ArrayList<>();

        // Without headers, the fifteen loaner fields come from the runtime class's direct
        // superclass, in fixed order, and errors from this class, giving sixteen columns.
        if (headers == null) {
            try {
                Class<?> clazz = getClass();
                fields.add(clazz.getSuperclass().getDeclaredField("branchISIL"));
                fields.add(clazz.getSuperclass().getDeclaredField("externalIdentifier"));
                fields.add(clazz.getSuperclass().getDeclaredField("name"));
                fields.add(clazz.getSuperclass().getDeclaredField("type"));
                fields.add(clazz.getSuperclass().getDeclaredField("loanerNumber"));
                fields.add(clazz.getSuperclass().getDeclaredField("cpr"));
                fields.add(clazz.getSuperclass().getDeclaredField("address"));
                fields.add(clazz.getSuperclass().getDeclaredField("zipCode"));
                fields.add(clazz.getSuperclass().getDeclaredField("city"));
                fields.add(clazz.getSuperclass().getDeclaredField("phone"));
                fields.add(clazz.getSuperclass().getDeclaredField("email"));
                fields.add(clazz.getSuperclass().getDeclaredField("birthDate"));
                fields.add(clazz.getSuperclass().getDeclaredField("language"));
                fields.add(clazz.getSuperclass().getDeclaredField("loanerGroups"));
                fields.add(clazz.getSuperclass().getDeclaredField("identifiers"));
                fields.add(clazz.getDeclaredField(ERRORS_FIELD));
            } catch (NoSuchFieldException e) {
                throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
            }
        } else {
            try {
                Class<?> clazz = getClass();
                // Each header must exactly match, case included, a field declared directly on the
                // superclass, or on this class for errors. Any other header makes the whole call
                // throw. A repeated header adds the same Field twice.
                for (String header : headers) {
                    if (header.equals(ERRORS_FIELD)) {
                        fields.add(clazz.getDeclaredField(ERRORS_FIELD));
                    } else {
                        fields.add(clazz.getSuperclass().getDeclaredField(header));
                    }
                }
                // Guarantees an errors column at the end when the input headers did not include
                // one.
                if (!headers.contains(ERRORS_FIELD)) {
                    fields.add(clazz.getDeclaredField(ERRORS_FIELD));
                }
            } catch (NoSuchFieldException e) {
                throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
            }

        }

        return fields;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    /**
     * Trace: the first addError("A") starts from "{}", makes the message "A}" and replaces the
     * brace at index 1, giving "{A}". A later addError("B") replaces the last brace with ";
     * \"B\"}", giving "{A; \"B\"}". If errors was set through setErrors, new messages follow the
     * delimiter-and-quote path.
     */
    public void addError(String errorMessage) {
        if (errors == null) {
            errors = COLLECTION_START + COLLECTION_END;
            errorMessage = errorMessage + COLLECTION_END;
            errors = concateErrorMessages(errorMessage);
        } else {
            errorMessage = DELIMITER + QUOTE + errorMessage + QUOTE + COLLECTION_END;
            errors = concateErrorMessages(errorMessage);
        }
    }

    /**
     * The last brace is replaced by the message, which carries its own closing brace, so the
     * collection stays closed. errors must be non-null and contain '}'; otherwise lastIndexOf
     * returns -1 and StringBuilder.replace throws StringIndexOutOfBoundsException.
     */
    private String concateErrorMessages(String errorMessage) {
        StringBuilder b = new StringBuilder(errors);
        int index = errors.lastIndexOf(COLLECTION_END_CHAR);
        return b.replace(index, index + 1, errorMessage).toString();
    }
}
