/*
 * Flat row for exporting balances to CSV. The constructor turns domain values (numeric ids,
 * LocalDate, Money, enums, Vat) into strings and plain numbers. orderedFieldsForCSV then names,
 * through reflection, the fields that form the columns and their order. loanerId, balanceId,
 * materialIds and the three LocalDate fields are reachable only through getters and setters and
 * are not among those columns. loanerNumber and itemNumber are never set by the constructor and
 * stay null until their setters are called.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.OrderedCSVResult;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class BalanceExportDTO implements OrderedCSVResult {

  private String balanceNumber;
  private String loanerNumber;
  private Long loanerId;
  private String balanceType;
  private String balanceDate;
  private String dueDate;
  private String returnDate;
  private BigDecimal originalAmount;
  private BigDecimal paidAmount;
  private String state;
  private Long balanceId;
  private List<Long> materialIds;
  private String itemNumber;
  private String feeType;
  private String internalNote;
  private Integer vatRate;

  /**
   * LocalDate versions of the three dates, filled only through setters; the constructor fills the
   * formatted String fields instead and leaves these null.
   */
  private LocalDate localBalanceDate;
  private LocalDate localDueDate;
  private LocalDate localReturnDate;

  /**
   * Two-digit day, two-digit month and four-digit year joined by hyphens; DateTimeFormatter is
   * immutable, so one static instance serves every row.
   */
  private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");

  /**
   * Note the parameter order: paidAmount (Money) comes before originalAmount (BigDecimal).
   * balanceNumber, balanceDate, dueDate and state are dereferenced without checks, so null for any
   * of them throws NullPointerException.
   */
  public BalanceExportDTO(Long balanceNumber, Long loanerId, String balanceType, LocalDate balanceDate, LocalDate dueDate, LocalDate returnDate,
                          Money paidAmount, BigDecimal originalAmount, BalanceState state, Long balanceId,
                          FeeType feeType, String internalNote, Vat vatRate) {
    this.balanceNumber = balanceNumber.toString();
    this.loanerId = loanerId;
    this.balanceType = balanceType;
    this.balanceDate = balanceDate.format(dateTimeFormatter);
    this.dueDate = dueDate.format(dateTimeFormatter);
    // A missing return date becomes an empty string, while the other optional values below stay
    // null.
    this.returnDate = returnDate != null ? returnDate.format(dateTimeFormatter): "";
    this.originalAmount = originalAmount;
    // Money is unwrapped to its BigDecimal, so the column holds a plain number rather than a Money
    // object.
    this.paidAmount = paidAmount != null ? paidAmount.value() : null;
    this.state = state.name();
    this.balanceId = balanceId;
    this.feeType = feeType != null ? feeType.name() : null;
    this.internalNote = internalNote;
    // Vat is reduced to its Integer value to match the Integer type of the field.
    this.vatRate = vatRate != null ? vatRate.value() : null;
  }

  // default constructor needed for subclass
  public BalanceExportDTO() {
  }

  /**
   * The order of the add calls is the column order. getDeclaredField only sees fields declared on
   * the exact runtime class, which is why BalanceImportDTO overrides this method and looks up
   * these names on its superclass.
   */
  public List<Field> orderedFieldsForCSV() {
    List<Field> fields = new ArrayList<>();
    try {
      Class clazz = this.getClass();
      fields.add(clazz.getDeclaredField("balanceNumber"));
      fields.add(clazz.getDeclaredField("loanerNumber"));
      fields.add(clazz.getDeclaredField("balanceType"));
      fields.add(clazz.getDeclaredField("balanceDate"));
      fields.add(clazz.getDeclaredField("dueDate"));
      fields.add(clazz.getDeclaredField("returnDate"));
      fields.add(clazz.getDeclaredField("originalAmount"));
      fields.add(clazz.getDeclaredField("paidAmount"));
      fields.add(clazz.getDeclaredField("state"));
      fields.add(clazz.getDeclaredField("itemNumber"));
      fields.add(clazz.getDeclaredField("feeType"));
      fields.add(clazz.getDeclaredField("internalNote"));
      fields.add(clazz.getDeclaredField("vatRate"));
      return fields;
    } catch (NoSuchFieldException e) {
      // An unknown name means the list and the field declarations disagree; the checked exception
      // is rethrown unchecked with the cause attached.
      throw new UnsupportedOperationException("Non existing field found when trying to construct ordered fields list for CSV", e);
    }
  }

  public String getBalanceNumber() {
    return balanceNumber;
  }

  public void setBalanceNumber(String balanceNumber) {
    this.balanceNumber = balanceNumber;
  }

  public String getLoanerNumber() {
    return loanerNumber;
  }

  public void setLoanerNumber(String loanerNumber) {
    this.loanerNumber = loanerNumber;
  }

  public String getBalanceType() {
    return balanceType;
  }

  public void setBalanceType(String balanceType) {
    this.balanceType = balanceType;
  }

  public String getBalanceDate() {
    return balanceDate;
  }

  public void setBalanceDate(String balanceDate) {
    this.balanceDate = balanceDate;
  }

  public String getDueDate() {
    return dueDate;
  }

  public void setDueDate(String dueDate) {
    this.dueDate = dueDate;
  }

  public String getReturnDate() {
    return returnDate;
  }

  public void setReturnDate(String returnDate) {
    this.returnDate = returnDate;
  }

  public BigDecimal getOriginalAmount() {
    return originalAmount;
  }

  public void setOriginalAmount(BigDecimal originalAmount) {
    this.originalAmount = originalAmount;
  }

  public BigDecimal getPaidAmount() {
    return paidAmount;
  }

  public void setPaidAmount(BigDecimal paidAmount) {
    this.paidAmount = paidAmount;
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

  public LocalDate getLocalBalanceDate() {
    return localBalanceDate;
  }

  public void setLocalBalanceDate(LocalDate localBalanceDate) {
    this.localBalanceDate = localBalanceDate;
  }

  public LocalDate getLocalDueDate() {
    return localDueDate;
  }

  public void setLocalDueDate(LocalDate localDueDate) {
    this.localDueDate = localDueDate;
  }

  public LocalDate getLocalReturnDate() {
    return localReturnDate;
  }

  public void setLocalReturnDate(LocalDate localReturnDate) {
    this.localReturnDate = localReturnDate;
  }

  public List<Long> getMaterialIds() {
    return materialIds;
  }

  public void setMaterialIds(List<Long> materialIds) {
    this.materialIds = materialIds;
  }

  public void setItemNumber(String itemNumber) {
    this.itemNumber = itemNumber;
  }

  public String getItemNumber() {
    return itemNumber;
  }

  public Long getBalanceId() {
    return balanceId;
  }

  public void setBalanceId(Long balanceId) {
    this.balanceId = balanceId;
  }
  public String getFeeType() {
    return feeType;
  }

  public void setFeeType(String feeType) {
    this.feeType = feeType;
  }

  public String getInternalNote() {
    return internalNote;
  }

  public void setInternalNote(String internalNote) {
    this.internalNote = internalNote;
  }

  public Integer getVatRate(){return vatRate;}

  public void setVatRate(Integer vatRate){this.vatRate = vatRate;}
}
