/*
 * Three auto-checkout modes a loaner group can take, from NEVER to ALWAYS.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum LoanerGroupAutoCheckoutType {
    NEVER,      // Disables auto-checkout
    ON_BRANCH,
    ALWAYS
}
