/*
 * Read-only input for creating a fee balance: the amount, fee type and VAT, added to
 * BalanceToCreate's fields.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;

public interface BalanceFeeToCreate extends BalanceToCreate {

    Money getFee();

    FeeType getFeeType();

    Vat getVat();
}
