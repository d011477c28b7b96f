/*
 * Extends the booking export row with an error column and a loaner group hierarchy lookup result,
 * so the same shape serves imported rows. The column list repeats the parent's ten names and adds
 * error at the end. A change to the parent's list therefore has to be repeated here.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

public class BookingImportDTO extends BookingExportDTO implements HasImportError {
    private String error;

    /**
     * Not named in the column list.
     */
    private LoanerGroupHierarchyInfo loanerGroupHierarchyInfo;

    @Override
    public List<Field> orderedFieldsForCSV() {
        final String[] orderedFields = {"requestedFromBranchISIL", "deliveryBranchISIL",
                "loanerNumber", "loanerGroupHierarchy",
                "recordId", "recordIdType","preferredMaterials",
                "fromDate", "toDate", "state", "error"};
        return  orderedFields(orderedFields);

    }

    @Override
    public String getError() {
        return this.error;
    }

    @Override
    public void setError(String error) {
        this.error = error;
    }

    public LoanerGroupHierarchyInfo getLoanerGroupHierarchyInfo() {
        return loanerGroupHierarchyInfo;
    }

    public void setLoanerGroupHierarchyInfo(LoanerGroupHierarchyInfo loanerGroupHierarchyInfo) {
        this.loanerGroupHierarchyInfo = loanerGroupHierarchyInfo;
    }
}
