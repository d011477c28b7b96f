/*
 * A singleton topic whose messages pair a loaner id with that loaner's total balance as Money;
 * publishing and subscribing come from AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.domain.money.Money;

import jakarta.inject.Singleton;

@Singleton
public class LoanerTotalBalanceUpdatedTopic extends AbstractMvpTopic<LoanerTotalBalanceUpdatedTopic.LoanerTotalBalance> {

    /**
     * Both fields are set only by the constructor and have no setters; nothing checks them for
     * null.
     */
    public static class LoanerTotalBalance {

        private Long loanerId;

        private Money totalBalance;

        public LoanerTotalBalance(Long loanerId, Money totalBalance) {
            this.loanerId = loanerId;
            this.totalBalance = totalBalance;
        }

        public Long getLoanerId() {
            return loanerId;
        }

        public Money getTotalBalance() {
            return totalBalance;
        }
    }
}
