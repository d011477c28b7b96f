/*
 * Contract for the pay-dialog logic that BalancePayController drives. init receives the balances,
 * the view's properties and the callbacks. setPayAll follows the radio choice, and doPay is called
 * from the pay button.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.loaner.domain.LoanerStatus;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public interface BalancePayPresenter {
	List<Long> getBalanceIds();


	void doPay();

	void setPayAll(boolean payAll);

	Money getAmountToPay();

	void init(List<Balance> allBalances, List<Balance> selectedBalances, BalancePayPresenterArgs balancePayPresenterArgs, Consumer<List<Balance>> successCallback, Consumer<List<String>> validatorCallback, Supplier<LoanerStatus> loanerStatusSupplier);
}
