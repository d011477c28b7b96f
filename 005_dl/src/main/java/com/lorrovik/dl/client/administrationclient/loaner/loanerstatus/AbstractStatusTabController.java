/*
 * Base class for the tab controllers of a loaner status screen. It keeps the loaner status and the
 * tab title property, which are given after FXML initialization, and subclasses read the status
 * through getLoanerStatus.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus;

import com.lorrovik.dl.loaner.domain.LoanerStatus;

import java.util.Objects;

import javafx.beans.property.StringProperty;
import javafx.fxml.Initializable;

public abstract class AbstractStatusTabController implements Initializable {

    private LoanerStatus loanerStatus;

    private StringProperty tabTitleStringProperty;

    /**
     * Both arguments must be non-null, or a NullPointerException is thrown before any field
     * changes; until this runs, getLoanerStatus returns null.
     */
    public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {
        Objects.requireNonNull(loanerStatus);
        Objects.requireNonNull(tabTitleStringProperty);
        this.loanerStatus = loanerStatus;
        this.tabTitleStringProperty = tabTitleStringProperty;
    }

    /**
     * Does nothing by default; subclasses override it to react when their tab is selected.
     */
    public void onSelected() {

    }

    protected LoanerStatus getLoanerStatus() {
        return loanerStatus;
    }
}
