/*
 * Represents one transaction on a bill for templates: its id, type, amount, optional VAT
 * information, optional parent transaction id and creation date. Every field is final and set once
 * in the constructor. Each getter returns its field, and the date getter converts the date to
 * java.util.Date.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.balance.domain.BalanceTransactionType;
import com.lorrovik.dl.template.model.DocTemplateDataModel;
import com.lorrovik.dl.template.model.VatInformationModel;

import java.time.LocalDate;
import java.util.Date;

public class BalanceTransactionModel extends AbstractModel {

    private final Long transactionId;
    private final BalanceTransactionType type;
    private final double amount;
    private final VatInformationModel vatInformation;
    /**
     * The field is a boxed Long so that it can be null for a transaction with no parent.
     */
    private final Long parentTransactionId;
    private final LocalDate createdDate;

    public BalanceTransactionModel(Long transactionId, BalanceTransactionType type,
                                   double amount, VatInformationModel vatInformation,
                                   Long parentTransactionId, LocalDate createdDate) {
        this.transactionId = transactionId;
        this.type = type;
        this.amount = amount;
        this.vatInformation = vatInformation;
        this.parentTransactionId = parentTransactionId;
        this.createdDate = createdDate;
    }

    @DocTemplateDataModel(description = "Id for transaktionen", example = "1")
    public Long getTransactionId() {
        return transactionId;
    }

    @DocTemplateDataModel(description = "Transaktionstypen. Kan have følgende værdier: CREATION, REDUCTION, CANCELLATION, PAYMENT, PAYMENT_REDUCTION, REIMBURSEMENT, WRITE_OFF, WRITE_OFF_REDUCTION", example = "CREATION")
    public BalanceTransactionType getType() {
        return type;
    }

    @DocTemplateDataModel(description = "Transaktionsbeløb", example = "106.32")
    public double getAmount() {
        // This is the amount of this transaction alone. The bill's own amount is passed separately
        // into the bill model and is not computed from its transactions.
        return amount;
    }

    @DocTemplateDataModel(description = "Momsinformation for transaktionen", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public VatInformationModel getVatInformation() {
        return vatInformation;
    }

    @DocTemplateDataModel(description = "Id for hovedtransaktionen som denne transaktionen tilhører. Denne er kun sat for transaktionstyperne 'PAYMENT_REDUCTION' eller 'WRITE_OFF_REDUCTION'", example = "1")
    public Long getParentTransactionId() {
        return parentTransactionId;
    }

    @DocTemplateDataModel(description = "Transaktionens oprettelsesdato", example = "20. september 2019")
    public Date getCreatedDate() {
        // The date is converted through the inherited asDate helper on each call.
        return asDate(createdDate);
    }
}
