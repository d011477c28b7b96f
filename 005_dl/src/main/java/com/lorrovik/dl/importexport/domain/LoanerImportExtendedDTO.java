/*
 * Extends the exported loaner with a fixed 32-column CSV layout. It keeps the fifteen base columns
 * and then adds pin code, company, notification, date, gender, note, block and card-expiry
 * columns, ending with one error column. The order is given as names and turned into fields by the
 * inherited orderedFields helper.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Extended Loaner object that can extend a LoanerExportDTO with more fields
 */
public class LoanerImportExtendedDTO extends LoanerExportDTO implements LoanerCSVModel, HasImportError {
    /**
     * Holds one message that setError overwrites, unlike the accumulating collection in
     * LoanerImportDTO.
     */
    private String error;

    private boolean keepOriginalCpr = false;
    @Override
    public List<Field> orderedFieldsForCSV() {
        // The position of each name here sets its CSV column position, and error comes last.
        String[] fieldsOrdered = {
                "branchISIL",
                "externalIdentifier",
                "name",
                "type",
                "loanerNumber",
                "cpr",
                "address",
                "zipCode",
                "city",
                "phone",
                "email",
                "birthDate",
                "language",
                "loanerGroups",
                "identifiers",
                "pinCode",
                "contactPerson",
                "companyLoanerType",
                "companyId",
                "libraryId",
                "notificationEmail",
                "notificationPhone",
                "enableDigitalPost",
                "createdDate",
                "lastActivityDate",
                "gender",
                "coName",
                "internalNotes",
                "block",
                "blockedDate",
                "cardExpiryDate",
                "error"
        };

        // The field names themselves are not resolved in this class; that happens in the inherited
        // orderedFields helper.
        return orderedFields(fieldsOrdered);
    }

    public String getError() { return this.error; }

    public void setError(String error) { this.error = error; }

    public void setKeepOriginalCpr(boolean keepOriginalCpr) {
        this.keepOriginalCpr = keepOriginalCpr;
    }

    @Override
    public boolean keepOriginalCpr() {
        return this.keepOriginalCpr;
    }

}
