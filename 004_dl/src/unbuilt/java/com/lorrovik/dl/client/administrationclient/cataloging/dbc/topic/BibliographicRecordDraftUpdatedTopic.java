/*
 * One shared MVP topic instance whose messages carry a Long value.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import javax.inject.Singleton;

@Singleton
public class BibliographicRecordDraftUpdatedTopic extends AbstractMvpTopic<Long> {

}
