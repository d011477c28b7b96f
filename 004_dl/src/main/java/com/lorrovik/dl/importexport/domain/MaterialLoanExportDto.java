/*
 * Flattens one material loan into text columns for CSV export. The full constructor formats the
 * loan, due and returned dates as day-month-year strings and turns the state enum into its
 * constant name. It keeps ids and audit names as given. itemNumber, loanerNumber and branchIsil
 * are not set by that constructor, yet they are columns, so they must be filled through setters
 * before export. The LocalDate fields ending in DB are never set by the constructor and are not
 * exported.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class MaterialLoanExportDto implements OrderedCSVResult {

	private Long materialLoanId;
	private String itemNumber;
	private String loanerNumber;
	private String loanDate;
	private String returnDate;
	private String returnedDate;
	private String state;
	private Long loanerId;
	private Long materialId;
	/**
	 * These three typed dates are kept apart from the String date columns; none of the shown code
	 * converts between them.
	 */
	private LocalDate loanDateDB;
	private LocalDate returnDateDB;
	private LocalDate returnedDateDB;
	private String branchIsil;
	private String createdBy;
	private String modifiedBy;
	/**
	 * Same day-month-year pattern as MaterialExportDTO's formatter. Applied to a LocalDateTime, it
	 * drops the time of day.
	 */
	private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

	public MaterialLoanExportDto() {
	}

	/**
	 * loanDate, returnDate and state must be non-null, or the format and name calls throw
	 * NullPointerException. Only returnedDate may be null, and then it becomes an empty string.
	 * state.name() yields the enum constant's declared name, whichever enum type is passed.
	 */
	public MaterialLoanExportDto(Long materialLoanId, LocalDateTime loanDate, LocalDate returnDate,
			LocalDate returnedDate, Enum state, Long loanerId, Long materialId, String createdBy,
			String modifiedBy) {
		this.materialLoanId = materialLoanId;
		this.returnDate = returnDate.format(formatter);
		this.loanDate = loanDate.format(formatter);
		this.returnedDate = (returnedDate != null ? returnedDate.format(formatter) : "");
		this.state = state.name();
		this.loanerId = loanerId;
		this.materialId = materialId;
		this.createdBy = createdBy;
		this.modifiedBy = modifiedBy;
	}
	
	/**
	 * Nine text columns. materialLoanId, loanerId, materialId and the typed DB dates are excluded.
	 * MaterialLoanImportDto repeats this list plus error, so both must change together.
	 */
	public List<Field> orderedFieldsForCSV() {
		return orderedFields ("itemNumber", "loanerNumber", "loanDate", "returnDate",	"returnedDate", "state", "branchIsil", "createdBy", "modifiedBy");
	}

	public Long getMaterialLoanId() {
		return materialLoanId;
	}

	public void setMaterialLoanId(Long materialLoanId) {
		this.materialLoanId = materialLoanId;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getLoanerNumber() {
		return loanerNumber;
	}

	public void setLoanerNumber(String loanerNumber) {
		this.loanerNumber = loanerNumber;
	}

	public String getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(String loanDate) {
		this.loanDate = loanDate;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}

	public String getReturnedDate() {
		return returnedDate;
	}

	public void setReturnedDate(String returnedDate) {
		this.returnedDate = returnedDate;
	}

	public LocalDate getLoanDateDB() {
		return loanDateDB;
	}

	public void setLoanDateDB(LocalDate loanDateDB) {
		this.loanDateDB = loanDateDB;
	}

	public LocalDate getReturnDateDB() {
		return returnDateDB;
	}

	public void setReturnDateDB(LocalDate returnDateDB) {
		this.returnDateDB = returnDateDB;
	}

	public LocalDate getReturnedDateDB() {
		return returnedDateDB;
	}

	public void setReturnedDateDB(LocalDate returnedDateDB) {
		this.returnedDateDB = returnedDateDB;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Long getLoanerId() {
		return loanerId;
	}

	public void setLoanerId(Long loanerId) {
		this.loanerId = loanerId;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public String getBranchIsil() {
		return branchIsil;
	}

	public void setBranchIsil(String branchIsil) {
		this.branchIsil = branchIsil;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

}
