/*
 * Read-only view of the costs and patron acknowledgement needed to create a compensation balance.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.domain.money.Money;

public interface BalanceCompensationToCreate extends BalanceToCreate {

    Money getMaterialCost();

    Money getHandlingCost();

   boolean isCompensationAcknowledgedByPatron();
}
