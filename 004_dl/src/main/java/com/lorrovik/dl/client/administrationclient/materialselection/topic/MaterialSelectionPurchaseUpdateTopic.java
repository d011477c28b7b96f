/*
 * Singleton topic that carries the material selection list item info chosen for purchase to
 * registered listeners.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.topic;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;

import jakarta.inject.Singleton;

@Singleton
public class MaterialSelectionPurchaseUpdateTopic extends AbstractMvpTopic<MaterialSelectionListItemInfo> {
}
