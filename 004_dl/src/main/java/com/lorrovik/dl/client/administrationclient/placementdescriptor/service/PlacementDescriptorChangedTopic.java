package com.lorrovik.dl.client.administrationclient.placementdescriptor.service;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import javax.inject.Named;
import javax.inject.Singleton;

@Named
@Singleton
public class PlacementDescriptorChangedTopic extends AbstractMvpTopic<PlacementDescriptorEntity> {
}
