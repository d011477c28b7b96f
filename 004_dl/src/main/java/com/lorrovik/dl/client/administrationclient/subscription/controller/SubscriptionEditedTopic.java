/*
 * Singleton topic that carries a SubscriptionSearchResult between MVP parties through
 * AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;

import jakarta.inject.Singleton;

@Singleton
public class SubscriptionEditedTopic extends AbstractMvpTopic<SubscriptionSearchResult> {

}
