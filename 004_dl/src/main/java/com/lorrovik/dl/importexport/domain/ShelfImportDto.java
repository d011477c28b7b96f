/*
 * Shelf row for import that carries an error message alongside the inherited shelf fields.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

public class ShelfImportDto extends ShelfExportDto implements HasImportError {
	private String error;

	@Override
	public List<Field> orderedFieldsForCSV() {
		// Column order for CSV, with error as the last column.
		return orderedFields("identifier", "name", "sortingValue", "type", "placement", "error");
	}

	@Override
	public String getError() {
		return error;
	}

	@Override
	public void setError(String error) {
		this.error = error;
	}
}
