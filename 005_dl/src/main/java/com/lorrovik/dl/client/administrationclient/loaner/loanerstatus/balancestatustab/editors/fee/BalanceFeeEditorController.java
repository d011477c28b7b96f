/*
 * JavaFX editor controller for a fee balance, built on the shared balance editor base. initialize
 * first hands the base the create and update tasks, then wires the fee field's value and read-only
 * state to the injected model. map pairs each model property with a setter and getter on the
 * edited fee and tags the fee as an overdue-loan fee. setupValidator routes validation errors for
 * the fee amount, the text and the remaining amount to their input controls.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee;

import com.lorrovik.dl.balance.domain.FeeType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorModel;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;

import javafx.fxml.FXML;

@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/BalanceFeeEditorView.fxml")
public class BalanceFeeEditorController extends BalanceEditorController<BalanceFee> {
	@FXML
	private ContentColumnTemplate root;
	@FXML
	private LabelControlMoneyTextField balanceFeeTextField;
	@FXML
	private LabelControlMoneyTextField remainingAmountTextField;

	@Inject
	private BalanceFeeEditorModel model;
	@Inject
	private BalanceFeeCreateTask createTask;
	@Inject
	private BalanceFeeUpdateTask updateTask;

	public void initialize(URL url, ResourceBundle resourceBundle) {
		initializeEditor(createTask, updateTask, BalanceFee.class);
		setupBindings();
	}

	@Override
	public ContentColumnTemplate getRoot() {
		return root;
	}

	@Override
	protected void setupValidator(ValidationBinder<BalanceFee> validationBinder) {
		validationBinder.bind(Handlers.defaultErrorHandler(balanceFeeTextField.getControl()), BalanceFee::getFee);
		// noteToLoanerTextField is not declared here, so it comes from the base controller.
		validationBinder.bind(Handlers.defaultErrorHandler(noteToLoanerTextField.getControl()), Balance::getText);
		// Unlike the two bindings above, this one passes a lambda that calls both remaining-amount
		// getters and discards their results, with the remaining-amount field's handler.
		validationBinder.bind(Handlers.defaultErrorHandler(remainingAmountTextField.getControl()), balance -> {
			balance.getRemainingAmountForEdit();
			balance.isRemainingAmountIncreased();
		});
	}

	@Override
	protected void map(BalanceFee balanceFee, Mapper<BalanceFee> mapper) {
		// With a null fee nothing is mapped and the fee type is not set.
		if (balanceFee != null) {
			// Material numbers are edited as one CSV string: a change is split into a set and
			// turned into the fee's material loans, and the getter turns the loans back into CSV.
			mapper.change(model.getBalanceMaterialNoProperty(),
				string -> BalanceEditorModel.prepareBalanceMaterialLoans(balanceFee, BalanceEditorModel.getCSVAsSet(string)),
				() -> BalanceEditorModel.getMaterialNumbersAsCSV(balanceFee.getBalanceMaterialLoans()));
			mapper.change(model.getBalanceFeeTextFieldProperty(), balanceFee::setFee, balanceFee::getFee);
			mapper.change(model.getRemainingAmountTextFieldProperty(), balanceFee::setRemainingAmountForEdit, balanceFee::getRemainingAmountForEdit);
			mapper.change(model.getBalanceTextTextFieldProperty(), balanceFee::setText, balanceFee::getText);
			mapper.change(model.getNoteTextAreaPropterty(), balanceFee::setNote, balanceFee::getNote);
			// Every mapped fee gets type OVERDUE_LOAN, overwriting any type it had.
			balanceFee.setFeeType(FeeType.OVERDUE_LOAN);
		}
	}

	private void setupBindings() {
		super.setupBindings(model);

		// The fee amount is read-only when the whole view is read-only or when the principal
		// amount may not be edited; the model clears that flag in edit mode, so an existing fee's
		// amount stays locked.
		balanceFeeTextField.readonlyProperty().bind(model.getReadOnlyViewProperty().or(model.getCanEditPrincipalAmountProperty().not()));
		// On switching to read-only, an empty error list is passed to the fee field's handler so
		// no old error stays on a field that can no longer be corrected.
		model.getReadOnlyViewProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				Handlers.defaultErrorHandler(this.balanceFeeTextField.getControl()).accept(Arrays.asList());
			}
		});
		// Bidirectional, so typing updates the model, and the values set by initCreate and
		// initEdit show up in the field.
		balanceFeeTextField.moneyProperty().bindBidirectional(model.getBalanceFeeTextFieldProperty());
	}

}
