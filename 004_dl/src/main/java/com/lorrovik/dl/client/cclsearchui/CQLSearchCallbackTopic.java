/*
 * Injectable single-instance MVP topic typed for CQLSearchCallback messages.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import jakarta.inject.Singleton;

@Singleton
public class CQLSearchCallbackTopic extends AbstractMvpTopic<CQLSearchCallback> {
}
