/*
 * Singleton topic carrying a MaterialSelectionListTemplateDTO, published by the detail presenter
 * after a template was successfully created.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;

import javax.inject.Singleton;

@Singleton
public class MaterialSelectionListTemplateCreatedTopic extends AbstractMvpTopic<MaterialSelectionListTemplateDTO> {
}
