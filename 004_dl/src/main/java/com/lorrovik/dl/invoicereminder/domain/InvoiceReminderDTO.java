/*
 * Mutable holder for one invoice reminder: agency, reminder number, supplier CVR, total charge,
 * the invoice numbers it covers and an account number. All fields are set and read through plain
 * accessors, and only the invoice number list gets special handling.
 */
package com.lorrovik.dl.invoicereminder.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.money.Money;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvoiceReminderDTO {

    private AgencyId agencyId;
    private String reminderNumber;
    private String supplierCvr;
    private Money chargeTotalAmount;
    /**
     * Starts as an empty list, so the getter returns an empty list before any setter call rather
     * than null.
     */
    private List<String> invoiceNumbers = new ArrayList<>();
    private String accountNumber;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Accessor names say "InvoiceReminderNumber" but read and write the reminderNumber field.
     */
    public String getInvoiceReminderNumber() {
        return reminderNumber;
    }

    public void setInvoiceReminderNumber(String invoiceReminderNumber) {
        this.reminderNumber = invoiceReminderNumber;
    }

    public Money getChargeTotalAmount() {
        return chargeTotalAmount;
    }

    public void setChargeTotalAmount(Money chargeTotalAmount) {
        this.chargeTotalAmount = chargeTotalAmount;
    }

    public String getSupplierCvr() {
        return supplierCvr;
    }

    public void setSupplierCvr(String supplierCvr) {
        this.supplierCvr = supplierCvr;
    }

    public List<String> getInvoiceNumbers() {
        return Collections.unmodifiableList(invoiceNumbers);
    }

    public void setInvoiceNumbers(List<String> invoiceNumbers) {
        // Wraps the caller's list in a read-only view without copying it, so later changes the
        // caller makes to that list still show through; a null argument makes
        // Collections.unmodifiableList throw NullPointerException.
        this.invoiceNumbers = Collections.unmodifiableList(invoiceNumbers);
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

}
