/*
 * Marks a template model that exposes its result rows as a TableModel.
 */
package com.lorrovik.dl.template.model;

public interface TemplateDataModelWithTableView<T> extends TemplateDataModel {

    TableModel<T> getResults();

}
