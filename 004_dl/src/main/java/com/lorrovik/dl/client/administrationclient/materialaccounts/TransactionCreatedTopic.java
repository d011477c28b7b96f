/*
 * Singleton topic on which the transaction presenter publishes each created transaction, paired
 * with its period.
 */
package com.lorrovik.dl.client.administrationclient.materialaccounts;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.economy.api.EconomyTransactionPeriodPair;

import jakarta.inject.Singleton;

@Singleton
public class TransactionCreatedTopic extends AbstractMvpTopic<EconomyTransactionPeriodPair> {
}
