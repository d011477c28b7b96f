/*
 * Holds one template string, set only at construction.
 */
package com.lorrovik.dl.configuration.types;

public class FreemarkerTemplate {
    private String template;

    public FreemarkerTemplate(String template) {
        this.template = template;
    }

    public String getTemplate() {
        return template;
    }
}
