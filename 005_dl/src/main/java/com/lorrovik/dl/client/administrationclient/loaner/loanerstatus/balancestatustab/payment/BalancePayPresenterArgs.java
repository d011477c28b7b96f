/*
 * Mutable holder that carries the pay dialog's JavaFX properties from BalancePayController to the
 * presenter. Its setters store the property objects themselves, so the presenter reads and writes
 * the live controls' state through them. Each field stays null until its setter is called.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.domain.money.Money;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

public class BalancePayPresenterArgs {
	/**
	 * Money value of the pay-all amount field.
	 */
	private ObjectProperty<Money> payAllFeesFieldMoneyProperty;
	private ObjectProperty<Money> paySelectedFeesFieldMoneyProperty;
	/**
	 * Disabled state of the selected-fees field, which the controller also sets directly whenever
	 * the pay option changes.
	 */
	private BooleanProperty paySelectedFeesFieldDisableProperty;
	/**
	 * Disabled state of the pay button.
	 */
	private BooleanProperty payButtonDisableProperty;
	/**
	 * Selected state of the pay-all radio button.
	 */
	private BooleanProperty rdoPayAllSelectedProperty;
	/**
	 * Checked state of the print-receipt box; its setter and getter use the name
	 * printReceiptProperty, not the field name.
	 */
	private BooleanProperty printReceipt;

	public ObjectProperty<Money> getPayAllFeesFieldMoneyProperty() {
		return payAllFeesFieldMoneyProperty;
	}

	public void setPayAllFeesFieldMoneyProperty(ObjectProperty<Money> payAllFeesFieldMoneyProperty) {
		this.payAllFeesFieldMoneyProperty = payAllFeesFieldMoneyProperty;
	}

	public ObjectProperty<Money> getPaySelectedFeesFieldMoneyProperty() {
		return paySelectedFeesFieldMoneyProperty;
	}

	public void setPaySelectedFeesFieldMoneyProperty(ObjectProperty<Money> paySelectedFeesFieldMoneyProperty) {
		this.paySelectedFeesFieldMoneyProperty = paySelectedFeesFieldMoneyProperty;
	}

	public BooleanProperty getPaySelectedFeesFieldDisableProperty() {
		return paySelectedFeesFieldDisableProperty;
	}

	public void setPaySelectedFeesFieldDisableProperty(BooleanProperty paySelectedFeesFieldDisableProperty) {
		this.paySelectedFeesFieldDisableProperty = paySelectedFeesFieldDisableProperty;
	}

	public BooleanProperty getPayButtonDisableProperty() {
		return payButtonDisableProperty;
	}

	public void setPayButtonDisableProperty(BooleanProperty payButtonDisableProperty) {
		this.payButtonDisableProperty = payButtonDisableProperty;
	}

	/**
	 * The getter's name repeats "Property", so it does not match its setter's name, and callers
	 * must use this exact spelling.
	 */
	public BooleanProperty getRdoPayAllSelectedPropertyProperty() {
		return rdoPayAllSelectedProperty;
	}

	public void setRdoPayAllSelectedProperty(BooleanProperty rdoPayAllSelectedProperty) {
		this.rdoPayAllSelectedProperty = rdoPayAllSelectedProperty;
	}

	public void setPrintReceiptProperty(BooleanProperty printReceipt) {
		this.printReceipt = printReceipt;
	}

	public BooleanProperty getPrintReceiptProperty() {
		return this.printReceipt;
	}
}
