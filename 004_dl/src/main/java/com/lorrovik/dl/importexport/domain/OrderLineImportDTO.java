/*
 * Import-side order line: it inherits the twelve bound columns and adds an error message so a
 * rejected line can be written back with its input values.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

public class OrderLineImportDTO extends OrderLineExportDTO implements HasImportError {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
    
    @Override
    public List<Field> orderedFieldsForCSV() {
        // Parent's twelve columns unchanged in order, with error appended as the thirteenth.
        return orderedFields("orderNumber", "orderLineNumber", "recordId", "recordIdType", "state", "quantity",
                "orderedItems", "pricePerItem", "accountNumber", "accountName", "createdBy", "expectedDeliveryDate", "error");
    }    
}
