/*
 * Describes one returned material on a check-in receipt. It holds the wrapped bibliographic
 * record, the item number, and the due, returned and loan times. The date getters convert
 * java.time values to java.util.Date at the JVM's default zone. The full constructor wraps raw
 * record data with a locale. The short one takes a ready record model and sets only the item
 * number and returned date.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.bibliographicrecord.domain.BasicBibliographicRecordModelData;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

public class CheckinReceiptMaterialPrintModel implements TemplateDataModel {
    private BasicBibliographicRecordModel bibliographicRecord;
    private LocalDate returnDate;
    private LocalDate returnedDate;
    private LocalDateTime loanedTime;
    private String itemNumber;
    private String periodicalName;

    public CheckinReceiptMaterialPrintModel(final BasicBibliographicRecordModelData bibliographicRecord, final LocalDate returnDate, final LocalDate returnedDate, final LocalDateTime loanedTime, final String itemNumber, final String periodicalName, final Locale locale) {
        // Wraps the raw record data together with the locale into the model the template reads.
        this.bibliographicRecord = new BasicBibliographicRecordModel(bibliographicRecord, locale);
        this.returnDate = returnDate;
        this.returnedDate = returnedDate;
        this.loanedTime = loanedTime;
        this.itemNumber = itemNumber;
        this.periodicalName = periodicalName;
    }

    /**
     * This constructor leaves returnDate, loanedTime and periodicalName unset. Their getters then
     * return null, and the two date getters do so through their null checks.
     */
    public CheckinReceiptMaterialPrintModel(final BasicBibliographicRecordModel bibliographicRecord,  final String itemNumber, final LocalDate returnedDate) {
        this.bibliographicRecord = bibliographicRecord;
        this.itemNumber = itemNumber;
        this.returnedDate = returnedDate;
    }

    @DocTemplateDataModel(description = "Den bibliografiske post for det materiale som er afleveret")
    public BasicBibliographicRecordModel getBibliographicRecord() {
        return bibliographicRecord;
    }

    @DocTemplateDataModel(
            description = "Materialets afleveringsfrist",
            example = "17. maj 2015"
    )
    public Date getReturnDate() {
        // The conversion uses midnight of that day in the JVM's default zone. Running under a
        // different zone shifts the resulting instant but not the calendar day.
        return returnDate == null ? null : Date.from(returnDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(
            description = "Materialets afleveringsdato",
            example = "17. maj 2015"
    )
    public Date getReturnedDate() {
        // There is no null check here. Both constructors assign returnedDate from their argument.
        return Date.from(returnedDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(
            description = "Materialets udlånsdato",
            example = "17. april 2015"
    )
    public Date getLoanedTime() {
        // atZone keeps the local wall-clock time and turns it into an instant using the default
        // zone.
        return loanedTime == null ? null : Date.from(loanedTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    @DocTemplateDataModel(
            description = "Materialets materialenummer",
            example = "123456789"
    )
    public String getItemNumber() {
        return itemNumber;
    }

    @DocTemplateDataModel(
            description = "Udgave",
            example = "Vol. 6 Nr. 0 År 2015"
    )
    public String getPeriodicalName() {
        return periodicalName;
    }
}
