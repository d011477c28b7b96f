/*
 * Import-side row for materials: it reuses every column of MaterialExportDTO and adds an error
 * message column at the end, so a rejected row can be reported back with its original values.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;
import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

public class MaterialImportDto extends MaterialExportDTO implements OrderedCSVResult, HasImportError {
	
private String error;
	
	@Override
	public List<Field> orderedFieldsForCSV() {
		// The first sixteen names copy the parent's list in the same order, and error is appended
		// last. The two lists must be kept in step by hand.
		return orderedFields("recordId", "recordIdType", "itemNumber", "branchShortName", "departmentShortName", "sectionShortName", "locationShortName", "sublocationShortName",
                "materialGroupName", "state", "periodicalYear", "periodicalVolume", "periodicalNumber", "themeName", "acquisitionDate", "replacementCost", "error");
	}
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
