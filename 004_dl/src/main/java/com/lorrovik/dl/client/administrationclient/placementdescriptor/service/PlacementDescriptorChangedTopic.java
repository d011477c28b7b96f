/*
 * Singleton, injectable topic whose events carry a PlacementDescriptorEntity, with all behaviour
 * inherited from AbstractMvpTopic.
 */
package com.lorrovik.dl.client.administrationclient.placementdescriptor.service;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;

import jakarta.inject.Named;
import jakarta.inject.Singleton;

@Named
@Singleton
public class PlacementDescriptorChangedTopic extends AbstractMvpTopic<PlacementDescriptorEntity> {
}
