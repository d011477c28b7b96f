/*
 * Input contract for creating one balance: loaner, texts, balance date and material loans.
 */
package com.lorrovik.dl.balancebll.api;

import java.time.LocalDate;
import java.util.List;

public interface BalanceToCreate {

    Long getLoanerId();

    String getText();

    String getNote();

    LocalDate getBalanceDate();

    List<BalanceMaterialLoan> getBalanceMaterialLoans();

}
