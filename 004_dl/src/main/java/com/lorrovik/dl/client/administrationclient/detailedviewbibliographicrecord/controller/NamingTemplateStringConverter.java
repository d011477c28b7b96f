/*
 * Formats naming templates for display as the number sequence name, a colon and the calculated
 * name, and supports only that direction.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;

import javafx.util.StringConverter;

/**
 * Converts a NamingTemplateEntity to a string representation of form
 * {number sequence name}: {calculated name}
 *
 */
public class NamingTemplateStringConverter extends StringConverter<NamingTemplateEntity> {

  public NamingTemplateStringConverter() {
    // nothing specific
  }

  @Override
  public String toString(final NamingTemplateEntity namingTemplate) {

    // Null becomes an empty string. For a sequence named A with calculated name B-12, the text is
    // "A: B-12".
    return namingTemplate == null
        ? ""
        : namingTemplate.getNumberSequence().getName() + ": "
            + namingTemplate.getCalculatedName();
  }

  @Override
  public NamingTemplateEntity fromString(final String string) {
    // Text cannot be turned back into a template, so any use that needs parsing throws.
    throw new IllegalStateException("Cant convert text to NamingTemplateEntity");
  }
}
