/*
 * Declares a single injectable topic whose values are NamingTemplateEntity objects, taking all of
 * its behaviour from AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.service;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;

import jakarta.inject.Named;
import jakarta.inject.Singleton;

@Named
@Singleton
public class NamingTemplateChangedTopic extends AbstractMvpTopic<NamingTemplateEntity> {
}
