/*
 * Singleton topic typed to MaterialSelectionListTemplateDTO. With an empty body it inherits
 * everything from AbstractMvpTopic, and its own class keeps deletion events separate from the
 * other template topics.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate;

import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;

import jakarta.inject.Singleton;

@Singleton
public class MaterialSelectionListTemplateDeleteTopic extends AbstractMvpTopic<MaterialSelectionListTemplateDTO> {
}
