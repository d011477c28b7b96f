/*
 * Holds one reservation row for CSV export, keeping identifiers and dates in two forms: raw
 * database values (Long ids, LocalDate) and display strings. The long constructor takes the
 * database values and formats dates as day-month-year strings, while item numbers, loaner number
 * and the record id string are left for setters to fill. orderedFieldsForCSV then picks only the
 * string-form fields, plus recordIdType, in a fixed column order.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;
import com.lorrovik.dl.api.identifiers.BranchId;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class ReservationExportDTO implements OrderedCSVResult {

	private Long materialId;
	private String itemNumber;
	private String pickupNumber;
	/**
	 * Raw latest pickup date; the constructor writes only the string field latestPickupDate, so
	 * this stays null unless setLatestPickupDateDB is called.
	 */
	private LocalDate latestPickupDateDB;
	private String latestPickupDate;
	private String readyForPickupMaterialItemNumber;
	private Long readyForPickupMaterialId;
	private String pickupBranchISIL;
	private String loanerNumber;
	private Long loanerId;
	private String recordId;
	/**
	 * Database record id from the constructor; the exported recordId string is separate and is not
	 * derived from it here.
	 */
	private Long recordIdDB;
	/**
	 * Not set by either constructor; RecordIdType.determineTypeFromFaustNumber can derive it from
	 * a record id string.
	 */
	private RecordIdType recordIdType;
	private String reservationType;
	private String dateOfInterest;
	private String state;
	/**
	 * Held on the row but not among the CSV columns.
	 */
	private Integer queueNumber;
	private String periodicalYear;
	private String periodicalVolume;
	private String periodicalNumber;
	private String reservationDate;
	private String note;
	private String activationDate;
	
	/**
	 * Unformatted date companions; the constructor sets none of them, none is exported, and
	 * setting one does not update its string counterpart.
	 */
	private LocalDate dateOfInterestDB;
	private LocalDate reservationDateDB;
	private LocalDate activationDateDB;
	
	/**
	 * Shared by every date field; the pattern gives a two-digit day, two-digit month and
	 * four-digit year joined by hyphens. DateTimeFormatter is immutable, so one static instance
	 * serves all rows.
	 */
	private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	
	/**
	 * Leaves every field null, for callers that fill the row through setters.
	 */
	public ReservationExportDTO() {
	}

	/**
	 * pickupBranchISIL, reservationType, dateOfInterest and state are dereferenced without a null
	 * check, so they must be non-null; latestPickupDate, reservationDate and activationDate may be
	 * null and then become empty strings. reservationNumber is stored as pickupNumber.
	 */
	public ReservationExportDTO(BranchId pickupBranchISIL, Long loanerId, Long recordId, Enum<?> reservationType,
			LocalDate dateOfInterest, Enum<?> state, Integer queueNumber, String periodicalYear,
			String periodicalVolume, String periodicalNumber, Long materialId, Long readyForPickupMaterialId,
			LocalDate latestPickupDate, String reservationNumber, LocalDateTime reservationDate, String note,
			LocalDate activationDate) {
		this.pickupBranchISIL = pickupBranchISIL.getFullId();
		this.loanerId = loanerId;
		this.recordIdDB = recordId;
		this.reservationType = reservationType.name();
		this.dateOfInterest = dateOfInterest.format(dateTimeFormatter);
		this.state = state.name();
		this.queueNumber = queueNumber;
		this.periodicalYear = periodicalYear;
		this.periodicalVolume = periodicalVolume;
		this.periodicalNumber = periodicalNumber;
		this.materialId = materialId;
		this.readyForPickupMaterialId = readyForPickupMaterialId;
		this.latestPickupDate = latestPickupDate != null ? latestPickupDate.format(dateTimeFormatter) : "";
		this.pickupNumber = reservationNumber;
		// The pattern has no time fields, so the time part of reservationDate is dropped.
		this.reservationDate = reservationDate != null ? reservationDate.format(dateTimeFormatter) : "";
		this.note = note;
		this.activationDate = activationDate != null ? activationDate.format(dateTimeFormatter) : "";
	}

	@Override
	public List<Field> orderedFieldsForCSV() {
		// The list order is the CSV column order. The Long ids, queueNumber and the LocalDate
		// fields are not listed, so they never appear; ReservationImportDto repeats this list with
		// error appended, so edits here must be mirrored there.
		return orderedFields("recordId", "recordIdType", "loanerNumber", "pickupBranchISIL", "reservationType", "dateOfInterest", "state", "periodicalYear", "periodicalVolume", "periodicalNumber", "itemNumber", "readyForPickupMaterialItemNumber", "latestPickupDate", "pickupNumber", "reservationDate", "note", "activationDate");
	}
	
	public String getReservationDate() {
		return reservationDate;
	}

	public void setReservationDate(String reservationDate) {
		this.reservationDate = reservationDate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getPickupNumber() {
		return pickupNumber;
	}

	public void setPickupNumber(String pickupNumber) {
		this.pickupNumber = pickupNumber;
	}

	public LocalDate getLatestPickupDateDB() {
		return latestPickupDateDB;
	}

	/**
	 * Sets only the LocalDate field; latestPickupDate, the exported string, is unchanged.
	 */
	public void setLatestPickupDateDB(LocalDate latestPickupDate) {
		this.latestPickupDateDB = latestPickupDate;
	}

	public String getLatestPickupDate() {
		return latestPickupDate;
	}
	

	public void setLatestPickupDate(String latestPickupDate) {
		this.latestPickupDate = latestPickupDate;
	}

	public String getPickupBranchISIL() {
		return pickupBranchISIL;
	}

	public void setPickupBranchISIL(String pickupBranchISIL) {
		this.pickupBranchISIL = pickupBranchISIL;
	}

	public Long getReadyForPickupMaterialId() {
		return readyForPickupMaterialId;
	}

	public void setReadyForPickupMaterialId(Long readyForPickupMaterialId) {
		this.readyForPickupMaterialId = readyForPickupMaterialId;
	}

	public String getReadyForPickupMaterialItemNumber() {
		return readyForPickupMaterialItemNumber;
	}

	public void setReadyForPickupMaterialItemNumber(String readyForPickupMaterialItemNumber) {
		this.readyForPickupMaterialItemNumber = readyForPickupMaterialItemNumber;
	}

	/**
	 * Alias: getPickupBranchId and getPickupBranchISIL, and their setters, read and write the same
	 * pickupBranchISIL field.
	 */
	public String getPickupBranchId() {
		return pickupBranchISIL;
	}

	public void setPickupBranchId(String pickupBranchISIL) {
		this.pickupBranchISIL = pickupBranchISIL;
	}

	public String getLoanerNumber() {
		return loanerNumber;
	}

	public void setLoanerNumber(String loanerNumber) {
		this.loanerNumber = loanerNumber;
	}

	public Long getLoanerId() {
		return loanerId;
	}

	public void setLoanerId(Long loanerId) {
		this.loanerId = loanerId;
	}

	public Long getRecordIdDB() {
		return recordIdDB;
	}

	public void setRecordIdDB(Long recordId) {
		this.recordIdDB = recordId;
	}

	public RecordIdType getRecordIdType() {
		return recordIdType;
	}

	public void setRecordIdType(RecordIdType recordIdType) {
		this.recordIdType = recordIdType;
	}

	public String getReservationType() {
		return reservationType;
	}

	public void setReservationType(String reservationType) {
		this.reservationType = reservationType;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getDateOfInterest() {
		return dateOfInterest;
	}

	public void setDateOfInterest(String dateOfInterest) {
		this.dateOfInterest = dateOfInterest;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getQueueNumber() {
		return queueNumber;
	}

	public void setQueueNumber(Integer queueNumber) {
		this.queueNumber = queueNumber;
	}

	public LocalDate getDateOfInterestDB() {
		return dateOfInterestDB;
	}

	public void setDateOfInterestDB(LocalDate dateOfInterestDB) {
		this.dateOfInterestDB = dateOfInterestDB;
	}

	public LocalDate getReservationDateDB() {
		return reservationDateDB;
	}

	public void setReservationDateDB(LocalDate reservationDateDB) {
		this.reservationDateDB = reservationDateDB;
	}

	public LocalDate getActivationDateDB() {
		return activationDateDB;
	}

	public void setActivationDateDB(LocalDate activationDateDB) {
		this.activationDateDB = activationDateDB;
	}

	public String getPeriodicalYear() {
		return periodicalYear;
	}

	public void setPeriodicalYear(String periodicalYear) {
		this.periodicalYear = periodicalYear;
	}

	public String getPeriodicalVolume() {
		return periodicalVolume;
	}

	public void setPeriodicalVolume(String periodicalVolume) {
		this.periodicalVolume = periodicalVolume;
	}

	public String getPeriodicalNumber() {
		return periodicalNumber;
	}

	public void setPeriodicalNumber(String periodicalNumber) {
		this.periodicalNumber = periodicalNumber;
	}
}
