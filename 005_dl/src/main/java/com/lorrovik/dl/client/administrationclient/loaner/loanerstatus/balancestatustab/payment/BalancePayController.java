/*
 * Controller for the pay-balances dialog; it loads its view from FXML and leaves the payment logic
 * to an injected presenter. init must run before the buttons are used. It passes the balances,
 * callbacks and a bundle of the view's properties to the presenter, and stores the cancel
 * callback. It also preselects a payment option and sets the receipt checkbox from persisted
 * client state. After that, the pay button calls the presenter's doPay, cancel calls the stored
 * callback, and presenter validation errors appear on the selected-fees field.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.payment;

import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import jakarta.inject.Inject;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;

@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/payment/BalancePayView.fxml")
public class BalancePayController implements FbsComponent<BorderPane> {

	@Inject
	private BalancePayPresenter presenter;
    @Inject
    private PersistentClientState persistentClientState;

	@FXML
	private BorderPane root;
	@FXML
	protected MoneyTextField payCheckedFeesField;
	@FXML
	protected MoneyTextField payAllFeesField;
	@FXML
	protected ToggleGroup payOptionGroup;
	@FXML
	protected RadioButton rdoPaySelected;
	@FXML
	protected RadioButton rdoPayAll;
	@FXML
	private CheckBox printReceiptCheckBox;
	@FXML
	protected Button payButton;
	@FXML
	protected Label title;

	/**
	 * Set by init; onCancel calls it with null, since a Consumer of Void carries no value.
	 */
	protected Consumer<Void> cancelCallback;

	@Override
	public BorderPane getRoot() {
		return root;
	}

	@FXML
	public void onCancel() {
		cancelCallback.accept(null);
	}

	@FXML
	public void onPay() {
		presenter.doPay();
	}

	/**
	 * All errors the presenter reports are shown on the selected-fees amount field, whichever pay
	 * option is active.
	 */
	private void validatorCallback(List<String> errors) {
		Handlers.defaultErrorHandler(payCheckedFeesField).accept(errors);
	}

	public void init(List<Balance> allBalances, List<Balance> selectedBalances, Consumer<List<Balance>> successCallback, Consumer<Void> cancelCallback, Supplier<LoanerStatus> loanerStatusSupplier) {
		this.presenter.init(allBalances, selectedBalances, createBalancePayPresenterArgs(), successCallback, this::validatorCallback, loanerStatusSupplier);
		this.cancelCallback = cancelCallback;
		setupPaymentRadioButtons();
		setupReceiptPrinting();

		title.textProperty().setValue(Translations.translate("desk.loaner.balance.pay.caption"));

		FxUtils.applyFocus(root);
	}

	/**
	 * The presenter receives the controls' properties rather than the controls. Through them it
	 * reads and drives the amounts, the disabled states, the pay-all choice and receipt printing.
	 */
	private BalancePayPresenterArgs createBalancePayPresenterArgs() {
		BalancePayPresenterArgs args = new BalancePayPresenterArgs();
		args.setPayAllFeesFieldMoneyProperty(this.payAllFeesField.moneyProperty());
		args.setPaySelectedFeesFieldMoneyProperty(this.payCheckedFeesField.moneyProperty());
		args.setPaySelectedFeesFieldDisableProperty(this.payCheckedFeesField.disableProperty());
		args.setPayButtonDisableProperty(this.payButton.disableProperty());
		args.setRdoPayAllSelectedProperty(this.rdoPayAll.selectedProperty());
		args.setPrintReceiptProperty(this.printReceiptCheckBox.selectedProperty());
		return args;
	}

	private void setupPaymentRadioButtons() {
		// Selects the first toggle that is not disabled and deselects the remaining enabled ones,
		// leaving disabled toggles untouched. For example, with pay-selected disabled and pay-all
		// enabled, pay-all ends up selected. The listener is added only after this loop, so this
		// initial selection neither calls setPayAll nor disables the field.
		boolean first = true;
		for (Toggle t : this.payOptionGroup.getToggles()) {
			if (!((RadioButton) t).disableProperty().get()) {
				t.setSelected(first);
				first = false;
			}
		}
		this.payOptionGroup.selectedToggleProperty().addListener((observable, oldToggle, newToggle) -> {
			// Pay-all is recognised only by its FXML id, and any other selected toggle counts as
			// pay-selected. The selected-fees field is disabled while pay-all is chosen.
			boolean isPayAll = "pay-all".equals(((RadioButton) newToggle).getId());
			this.payCheckedFeesField.disableProperty().set(isPayAll);
			this.presenter.setPayAll(isPayAll);
			FxUtils.applyFocus(root);
		});
	}

    private void setupReceiptPrinting() {
        // The checkbox starts from the persisted receipt-printing setting, and the presenter reads
        // it through the args bundle.
        boolean defaultPrinterConfigured = persistentClientState.isPaymentReceiptPrintingEnabled();

        this.printReceiptCheckBox.setSelected(defaultPrinterConfigured);
    }
}
