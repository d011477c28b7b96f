/*
 * Holds one row of a loaner-favourites CSV import as plain strings: the loaner, the list name, the
 * record id and optional periodical year, volume and number. It also carries an error message for
 * the row. orderedFieldsForCSV fixes the column order, with error last.
 */
package com.lorrovik.dl.importexport.domain;

import com.lorrovik.dl.api.HasImportError;
import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.util.List;

public class LoanerFavoritesImportDto implements OrderedCSVResult, HasImportError {

	private String loanerNumber;
	private String listName;
    private String bibliographicRecordId;
    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalNumber;
    
    /**
     * Filled only when the row fails; it is also written out as the final CSV column.
     */
    private String error;
	
	@Override
	public List<Field> orderedFieldsForCSV() {
		// The strings must match the field names declared above exactly, since they are resolved
		// to Field objects. Renaming a field without changing its string here breaks the column
		// list.
		return orderedFields("loanerNumber","listName", "bibliographicRecordId", "periodicalYear", "periodicalVolume",
                             "periodicalNumber", "error");
	}

	public void setLoanerNumber(String loanerNumber) {
	    this.loanerNumber = loanerNumber;
    }

    public String getLoanerNumber() {
	    return loanerNumber;
    }

	public String getBibliographicRecordId() {
		return bibliographicRecordId;
	}

	public void setBibliographicRecordId(String bibliographicRecordId) {
		this.bibliographicRecordId = bibliographicRecordId;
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

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    

}
