/*
 * Holds the display state of a loaner summary as JavaFX properties that a view can bind to.
 * setLoanerSummary fills the loaned, reserved and balance texts from a LoanerSummary, makes the
 * information and the summary visible, and records the loaner in the LoanerHistoryList. Passing
 * null, or calling reset, clears the texts to empty strings, sets both visibility flags false and
 * drops the summary. After either method, the typed field and loanerSummaryProperty hold the same
 * summary or both hold null.
 */
package com.lorrovik.dl.ui.controls.loanersummary;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistory;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistoryList;
import com.lorrovik.dl.util.CDI;

import jakarta.enterprise.inject.Vetoed;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

@Vetoed
public class LoanerSummaryModel<T extends LoanerSummary> {

    private T loanerSummary;
    private final LoanerHistoryList loanerHistoryList = CDI.getBean(LoanerHistoryList.class);
    private final Property<String> loanedText = new SimpleStringProperty("");
    private final Property<String> reservedText = new SimpleStringProperty("");
    private final Property<String> balanceText = new SimpleStringProperty("");
    private final Property<Boolean> informationVisible = new SimpleBooleanProperty(true);
    private final BooleanProperty loanerSummaryVisible = new SimpleBooleanProperty(false);
    private final Property<LoanerSummary> loanerSummaryProperty = new SimpleObjectProperty<>();

    public Property<String> getLoanedText() {
        return loanedText;
    }

    public Property<String> getReservedText() {
        return reservedText;
    }

    public Property<String> getBalanceText() {
        return balanceText;
    }

    public BooleanProperty getLoanerSummaryVisible() {
        return loanerSummaryVisible;
    }

    public Property<Boolean> getInformationVisible() {
        return informationVisible;
    }

    public T getLoanerSummary() {
        return loanerSummary;
    }

    public Property<LoanerSummary> loanerSummaryProperty() {
        return loanerSummaryProperty;
    }

    public void reset() {
        loanerSummaryVisible.setValue(Boolean.FALSE);
        informationVisible.setValue(Boolean.FALSE);
        loanedText.setValue("");
        reservedText.setValue("");
        balanceText.setValue("");
        loanerSummaryProperty.setValue(null);
        loanerSummary = null;
    }

    public void setLoanerSummary(T loanerSummary) {
        this.loanerSummary = loanerSummary;
        if (loanerSummary != null) {
            // Adding to the history moves this loaner to the front of the list. An earlier entry
            // equal to it is removed first, and the list is trimmed to five entries.
            loanerHistoryList.addLoanerHistory(new LoanerHistory(loanerSummary.getName(), loanerSummary.getLoanerNumber()));

            // Counts are shown as plain decimal text, for example 3 loans become "3" and a balance
            // of -50 becomes "-50". The summary property is set last, after the texts and
            // visibility, so its listeners see the other properties already updated.
            loanedText.setValue(Long.toString(loanerSummary.getNumberOfLoans()));
            reservedText.setValue(Long.toString(loanerSummary.getNumberOfReservedReady()));
            balanceText.setValue(Long.toString(loanerSummary.getBalance()));
            informationVisible.setValue(Boolean.TRUE);
            loanerSummaryVisible.setValue(Boolean.TRUE);
            loanerSummaryProperty.setValue(loanerSummary);
        } else {
            reset();
        }
    }

}
