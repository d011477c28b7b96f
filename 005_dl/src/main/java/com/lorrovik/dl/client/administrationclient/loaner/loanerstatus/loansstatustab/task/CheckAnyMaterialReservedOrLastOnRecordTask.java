/*
 * Asks the stock management service, for the current user's agency, whether any of the given item
 * numbers is reserved or last on record with an active reservation or booking. It also keeps the
 * item numbers from the latest run and a warning message that callers set and read after the task
 * finishes.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

@Typed(CheckAnyMaterialReservedOrLastOnRecordTask.class)
public class CheckAnyMaterialReservedOrLastOnRecordTask extends BusyTask<Boolean, List<String>> {

    @Inject
    private User user;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    private List<String> itemNumbers = new ArrayList<>();
    /**
     * Stays null until setWarningMessage is called, and each call replaces it with a new builder.
     */
    private StringBuilder warningMessage;

    @Override
    protected Boolean onExecuteWith(List<String> itemNumbers) {
        // Clearing first means a reused task instance holds only the numbers of its latest run,
        // not those of earlier ones.
        this.itemNumbers.clear();
        this.itemNumbers.addAll(itemNumbers);
        return stockManagementBllResource.isAnyMaterialReservedOrLastOnRecordWithActiveReservationOrBooking(user.getAgencyId(), itemNumbers);
    }

    public List<String> getItemNumbers() {
        // Returns the live list, so its contents change when the task runs again.
        return itemNumbers;
    }

    public void setWarningMessage(String message) {
        this.warningMessage = new StringBuilder(message);
    }

    public StringBuilder getWarningMessage() {
        return warningMessage;
    }
}
