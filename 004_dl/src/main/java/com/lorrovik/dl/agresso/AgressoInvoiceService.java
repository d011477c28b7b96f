/*
 * Declares lookups for an invoice's number, dates and reminder state, and for the external debtor
 * system id of each of a set of balance ids. AgressoInvoiceInfo turns the raw reminder code into
 * an AgressoInvoiceReminderLevel when it is built, so callers only ever see the enum and never the
 * code.
 */
package com.lorrovik.dl.agresso;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public interface AgressoInvoiceService {

  AgressoInvoiceInfo getInvoiceInfo(Long invoiceId);

  Map<Long, String> getExternalDebtorSystemIdByBalanceId(Set<Long> balanceIds);

  class AgressoInvoiceInfo {
    private final String invoiceNumber;
    private final LocalDate invoiceDate;
    private final AgressoInvoiceReminderLevel reminderLevel;
    private final LocalDate latestReminderDate;
    private final LocalDateTime createdTime;

    public AgressoInvoiceInfo(String invoiceNumber, LocalDate invoiceDate, String reminderLevel, LocalDate latestReminderDate, LocalDateTime createdTime) {
      this.invoiceNumber = invoiceNumber;
      this.invoiceDate = invoiceDate;
      // An unknown or null code does not fail here; it becomes UNKNOWN, so "3" gives UNKNOWN.
      this.reminderLevel = AgressoInvoiceReminderLevel.fromCode(reminderLevel);
      this.latestReminderDate = latestReminderDate;
      this.createdTime = createdTime;
    }

    public String getInvoiceNumber() {
      return invoiceNumber;
    }

    public LocalDate getInvoiceDate() {
      return invoiceDate;
    }

    public AgressoInvoiceReminderLevel getReminderLevel() {
      return reminderLevel;
    }

    public LocalDate getLatestReminderDate() {
      return latestReminderDate;
    }

    public LocalDateTime getCreatedTime() {
      return createdTime;
    }
  }

  enum AgressoInvoiceReminderLevel {
    FIRST_REMINDER("1"),
    SECOND_REMINDER("2"),
    SENT_TO_COLLECTION("I"),
    SENT_TO_COLLECTION_FOLLOW_UP("9"),
    /**
     * UNKNOWN has a null code and is only the fallback of fromCode; it is never matched by code.
     */
    UNKNOWN(null);

    private final String code;

    AgressoInvoiceReminderLevel(String code) {
      this.code = code;
    }

    public String getCode() {
      return code;
    }

    public static AgressoInvoiceReminderLevel fromCode(String code) {
      // Checks every level except UNKNOWN, comparing codes exactly with Objects.equals. "I" gives
      // SENT_TO_COLLECTION, but "i" matches nothing and gives UNKNOWN. A null code matches none of
      // the non-null codes and also gives UNKNOWN.
      return EnumSet.complementOf(EnumSet.of(UNKNOWN)).stream()
          .filter(v -> Objects.equals(v.code, code))
          .findFirst()
          .orElse(UNKNOWN);
    }
  }
}
