/*
 * Shared singleton model for templates that need no data.
 */
package com.lorrovik.dl.template.model;

public final class EmptyModel implements TemplateDataModel {

    public static final EmptyModel INSTANCE = new EmptyModel();

    // Prevent instantiation
    private EmptyModel() {}

}
