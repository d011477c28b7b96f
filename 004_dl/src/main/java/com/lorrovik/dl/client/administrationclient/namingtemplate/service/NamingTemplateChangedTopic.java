package com.lorrovik.dl.client.administrationclient.namingtemplate.service;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;

import javax.inject.Named;
import javax.inject.Singleton;

@Named
@Singleton
public class NamingTemplateChangedTopic extends AbstractMvpTopic<NamingTemplateEntity> {
}
