/*
 * Marker interface with no members, implemented by the template data models in this package.
 */
package com.lorrovik.dl.template.model;

public interface TemplateDataModel {

}
