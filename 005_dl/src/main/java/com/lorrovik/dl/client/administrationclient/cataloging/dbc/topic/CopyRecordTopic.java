/*
 * Singleton topic whose payload is a CopyRecordArguments instance.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import jakarta.inject.Singleton;

@Singleton
public class CopyRecordTopic extends AbstractMvpTopic<CopyRecordArguments> {
}
