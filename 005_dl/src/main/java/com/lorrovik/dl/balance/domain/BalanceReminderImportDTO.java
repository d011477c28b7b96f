/*
 * CSV import row: the three export columns plus an error column.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.HasCsvLoanerNumber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BalanceReminderImportDTO extends BalanceReminderExportDTO implements HasCsvLoanerNumber {

    private String error;

    @Override
    public List<Field> orderedFieldsForCSV() {
        final List<Field> fields = new ArrayList<>();
        try {
            final Class<?> clazz = getClass();
            // The inherited fields are resolved on the superclass because getDeclaredField ignores
            // inherited members; error is added last, making it the fourth column.
            fields.add(clazz.getSuperclass().getDeclaredField("loanerNumber"));
            fields.add(clazz.getSuperclass().getDeclaredField("amountExceededDate"));
            fields.add(clazz.getSuperclass().getDeclaredField("reminderCount"));
            fields.add(clazz.getDeclaredField("error"));
            return fields;
        } catch (final NoSuchFieldException e) {
            throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
        }
    }

    public String getError() {
        return error;
    }

    public void setError(final String error) {
        this.error = error;
    }
}
