package com.lorrovik.dl.balance.domain;

/**
 * Names the operation that is being applied to a BalanceEntity; the meaning of each constant is
 * given in its own comment.
 */
public enum TransitionAction {
    /**
     * Cancels the current BalanceEntity
     */
    CANCEL,
    /**
     * Adds money to the current BalanceEntity
     */
    REIMBURSE,
    /**
     * Reduces the moneyOwed of the current BalanceEntity
     */
    PAY,
    /**
     * Deletes the last transaction stored in the BalanceEntity. If it is a payment, the moneyOwed is reset to the
     * value before the delete, effectively counteracting the transaction
     */
    DELETE_LAST_PAYMENT,
    /**
     * Updates the current record
     */
    EDIT,
    /**
     * Calls sendToSP on the current BalanceEntity.
     */
    SEND,
    /**
     * Closes a collection case at the external debtor system for a BalanceEntity.
     */
    CLOSE_COLLECTION,
    /**
     * Creates a new Balance
     */
    CREATE,
    /**
     * Adds money to the current BalanceEntity BY WRITING OFF
     */
    WRITE_OFF;
}
