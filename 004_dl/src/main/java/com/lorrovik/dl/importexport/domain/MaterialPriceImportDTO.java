/*
 * One row of a price import, holding a record id, a price as raw text and an error message for a
 * rejected row, with columns in that order.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;
import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

public class MaterialPriceImportDTO implements OrderedCSVResult, HasImportError {
	
	private String recordId;
	/**
	 * Kept as the unparsed CSV text, so any numeric parsing or validation happens elsewhere.
	 */
	private String price;
	
	// for error handling
	private String error;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public List<Field> orderedFieldsForCSV() {
		// Three columns, with error last so it follows the input values it refers to.
		return orderedFields("recordId", "price", "error");
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
