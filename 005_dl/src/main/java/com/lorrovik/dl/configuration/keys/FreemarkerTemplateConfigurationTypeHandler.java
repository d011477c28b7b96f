package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;

import org.apache.commons.lang3.StringUtils;

/**
 * Configuration type handler for freemarker templates.
 *
 */
public class FreemarkerTemplateConfigurationTypeHandler implements ConfigurationTypeHandler<FreemarkerTemplate> {


    public enum Type {
        HTML,
        PLAINTEXT
    }

    @Override
    public FreemarkerTemplate convertToType(String string) {

        // Both null and "" are rejected; whitespace-only text passes and becomes a template.
        if (StringUtils.isEmpty(string)) {
            throw new ConfigurationException("Failed to convert to template. String received was " +
                    "null or empty.");
        }

        return new FreemarkerTemplate(string);
    }

    @Override
    public String convertToString(FreemarkerTemplate freemarkerTemplate) {

        if (freemarkerTemplate == null) {
            throw new ConfigurationException("Failed to convert template to string. Template was null.");
        }
        return freemarkerTemplate.getTemplate();
    }

    @Override
    public boolean isValid(String string) {
        return !StringUtils.isEmpty(string);
    }

    /**
     * Returns the type of the freemarker template, for now is either HTML or PLAINTEXT
     *
     * @param templateText text of template
     * @return if it is HTML or PLAINTEXT
     */
    public static FreemarkerTemplateConfigurationTypeHandler.Type getType(String templateText) {
        // A case-sensitive substring test: "<HTML" or a template without an html tag counts as
        // PLAINTEXT. Null text throws NullPointerException.
        return templateText.contains("<html") ?
                FreemarkerTemplateConfigurationTypeHandler.Type.HTML :
                FreemarkerTemplateConfigurationTypeHandler.Type.PLAINTEXT;
    }
}
