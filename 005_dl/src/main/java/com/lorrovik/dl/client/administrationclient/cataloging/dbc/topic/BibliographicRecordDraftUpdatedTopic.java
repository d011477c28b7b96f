package com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;

import jakarta.inject.Singleton;

/**
 * Topic that takes the agencyId of any agency where a bibliographic record draft has been changed.
 */
@Singleton
public class BibliographicRecordDraftUpdatedTopic extends AbstractMvpTopic<Long>{
}
