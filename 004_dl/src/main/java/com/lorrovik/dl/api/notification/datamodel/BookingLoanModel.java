/*
 * Describes one loaned item on a booking by its item number and its loan and return dates,
 * converting the dates from LocalDate to java.util.Date at construction. Unlike the notification
 * models, it implements TemplateDataModel directly and takes no agency.
 */
package com.lorrovik.dl.api.notification.datamodel;

import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class BookingLoanModel implements TemplateDataModel {

    private final String itemNumber;
    private final Date loanDate;
    private final Date returnDate;

    public BookingLoanModel(String itemNumber, LocalDate loanDate, LocalDate returnDate) {
        this.itemNumber = itemNumber;
        this.loanDate = toDate(loanDate);
        this.returnDate = toDate(returnDate);
    }

    @DocTemplateDataModel(description = "Materialenummer på det udlånte materiale", example = "123456789")
    public String getItemNumber() {
        return itemNumber;
    }

    @DocTemplateDataModel(description = "Dato for udlånet", example = "01. januar 2025")
    public Date getLoanDate() {
        // Date is mutable, so each call returns a fresh copy and callers cannot change the stored
        // value.
        return loanDate == null ? null : new Date(loanDate.getTime());
    }

    @DocTemplateDataModel(description = "Afleveringsdato for udlånet", example = "31. januar 2025")
    public Date getReturnDate() {
        return returnDate == null ? null : new Date(returnDate.getTime());
    }

    private static Date toDate(LocalDate localDate) {
        // Uses midnight in the JVM's default zone, so the stored instant depends on that zone:
        // 2025-01-01 at UTC+1 becomes 2024-12-31T23:00Z.
        return localDate == null ? null : Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
