/*
 * Singleton topic carrying a MaterialSelectionListTemplateDTO, published by the detail presenter's
 * deleteItem with the template currently shown.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;

import javax.inject.Singleton;

@Singleton
public class MaterialSelectionListTemplateDeleteTopic extends AbstractMvpTopic<MaterialSelectionListTemplateDTO> {
}
