/*
 * Holds the data shared by every unpaid bill that notification templates read: identifiers,
 * amount, text, state, four dates and the bill's transactions. Subclasses pass all of these
 * through the constructor and add their own fields. Templates read the values through the getters,
 * and each getter's annotation carries a description and an example. Dates are stored as LocalDate
 * and returned as java.util.Date through the inherited asDate helper.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class AbstractBalanceModel extends AbstractModel {

    private String billNumber;
    private String migratedBillNumber;
    /**
     * The statement model reads this through getAmount when it sums fees and compensations, so it
     * feeds every total printed on the statement.
     */
    private double amount;
    private String text;
    private LocalDate createdDate;
    private LocalDate balanceDate;
    private LocalDate returnDate;
    private LocalDate dueDate;
    private BalanceState state;
    /**
     * Holds a private copy of the constructor's list and is only handed out read-only.
     */
    private List<BalanceTransactionModel> transactions;

    public AbstractBalanceModel(String billNumber, String migratedBillNumber, String text, double amount,
                                BalanceState state, LocalDate createdDate, LocalDate balanceDate,
                                LocalDate returnDate, LocalDate dueDate, List<BalanceTransactionModel> transactions) {
        this.billNumber = billNumber;
        this.migratedBillNumber = migratedBillNumber;
        this.text = text;
        this.amount = amount;
        this.state = state;
        this.createdDate = createdDate;
        this.balanceDate = balanceDate;
        this.returnDate = returnDate;
        this.dueDate = dueDate;
        // Copying detaches the bill from the caller's list, so later changes there do not alter
        // it. A null list makes the ArrayList constructor throw NullPointerException.
        this.transactions = new ArrayList<>(transactions);
    }

    @DocTemplateDataModel(description = "Regningsnummer", example = "10234")
    public String getBillNumber() {
        return billNumber;
    }

    @DocTemplateDataModel(description = "Gamle Regningsnummer", example = "dde43563")
    public String getMigratedBillNumber() {
        return migratedBillNumber;
    }

    @DocTemplateDataModel(description = "Regningsbeløb", example = "106.32")
    public double getAmount() {
        return amount;
    }

    @DocTemplateDataModel(description = "Mellemværendets status. Kan have følgende værdier: CREATED, SENT_TO_COLLECTION", example = "CREATED")
    public BalanceState getState() {
        return state;
    }

    @DocTemplateDataModel(description = "Mellemværendets tekst", example = "Bogen er afleveret for sent")
    public String getText() {
        return text;
    }

    @DocTemplateDataModel(description = "Mellemværendets oprettelsesdato", example = "30. oktober 2019")
    public Date getCreatedDate() {
        // Each date getter converts the stored LocalDate through asDate on every call. The
        // LocalDate field itself is never handed out.
        return asDate(createdDate);
    }

    @DocTemplateDataModel(description = "Dato for handlingen der udløste beregningen af mellemværendet. Dette kan f.eks. være når låneren afleverer eller fornyer for sent, eller når erstatningsjobbet opretter mellemværendet", example = "30. oktober 2019")
    public Date getBalanceDate() {
        return asDate(balanceDate);
    }

    @DocTemplateDataModel(description = "Materialets afleveringsfrist", example = "20. oktober 2019")
    public Date getReturnDate() {
        return asDate(returnDate);
    }

    @DocTemplateDataModel(description = "Mellemværendets betalingsfrist", example = "30. november 2019")
    public Date getDueDate() {
        return asDate(dueDate);
    }

    @DocTemplateDataModel(description = "Transaktionerne på mellemværendet", cardinality = DocTemplateDataModel.Cardinality.ONE_TO_MANY)
    public List<BalanceTransactionModel> getTransactions() {
        // Returns a read-only view of the internal copy, so templates can iterate it, but add or
        // remove throws UnsupportedOperationException.
        return Collections.unmodifiableList(transactions);
    }
}
