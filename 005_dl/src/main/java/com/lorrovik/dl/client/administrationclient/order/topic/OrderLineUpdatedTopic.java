/*
 * Declares a singleton-scoped MVP topic typed to OrderLineEntity, so every injection point gets
 * one shared instance.
 */
package com.lorrovik.dl.client.administrationclient.order.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.order.domain.OrderLineEntity;

import jakarta.inject.Singleton;

@Singleton
public class OrderLineUpdatedTopic extends AbstractMvpTopic<OrderLineEntity> {
}
