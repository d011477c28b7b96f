/*
 * One shared MVP topic instance whose messages carry CopyRecordArguments.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import javax.inject.Singleton;

@Singleton
public class CopyRecordTopic extends AbstractMvpTopic<CopyRecordArguments> {

}
