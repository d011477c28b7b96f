/*
 * Immutable outcome of sending an item-shipped message: a success flag plus a problem type and
 * problem details. Both problem fields are free strings fixed at construction and are not checked
 * against the flag.
 */
package com.lorrovik.dl.ill.nncip.itemshipped;

public class NNCIPItemShippedOperationResult {
    private boolean successful;
    private String problemType;
    private String problemDetails;

    public NNCIPItemShippedOperationResult(boolean successful, String problemType, String problemDetails) {
        this.successful = successful;
        this.problemType = problemType;
        this.problemDetails = problemDetails;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getProblemDetails() {
        return problemDetails;
    }
}
