/*
 * A singleton-scoped topic carrying OrderEntity values; all its behaviour comes from
 * AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.order.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.order.domain.OrderEntity;

import javax.inject.Singleton;

@Singleton
public class OrderUpdatedTopic extends AbstractMvpTopic<OrderEntity> {
}
