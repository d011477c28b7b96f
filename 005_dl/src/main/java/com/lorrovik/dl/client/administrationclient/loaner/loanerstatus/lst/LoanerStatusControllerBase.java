/*
 * The minimal contract a loaner status screen offers its host: visibility, showing a status, the
 * shown loaner and the long-term-loans print choice.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

public interface LoanerStatusControllerBase {
    boolean isVisible();
    void displayLoanerStatus(final LoanerStatus loanerStatus);
    LoanerEntity getDisplayedLoanerEntity();
    boolean printLongTermLoans();
}
