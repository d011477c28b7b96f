/*
 * Describes a loaner import row that carries the export columns plus an "errors" column collecting
 * validation messages. The CSV column order comes from the reflection field list built by
 * orderedFieldsForCSV, either from a fixed default or from the header names given to the
 * constructor. Failures are gathered with addError into one braced string, and the CPR-keeping
 * flag sits beside them.
 */
package com.lorrovik.dl.importexport.domain;

import com.opencsv.bean.CsvBindByName;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressFBWarnings("DLC_DUBIOUS_LIST_COLLECTION")
public class LoanerImportDTO extends LoanerExportDTO implements LoanerCSVModel {
    private static final String COLLECTION_START = "{";
    private static final String COLLECTION_END = "}";
    private static final char COLLECTION_END_CHAR = '}';
    private static final String DELIMITER = "; ";
    private static final String QUOTE = "\"";
    private static final String ERRORS_FIELD = "errors";

    /**
     * opencsv binds this to the "errors" column by name, so a file that already has that column
     * fills it on read.
     */
    @CsvBindByName(column = ERRORS_FIELD)
    private String errors;
    /**
     * Kept as the caller's list reference, so later changes to that list change the field order;
     * null selects the fixed default order.
     */
    private List<String> headers;

    private boolean keepOriginalCpr = false;

    /**
     * Default constructor; without headers the fields are ordered by the fixed default column list
     */
    public LoanerImportDTO() {
    }

    /**
     * Constructor taking the headers that decide the order of the CSV fields
     * @param headers the column names in CSV order
     */
    public LoanerImportDTO(List<String> headers) {
        this.headers = headers;
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        List<Field> fields = new ArrayList<>();
        if(this.headers == null) {
            try {
                Class<?> clazz = this.getClass();
                // The default order has fifteen superclass columns and then errors, and leaves out
                // the extra columns this type still exposes through LoanerCSVModel.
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
                Class<?> clazz = this.getClass();
                for (String header : this.headers) {
                    if (header.equals(ERRORS_FIELD)) {
                        fields.add(clazz.getDeclaredField(ERRORS_FIELD));
                    } else {
                        fields.add(clazz.getSuperclass().getDeclaredField(header));
                    }
                }
                // Appends errors last when the headers lack it, so every row can report its
                // failures. For example, headers [name, cpr] produce fields name, cpr, errors.
                if (!this.headers.contains(ERRORS_FIELD)) {
                    fields.add(clazz.getDeclaredField(ERRORS_FIELD));
                }
            } catch (NoSuchFieldException e) {
                throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
            }
        }
        return fields;
    }

    /**
     * Returns the collected errors as one string enclosed in {}, separated by "; "
     */
    public String getErrors() {
        return this.errors;
    }

    /**
     * Sets the whole error string at once; it should keep the {} format
     */
    public void setErrors(String errors) {
        this.errors =  errors;
    }

    /**
     * Adds another error, starting the collection if there is none yet
     */
    public void addError(String errorMessage) {
        // Only the first message is stored unquoted; later ones are quoted and prefixed with "; ".
        // For example, addError("bad cpr") gives {bad cpr}, and then addError("no name") gives
        // {bad cpr; "no name"}.
        if(this.errors == null) {
            this.errors = COLLECTION_START + COLLECTION_END;
            errorMessage += COLLECTION_END;
            this.errors = concateErrorMessages(errorMessage);
        } else {
            errorMessage = DELIMITER + QUOTE + errorMessage + QUOTE + COLLECTION_END;
            this.errors = concateErrorMessages(errorMessage);
        }
    }

    private String concateErrorMessages(String errorMessage) {
        // Needs errors to contain a closing brace. Without one, lastIndexOf returns -1 and
        // StringBuilder.replace throws StringIndexOutOfBoundsException, which can happen after
        // setErrors with another format.
        StringBuilder b = new StringBuilder(this.errors);
        int index = this.errors.lastIndexOf(COLLECTION_END_CHAR); // Position of the closing }
        // Replacing the last brace with the message, which itself ends in a brace, keeps the
        // collection closed after every append.
        return b.replace(index, index + 1, errorMessage).toString(); // Replace the closing } with the errorMessage instead
    }

    public void setKeepOriginalCpr(boolean keepOriginalCpr) {
        this.keepOriginalCpr = keepOriginalCpr;
    }

    @Override
    public boolean keepOriginalCpr() {
        return this.keepOriginalCpr;
    }

}
