/*
 * Immutable outcome of an item-requested operation, made of a success flag, a state and free-text
 * details, all fixed by the constructor.
 */
package com.lorrovik.dl.ill.nncip.creation;

public class ItemRequestedOperationResult {
    private boolean successful;
    private ResultState state;
    private String details;

    public ItemRequestedOperationResult(boolean successful, ResultState state, String details) {
        this.successful = successful;
        this.state = state;
        this.details = details;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public com.lorrovik.dl.ill.nncip.creation.ItemRequestedOperationResult.ResultState getState() {
        return state;
    }

    public String getDetails() {
        return details;
    }

    /**
     * The constructor does not tie this state to the successful flag, so callers must set both
     * consistently.
     */
    public static enum ResultState {
        PATRON_NOT_FOUND, RECORD_NOT_FOUND, MATERIAL_NOT_RESERVABLE, SENDING_FAILURE, OK;
    }
}
