/*
 * Singleton model for the fee editor, shared by every injection point. It adds a fee-amount
 * property to the base editor model. When the editor opens for a new or an existing fee, it sets
 * the title, the save-button text and that amount.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee;

import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorModel;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Singleton;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

@Singleton
public class BalanceFeeEditorModel extends BalanceEditorModel<BalanceFee> {
	/**
	 * Starts at zero, but initCreate sets it to null, so a new fee opens with an empty amount.
	 */
	private final ObjectProperty<Money> balanceFeeTextFieldProperty = new SimpleObjectProperty<>(Money.ZERO);

	public ObjectProperty<Money> getBalanceFeeTextFieldProperty() {
		return balanceFeeTextFieldProperty;
	}

	@Override
	public void initCreate(BalanceFee balance) {
		super.initCreate(balance);
		getTitleProperty().setValue(Translations.translate("desk.loaner.balance.edit.create.fee.caption"));
		getSaveBalanceTextProperty().setValue(Translations.translate("general.button.create"));
		this.balanceFeeTextFieldProperty.setValue(null);
	}

	@Override
	public void initEdit(BalanceFee balance) {
		super.initEdit(balance);
		getTitleProperty().setValue(Translations.translate("desk.loaner.balance.edit.update.fee.caption"));
		getSaveBalanceTextProperty().setValue(Translations.translate("general.button.save"));
		this.balanceFeeTextFieldProperty.setValue(balance.getFee());
		// Edit mode locks the amount; the controller binds the fee field read-only to the negation
		// of this flag.
		getCanEditPrincipalAmountProperty().set(false);
	}

}
