/*
 * Abstract base for text jobs whose page layout depends only on the JavaFX printer passed in, not
 * on stored client state. It forwards the model or model list and the template key to
 * PrintJobConfiguration unchanged.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;

import javafx.print.PageLayout;
import javafx.print.Printer;

public abstract class TextPrintJobConfiguration<T extends TemplateDataModel> extends PrintJobConfiguration<T> {
	public TextPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public TextPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	public abstract PageLayout getPageLayoutForPrinter(Printer printer);
}
