/*
 * Checks the validity rules of economy accounts. An account flagged as a fee account is valid only
 * while open and without sub accounts, and an unflagged account passes both the fee and the
 * membership check even when closed.
 */
package com.lorrovik.dl.economy.api.domain;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EconomyAccountEntityTest {

    @Test
    void specialAccountsMustStayOpenAndWithoutSubAccounts() {
        EconomyAccountEntity fee = new EconomyAccountEntity();
        fee.setFeeAccount(true);
        fee.setState(EconomyAccountState.OPEN);
        assertTrue(fee.isFeeAccountValid());

        fee.setState(EconomyAccountState.CLOSED);
        assertFalse(fee.isFeeAccountValid());

        // The account is reopened first, so the added sub account is the only reason the check
        // fails.
        fee.setState(EconomyAccountState.OPEN);
        fee.addSubAccount(new EconomyAccountEntity());
        assertFalse(fee.isFeeAccountValid());

        // an ordinary account may be closed
        EconomyAccountEntity plain = new EconomyAccountEntity();
        plain.setState(EconomyAccountState.CLOSED);
        assertTrue(plain.isFeeAccountValid());
        assertTrue(plain.isMembershipAccountValid());
    }
}
