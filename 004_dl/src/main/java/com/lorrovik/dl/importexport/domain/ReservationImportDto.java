/*
 * Reservation row for import that adds an error message to the inherited reservation fields,
 * exposed through HasImportError.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;

import java.lang.reflect.Field;
import java.util.List;

public class ReservationImportDto extends ReservationExportDTO implements HasImportError {
	private String error;

	/**
	 * Same columns and order as the parent's list, with error last, so any change to the parent's
	 * list must be copied here.
	 */
	@Override
	public List<Field> orderedFieldsForCSV() {
		return orderedFields("recordId", "recordIdType", "loanerNumber", "pickupBranchISIL", "reservationType", "dateOfInterest", "state", "periodicalYear", "periodicalVolume", "periodicalNumber", "itemNumber", "readyForPickupMaterialItemNumber", "latestPickupDate", "pickupNumber", "reservationDate", "note", "activationDate", "error");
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
