/*
 * Holds the form state of the compensation editor as JavaFX properties that the controller binds
 * to its controls and maps onto the entity. The create and edit entry points reset this state from
 * the given compensation, extending the base model's setup. The model is a singleton, so each open
 * of the editor overwrites values from the previous one. Edit mode reads the verification period
 * from a supplier that the controller provides.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.BalanceEditorModel;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.util.function.Supplier;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

@Singleton
public class BalanceCompensationEditorModel extends BalanceEditorModel<BalanceCompensation> {

    /**
     * Both cost properties start at zero but are overwritten by the create or edit setup; null
     * means no cost has been entered or fetched yet.
     */
    protected final ObjectProperty<Money> balanceCompensationMaterialCostTextFieldProperty = new SimpleObjectProperty<>(Money.ZERO);
    protected final ObjectProperty<Money> balanceCompensationHandlingCostTextFieldProperty = new SimpleObjectProperty<>(Money.ZERO);
    /**
     * Starts disabled because no item number has been typed; the controller's text listener keeps
     * it updated afterwards.
     */
    private final BooleanProperty fetchMaterialPriceButtonDisableProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty balanceCompensationVerifiedProperty = new SimpleBooleanProperty();
    private final BooleanProperty balanceCompensationVerifiedDisableProperty = new SimpleBooleanProperty();
    private final StringProperty balanceCompensationVerificationDateTextProperty = new SimpleStringProperty();
    private final BooleanProperty compensationAcknowledgedByPatronProperty = new SimpleBooleanProperty();
    private final BooleanProperty compensationAcknowledgedByPatronDisableProperty = new SimpleBooleanProperty();

    /**
     * Must be set before initEdit runs on an unverified compensation, because that path calls it
     * directly.
     */
    private Supplier<Integer> verificationPeriodInDaysSupplier;

    public ObjectProperty<Money> getBalanceCompensationMaterialCostTextFieldProperty() {
        return balanceCompensationMaterialCostTextFieldProperty;
    }

    public ObjectProperty<Money> getBalanceCompensationHandlingCostTextFieldProperty() {
        return balanceCompensationHandlingCostTextFieldProperty;
    }

    public BooleanProperty getBalanceCompensationVerifiedProperty() {
        return balanceCompensationVerifiedProperty;
    }

    public BooleanProperty getCompensationAcknowledgedByPatronProperty() {
        return compensationAcknowledgedByPatronProperty;
    }

    public BooleanProperty getFetchMaterialPriceButtonDisableProperty() {
        return fetchMaterialPriceButtonDisableProperty;
    }

    public BooleanProperty getBalanceCompensationVerifiedDisableProperty() {
        return balanceCompensationVerifiedDisableProperty;
    }

    public BooleanProperty getCompensationAcknowledgedByPatronDisableProperty() {
        return compensationAcknowledgedByPatronDisableProperty;
    }

    public StringProperty getBalanceCompensationVerificationDateTextProperty() {
        return balanceCompensationVerificationDateTextProperty;
    }

    public void setVerificationPeriodInDaysSupplier(Supplier<Integer> verificationPeriodInDaysSupplier) {
        this.verificationPeriodInDaysSupplier = verificationPeriodInDaysSupplier;
    }

    /**
     * Costs are cleared to null so that leaving the material-number field fetches them
     * automatically. The verified checkbox is always disabled for a new compensation, while the
     * patron acknowledgement stays editable.
     */
    @Override
    public void initCreate(final BalanceCompensation balance) {
        super.initCreate(balance);
        getTitleProperty().setValue(Translations.translate("desk.loaner.balance.edit.create.compensation.caption"));
        getSaveBalanceTextProperty().setValue(Translations.translate("general.button.create"));
        balanceCompensationMaterialCostTextFieldProperty.setValue(null);
        balanceCompensationHandlingCostTextFieldProperty.setValue(null);
        balanceCompensationVerifiedProperty.setValue(balance.isVerified());
        balanceCompensationVerifiedDisableProperty.set(true);
        balanceCompensationVerificationDateTextProperty.setValue(null);
        compensationAcknowledgedByPatronDisableProperty.set(false);
    }

    /**
     * A verified compensation locks the verified and acknowledgement checkboxes and the principal
     * amount. Unverified ones stay editable and show when verification is due. The material number
     * is read-only whenever the compensation is linked to a material loan.
     */
    @Override
    public void initEdit(final BalanceCompensation balance) {
        super.initEdit(balance);
        getTitleProperty().setValue(Translations.translate("desk.loaner.balance.edit.update.compensation.caption"));
        getSaveBalanceTextProperty().setValue(Translations.translate("general.button.save"));
        balanceCompensationMaterialCostTextFieldProperty.setValue(balance.getMaterialCost());
        balanceCompensationHandlingCostTextFieldProperty.setValue(balance.getHandlingCost());
        balanceCompensationVerifiedProperty.setValue(balance.isVerified());
        balanceCompensationVerifiedDisableProperty.setValue(balance.isVerified());
        compensationAcknowledgedByPatronDisableProperty.set(balance.isVerified());
        getMaterialNoReadOnlyProperty().set(balance.isLinkedToAMaterialLoan());
        getCanEditPrincipalAmountProperty().setValue(!balance.isVerified());
        if (balance.isVerified()) {
            balanceCompensationVerificationDateTextProperty.setValue(null);
        } else {
            // The due date is the balance date plus the configured number of days; for example, a
            // supplier returning 30 gives the balance date plus 30 days.
            LocalDate verificationDate = balance.getBalanceDate().plusDays(verificationPeriodInDaysSupplier.get());
            balanceCompensationVerificationDateTextProperty.setValue(
                    Translations.translate("desk.loaner.balance.edit.compensation.verificationDate", DateUtils.dateToString(verificationDate))
            );
        }
    }
}
