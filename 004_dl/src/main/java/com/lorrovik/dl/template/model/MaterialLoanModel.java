/*
 * Exposes a material loan's dates to templates, converting java.time values to java.util.Date in
 * the system default zone.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;

import java.time.ZoneId;
import java.util.Date;

public class MaterialLoanModel implements TemplateDataModel {
	private MaterialLoanEntity materialLoanEntity;
	
	public MaterialLoanModel(MaterialLoanEntity materialLoanEntity) {
		this.materialLoanEntity = materialLoanEntity;
	}

	@DocTemplateDataModel(description = "Lånets udlånsdato", example = "21. marts 2015")
	public Date getLoanDate() {
		// Removes the time of day, so a loan made at 14:30 gives midnight of that day.
		return Date.from(materialLoanEntity.getLoanTime().toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(description = "Lånets afleveringsdato", example = "21. marts 2015")
	public Date getReturnDate() {
		return Date.from(materialLoanEntity.getReturnDate().atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	@DocTemplateDataModel(description = "Lånets udlånstidspunkt", example = "24. marts 2015")
	public Date getCheckoutDateAndTime() {
		// Keeps the time of day, so the same 14:30 loan gives 14:30 local time.
		return Date.from(materialLoanEntity.getLoanTime().atZone(ZoneId.systemDefault()).toInstant());
	}
}
