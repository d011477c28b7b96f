/*
 * Holds the currently selected loaner summary and exposes it as bindable properties: loan,
 * reserved-ready and balance counts as text, two visibility flags and the summary itself.
 * setLoanerSummary fills all of them and records the loaner in the shared history list. Passing
 * null delegates to reset, which clears everything but leaves the history alone.
 */
package com.lorrovik.dl.ui.controls.loanersummary;

import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistory;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistoryList;
import com.lorrovik.dl.util.CDI;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import javax.enterprise.inject.Vetoed;

@Vetoed
public class LoanerSummaryModel<T extends LoanerSummary> {

    private T loanerSummary;
    private final LoanerHistoryList loanerHistoryList = CDI.getBean( LoanerHistoryList.class );

    private final Property<String> loanedText = new SimpleStringProperty( "" );
    private final Property<String> reservedText = new SimpleStringProperty( "" );
    private final Property<String> balanceText = new SimpleStringProperty( "" );
    /**
     * Starts true while loanerSummaryVisible starts false; reset sets both to false, and a
     * non-null summary sets both to true.
     */
    private final Property<Boolean> informationVisible = new SimpleBooleanProperty( true );
    private final BooleanProperty loanerSummaryVisible = new SimpleBooleanProperty( false );
    /**
     * Holds the same object as loanerSummary, but is typed as the base LoanerSummary.
     */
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
        loanerSummaryVisible.setValue( Boolean.FALSE );
        informationVisible.setValue( Boolean.FALSE );

        loanedText.setValue( "" );
        reservedText.setValue( "" );
        balanceText.setValue( "" );

        loanerSummaryProperty.setValue( null );
        // Clears both the typed field and the property, so getLoanerSummary returns null as well.
        loanerSummary = null;
    }

    public void setLoanerSummary( T loanerSummary ) {
        this.loanerSummary = loanerSummary;

        if ( loanerSummary != null ) {
            // Each non-null summary, even the same loaner again, moves that loaner to the front of
            // the shared history.
            loanerHistoryList.addLoanerHistory( new LoanerHistory( loanerSummary.getName(), loanerSummary.getLoanerNumber() ) );

            // Counts are shown as plain decimal text, so 3 loans shows as "3".
            loanedText.setValue( Long.toString( loanerSummary.getNumberOfLoans() ) );
            reservedText.setValue( Long.toString( loanerSummary.getNumberOfReservedReady() ) );
            balanceText.setValue( Long.toString( loanerSummary.getBalance() ) );

            informationVisible.setValue( Boolean.TRUE );
            loanerSummaryVisible.setValue( Boolean.TRUE );
            // Set last, so listeners on the summary property see the text and visibility values
            // already updated.
            loanerSummaryProperty.setValue( loanerSummary );
        } else {
            reset();
        }
    }
}
