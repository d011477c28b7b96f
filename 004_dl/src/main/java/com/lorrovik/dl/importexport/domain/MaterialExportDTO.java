/*
 * Flattens one material (item) row into text columns for CSV export. The full constructor takes
 * the database id and typed values. It stores the id in recordIdDB and turns the acquisition date
 * and replacement cost into display strings, so every exported column except recordIdType is a
 * String. recordId and recordIdType are not set by any constructor and must be filled through
 * setters before export. orderedFieldsForCSV fixes which fields become columns and in what order.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class MaterialExportDTO implements OrderedCSVResult {

    /**
     * Shared by every instance and public, so other code can parse or format the same
     * day-month-year text. The pattern keeps only the date: a LocalDateTime on the fifth of March
     * at 14:30 formats as 05-03 followed by the four-digit year, and the time is dropped.
     */
    public static final DateTimeFormatter acquisitionDateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * Text form of the record id as it appears in the CSV; it is distinct from the numeric
     * recordIdDB below.
     */
    private String            recordId;
    private RecordIdType      recordIdType;
    /**
     * Database key of the record. It is set by the full constructor but not listed in
     * orderedFieldsForCSV, so it never appears as a column.
     */
    private Long              recordIdDB;
    private String            itemNumber;
    private String            branchShortName;
    private String            departmentShortName;
    private String            sectionShortName;
    private String            locationShortName;
    private String            sublocationShortName;
    private String            materialGroupName;
    private String            state;
    private String            periodicalYear;
    private String            periodicalVolume;
    private String            periodicalNumber;
    private String            themeName;
    private String            acquisitionDate;
    private String            replacementCost;
    
    
    /**
     * The parameter named recordId is the numeric database key and goes into recordIdDB, not into
     * the String recordId column. Callers therefore still need setRecordId and setRecordIdType
     * afterwards.
     */
    public MaterialExportDTO(Long recordId, String itemNumber, String branchShortName, String departmentShortName,
            String sectionShortName, String locationShortName, String sublocationShortName, String materialGroupName,
            String state, String periodicalYear, String periodicalVolume, String periodicalNumber, 
            String themeName, LocalDateTime acquisitionDate, BigDecimal replacementCost) {
        this.recordIdDB = recordId;
        this.itemNumber = itemNumber;
        this.branchShortName = branchShortName;
        this.departmentShortName = departmentShortName;
        this.sectionShortName = sectionShortName;
        this.locationShortName = locationShortName;
        this.sublocationShortName = sublocationShortName;
        this.materialGroupName = materialGroupName;
        this.state = state;
        this.periodicalYear = periodicalYear;
        this.periodicalVolume = periodicalVolume;
        this.periodicalNumber = periodicalNumber;
        this.themeName = themeName;
        // A null date becomes an empty string rather than null, so the CSV cell is blank instead
        // of depending on how a null is written.
        this.acquisitionDate = (acquisitionDate != null ? acquisitionDate.format(acquisitionDateFormat) : "");
        // toPlainString avoids exponent notation and keeps the scale. For example, new
        // BigDecimal("1E+3") gives "1000" instead of "1E+3", and 12.50 stays "12.50". A null cost
        // becomes an empty string.
        this.replacementCost = (replacementCost != null ? replacementCost.toPlainString() : "");
				
	}
    /**
     * Leaves every field null, for code that fills the object through setters.
     */
    public MaterialExportDTO() {
	}
	@Override
    public List<Field> orderedFieldsForCSV() {
        // Sixteen columns, recordId first and replacementCost last; recordIdDB is deliberately
        // absent. MaterialImportDto repeats this list with error added, so a change here must be
        // mirrored there.
        return orderedFields("recordId", "recordIdType", "itemNumber", "branchShortName", "departmentShortName", "sectionShortName", "locationShortName", "sublocationShortName",
                             "materialGroupName", "state", "periodicalYear", "periodicalVolume", "periodicalNumber", "themeName", "acquisitionDate", "replacementCost");
    }

    public String getSectionShortName() {
        return sectionShortName;
    }

    public void setSectionShortName(String sectionShortName) {
        this.sectionShortName = sectionShortName;
    }


    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public RecordIdType getRecordIdType() {
        return recordIdType;
    }

    public void setRecordIdType(RecordIdType recordIdType) {
        this.recordIdType = recordIdType;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getBranchShortName() {
        return branchShortName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public String getDepartmentShortName() {
        return departmentShortName;
    }

    public void setDepartmentShortName(String departmentShortName) {
        this.departmentShortName = departmentShortName;
    }

    public String getLocationShortName() {
        return locationShortName;
    }

    public void setLocationShortName(String locationShortName) {
        this.locationShortName = locationShortName;
    }

    public String getSublocationShortName() {
        return sublocationShortName;
    }

    public void setSublocationShortName(String sublocationShortName) {
        this.sublocationShortName = sublocationShortName;
    }

    public String getMaterialGroupName() {
        return materialGroupName;
    }

    public void setMaterialGroupName(String materialGroupName) {
        this.materialGroupName = materialGroupName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getRecordIdDB() {
        return recordIdDB;
    }

    public void setRecordIdDB(Long recordIdDB) {
        this.recordIdDB = recordIdDB;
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

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getAcquisitionDate() {
        return acquisitionDate;
    }

    /**
     * Takes text as is; unlike the constructor, no formatting is applied, so the caller decides
     * the date layout.
     */
    public void setAcquisitionDate(String acquisitionDate) {
        this.acquisitionDate = acquisitionDate;
    }

    public String getReplacementCost() {
        return replacementCost;
    }

    /**
     * Stores the string unchanged, without the plain-notation conversion the constructor applies.
     */
    public void setReplacementCost(String replacementCost) {
        this.replacementCost = replacementCost;
    }


}
