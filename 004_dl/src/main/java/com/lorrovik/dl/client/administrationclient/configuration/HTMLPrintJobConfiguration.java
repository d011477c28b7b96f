/*
 * Abstract base for print jobs laid out through JavaFX printing. It passes the model or model list
 * and the template key on to PrintJobConfiguration. Subclasses decide which printer to fall back
 * on and which page layout to request from a chosen printer.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;

import javafx.print.PageLayout;
import javafx.print.Printer;

public abstract class HTMLPrintJobConfiguration<T extends TemplateDataModel> extends PrintJobConfiguration<T> {
	public HTMLPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public HTMLPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	/**
	 * Builds the layout for the given printer; subclasses may read stored client settings, such as
	 * a paper name.
	 */
	public abstract PageLayout getPageLayoutForPrinter(PersistentClientState persistentClientState, Printer printer);

	public abstract javafx.print.Printer getCompatiblePrinter();
}
