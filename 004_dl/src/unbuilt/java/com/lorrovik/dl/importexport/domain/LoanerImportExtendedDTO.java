/*
 * Loaner import row with an extended column set: it reuses LoanerExportDTO's fields and adds a
 * single error string. Its fixed column order starts with the same fifteen fields as
 * LoanerImportDTO's default layout and continues with the further loaner fields listed.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

public class LoanerImportExtendedDTO extends LoanerExportDTO implements LoanerCSVModel, HasImportError {

   private String error; 
	
    @Override
    public List<Field> orderedFieldsForCSV() {
        // Thirty-two columns, ending with error. Every name except error must be declared in
        // LoanerExportDTO, and error here is singular, unlike the errors column of
        // LoanerImportDTO.
        return orderedFields ("branchISIL",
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
                "error");
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
