/*
 * Outcome of the approval pre-check: success, or the account state that blocks it.
 */
package com.lorrovik.dl.materialacquisition.order.api;

public enum ApprovePreCheckResult {
  SUCCESS, ACCOUNT_NO_OPEN_PERIOD, ACCOUNT_CLOSED_OR_DELETED;
}
