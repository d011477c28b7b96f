/*
 * Adds to the shared bill data the material loan a compensation was charged for, which the
 * annotation allows to be absent.
 */
package com.lorrovik.dl.api.notification.datamodel.balancestatement;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.template.model.DocTemplateDataModel;

import java.time.LocalDate;
import java.util.List;

public class CompensationBalanceModel extends AbstractBalanceModel {

    /**
     * Holds a single loan, stored as given and possibly null.
     */
    private MaterialLoanModel materialLoan;

    public CompensationBalanceModel(String billNumber, String migratedBillNumber, String text, Double amount,
                                    BalanceState state, LocalDate createdDate, LocalDate balanceDate,
                                    LocalDate returnDate, LocalDate dueDate, MaterialLoanModel materialLoan,
                                    List<BalanceTransactionModel> transactions) {
        // The boxed amount is unboxed to the parent's double parameter, so a null amount throws
        // NullPointerException before any field is set.
        super(billNumber, migratedBillNumber, text, amount, state, createdDate, balanceDate, returnDate, dueDate, transactions);
        this.materialLoan = materialLoan;
    }

    @DocTemplateDataModel(description = "Materialelånet der er udskrevet erstatning for", cardinality = DocTemplateDataModel.Cardinality.ZERO_TO_ONE)
    public MaterialLoanModel getMaterialLoan() {
        return materialLoan;
    }
}
