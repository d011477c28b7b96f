/*
 * A singleton-scoped topic carrying OrderLineEntity values; all its behaviour comes from
 * AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.order.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.order.domain.OrderLineEntity;

import javax.inject.Singleton;

@Singleton
public class OrderLineUpdatedTopic extends AbstractMvpTopic<OrderLineEntity> {
}
