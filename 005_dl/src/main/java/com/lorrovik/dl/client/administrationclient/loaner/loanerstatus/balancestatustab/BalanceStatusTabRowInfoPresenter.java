/*
 * Turns a `Balance` into display strings held in JavaFX string properties, which the row info
 * controller binds its labels to. `showBalanceDetails` overwrites every property on each call, so
 * showing another balance fully replaces the previous texts. Dates are formatted with `DateUtils`,
 * and flags become translated yes or no texts.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

public class BalanceStatusTabRowInfoPresenter {

    /**
     * Each property is created once and never replaced. Bindings made on the getters therefore
     * stay live across calls to `showBalanceDetails`.
     */
    private StringProperty billNumberProperty = new SimpleStringProperty();
    private StringProperty loanDateProperty = new SimpleStringProperty();
    private StringProperty returnDateProperty = new SimpleStringProperty();
    private StringProperty balanceDateProperty = new SimpleStringProperty();
    private StringProperty balanceDueDateProperty = new SimpleStringProperty();
    private StringProperty sentToDebtorSystemProperty = new SimpleStringProperty();
    private StringProperty compensationAcknowledgedByPatronProperty = new SimpleStringProperty();
    private StringProperty externalNoteProperty = new SimpleStringProperty();
    private StringProperty internalNoteProperty = new SimpleStringProperty();

    public StringProperty getBillNumberProperty() {
        return billNumberProperty;
    }

    public StringProperty getLoanDateProperty() {
        return loanDateProperty;
    }

    public StringProperty getReturnDateProperty() {
        return returnDateProperty;
    }

    public StringProperty getBalanceDateProperty() {
        return balanceDateProperty;
    }

    public StringProperty getBalanceDueDateProperty() {
        return balanceDueDateProperty;
    }

    public StringProperty getSentToDebtorSystemProperty() {
        return sentToDebtorSystemProperty;
    }

    public StringProperty getCompensationAcknowledgedByPatronProperty() {
        return compensationAcknowledgedByPatronProperty;
    }

    public StringProperty getExternalNoteProperty() {
        return externalNoteProperty;
    }

    public StringProperty getInternalNoteProperty() {
        return internalNoteProperty;
    }

    public void showBalanceDetails(final Balance selectedBalance) {
        // A blank migrated number, whether null, empty or whitespace, shows the bill number alone.
        // Otherwise both are shown, so bill 1234 with migrated number M-77 becomes "1234 (M-77)".
        if (StringUtils.isBlank(selectedBalance.getMigratedBillNumber())) {
            billNumberProperty.setValue(Long.toString(selectedBalance.getBillNumber()));
        } else {
            billNumberProperty.setValue(String.format("%s (%s)", selectedBalance.getBillNumber(), selectedBalance.getMigratedBillNumber()));
        }
        loanDateProperty.setValue(DateUtils.dateToString(selectedBalance.getLoanDate()));
        returnDateProperty.setValue(DateUtils.dateToString(selectedBalance.getReturnDate()));
        balanceDateProperty.setValue(DateUtils.dateToString(selectedBalance.getBalanceDate()));
        balanceDueDateProperty.setValue(DateUtils.dateToString(selectedBalance.getDueDate()));
        // Resolved through the translation keys on every call, so the text follows the current
        // translations.
        sentToDebtorSystemProperty.setValue(selectedBalance.isSentToDebtorSystem() ? Translations.translate("general.yes") : Translations.translate("general.no"));
        // Only compensations carry the acknowledgement flag. Setting null for any other balance
        // type empties the property, and the controller binds its visibility to that.
        if (selectedBalance instanceof BalanceCompensation) {
            compensationAcknowledgedByPatronProperty.setValue(((BalanceCompensation) selectedBalance).isCompensationAcknowledgedByPatron() ? Translations.translate("general.yes") : Translations.translate("general.no"));
        } else {
            compensationAcknowledgedByPatronProperty.setValue(null);
        }

        // Null notes become empty strings, so no null text reaches the bound controls. The
        // external note comes from `getNote` and the internal note from `getText`.
        externalNoteProperty.setValue(selectedBalance.getNote() == null ? "" : selectedBalance.getNote());
        internalNoteProperty.setValue(selectedBalance.getText() == null ? "" : selectedBalance.getText());
    }
}
