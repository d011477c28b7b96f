/*
 * Mutable carrier pairing a balance with an amount paid and an optional VAT value.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;

public class PaymentInfo extends POJO {
	private Balance balance;
	private Money amountPaid;
	private Vat vat;

	public PaymentInfo() {
	}

	/**
	 * The amount goes through Money.orZero, while setAmountPaid below stores whatever it is given,
	 * including null.
	 */
	public PaymentInfo(Balance balance, Money amountPaid) {
		this.balance = balance;
		this.amountPaid = Money.orZero(amountPaid);
	}

	/**
	 * Reuses the two-argument constructor so the amount gets the same orZero treatment before the
	 * VAT is set.
	 */
	public PaymentInfo(Balance balance, Money amountPaid, Vat vat) {
		this(balance, amountPaid);
		this.vat = vat;
	}

	public void setBalance(Balance balance) {
		this.balance = balance;
	}

	public Balance getBalance() {
		return balance;
	}

	public void setAmountPaid(Money amount) {
		this.amountPaid = amount;
	}

	public Money getAmountPaid() {
		return amountPaid;
	}

	public void setVat(Vat vat) {
		this.vat = vat;
	}

	public Vat getVat() {
		return vat;
	}
}
