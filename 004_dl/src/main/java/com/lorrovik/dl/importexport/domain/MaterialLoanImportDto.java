/*
 * Import-side loan row: it keeps all MaterialLoanExportDto columns, adds an error column, and
 * implements HasCsvLoanerNumber.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasCsvLoanerNumber;

import java.lang.reflect.Field;
import java.util.List;

public class MaterialLoanImportDto extends MaterialLoanExportDto implements HasCsvLoanerNumber {

	private String error;

	@Override
	public List<Field> orderedFieldsForCSV() {
		// Parent's nine columns in the same order with error appended; the two lists must be kept
		// in step.
		return orderedFields("itemNumber", "loanerNumber", "loanDate", "returnDate", "returnedDate", "state", "branchIsil",
				"createdBy", "modifiedBy", "error");
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
