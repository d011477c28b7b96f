/*
 * Lets a balance view object receive eight flags, each saying whether one balance operation is
 * currently allowed.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.balance.domain.BalanceEntity;

public interface BalanceWithActions {
    void setPayable(boolean isPayable);
    void setEditable(boolean isEditable);
    void setCancellable(boolean isCancellable);
    void setPossibleToReimburse(boolean possibleToReimburse);
    void setPossibleToDeleteLastPayment(boolean possibleToDeleteLastPayment);
    void setPossibleToWriteOff(boolean possibleToWriteOff);
    void setPossibleToSendToCollection(boolean possibleToSendToCollection);
    void setPossibleToCloseCollection(boolean possibleToCloseCollection);
    
    /**
     * Asks the determiner once per flag about the same entity and stores each answer through the
     * matching setter. isPossibleToPayMoreThanRemainingAmount is not consulted, since it takes no
     * balance. With the default determiner each answer comes from BalanceStateMachine, so a
     * CREATED balance with nothing paid gets false for both reimburse and delete-last-payment.
     */
    default void enrichWithActions(DeterminerOfPossibleBalanceActions determiner, BalanceEntity balanceEntity) {
        setPayable(determiner.isPayable(balanceEntity));
        setEditable(determiner.isEditable(balanceEntity));
        setCancellable(determiner.isCancellable(balanceEntity));
        setPossibleToReimburse(determiner.isPossibleToReimburse(balanceEntity));
        setPossibleToDeleteLastPayment(determiner.isPossibleToDeleteLastPayment(balanceEntity));
        setPossibleToWriteOff(determiner.isPossibleToWriteOff(balanceEntity));
        setPossibleToSendToCollection(determiner.isPossibleToSendToCollection(balanceEntity));
        setPossibleToCloseCollection(determiner.isPossibleToCloseCollection(balanceEntity));
    }
}
