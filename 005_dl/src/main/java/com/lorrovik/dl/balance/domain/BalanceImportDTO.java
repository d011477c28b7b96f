/*
 * Row for CSV import: it reuses the export columns of BalanceExportDTO in the same order and
 * appends an error column, so a row that is read back can carry its own error message.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.HasCsvLoanerNumber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BalanceImportDTO extends BalanceExportDTO implements HasCsvLoanerNumber {

  private String error;

  @Override
  public List<Field> orderedFieldsForCSV() {
    List<Field> fields = new ArrayList<>();
    try {
      Class clazz = this.getClass();
      // The inherited fields are looked up on getSuperclass, relative to the runtime class, so
      // this resolves only while that class is BalanceImportDTO itself. The first thirteen columns
      // mirror the export order, and error comes last, declared here.
      fields.add(clazz.getSuperclass().getDeclaredField("balanceNumber"));
      fields.add(clazz.getSuperclass().getDeclaredField("loanerNumber"));
      fields.add(clazz.getSuperclass().getDeclaredField("balanceType"));
      fields.add(clazz.getSuperclass().getDeclaredField("balanceDate"));
      fields.add(clazz.getSuperclass().getDeclaredField("dueDate"));
      fields.add(clazz.getSuperclass().getDeclaredField("returnDate"));
      fields.add(clazz.getSuperclass().getDeclaredField("originalAmount"));
      fields.add(clazz.getSuperclass().getDeclaredField("paidAmount"));
      fields.add(clazz.getSuperclass().getDeclaredField("state"));
      fields.add(clazz.getSuperclass().getDeclaredField("itemNumber"));
      fields.add(clazz.getSuperclass().getDeclaredField("feeType"));
      fields.add(clazz.getSuperclass().getDeclaredField("internalNote"));
      fields.add(clazz.getSuperclass().getDeclaredField("vatRate"));
      fields.add(clazz.getDeclaredField("error"));
      return fields;
    } catch (NoSuchFieldException e) {
      throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
    }
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }
}
