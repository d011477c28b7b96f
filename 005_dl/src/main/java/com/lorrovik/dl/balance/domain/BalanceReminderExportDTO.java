/*
 * Row of the balance reminder CSV export. The export query in BalanceReminderCounterEntity builds
 * it through the three-argument constructor, which turns the date into dd-MM-yyyy text.
 * orderedFieldsForCSV then fixes the columns as loanerNumber, amountExceededDate, reminderCount;
 * loanerId and localAmountExceededDate travel with the row but are not exported.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.OrderedCSVResult;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BalanceReminderExportDTO implements OrderedCSVResult {

    private String loanerNumber;
    private String amountExceededDate;
    private Long reminderCount;
    private Long loanerId;

    private LocalDate localAmountExceededDate;

    /**
     * DateTimeFormatter is immutable, so one static instance serves all objects and threads.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * Leaves loanerNumber and localAmountExceededDate null; a null date makes format throw
     * NullPointerException.
     */
    public BalanceReminderExportDTO(final Long loanerId, final LocalDate amountExceededDate, final Long reminderCount) {
        this.loanerId = loanerId;
        this.reminderCount = reminderCount;
        this.amountExceededDate = amountExceededDate.format(dateTimeFormatter);
    }

    /**
     * Also the constructor that BalanceReminderImportDTO's implicit default constructor calls.
     */
    public BalanceReminderExportDTO() {
    }

    @Override
    public List<Field> orderedFieldsForCSV() {
        final List<Field> fields = new ArrayList<>();
        try {
            // getDeclaredField sees only fields declared on the exact runtime class, so on a
            // subclass instance these lookups would fail; BalanceReminderImportDTO overrides the
            // method and looks them up on its superclass. A renamed field shows up only at run
            // time, as UnsupportedOperationException.
            final Class<?> clazz = getClass();
            fields.add(clazz.getDeclaredField("loanerNumber"));
            fields.add(clazz.getDeclaredField("amountExceededDate"));
            fields.add(clazz.getDeclaredField("reminderCount"));
            return fields;
        } catch (final NoSuchFieldException e) {
            throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
        }

    }

    public String getAmountExceededDate() {
        return amountExceededDate;
    }

    public void setAmountExceededDate(final String amountExceededDate) {
        this.amountExceededDate = amountExceededDate;
    }

    public Long getReminderCount() {
        return reminderCount;
    }

    public void setReminderCount(final Long reminderCount) {
        this.reminderCount = reminderCount;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(final String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public LocalDate getLocalAmountExceededDate() {
        return localAmountExceededDate;
    }

    public void setLocalAmountExceededDate(final LocalDate localAmountExceededDate) {
        this.localAmountExceededDate = localAmountExceededDate;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(final Long loanerId) {
        this.loanerId = loanerId;
    }
}
