/*
 * Abstract base for plain-text print jobs. It forwards the model or model list and the template
 * key to PrintJobConfiguration, and it makes subclasses supply left and top margins from stored
 * client state. Its constructors are protected, so only subclasses can create instances.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;

import java.util.List;

public abstract class PlainTextPrintJobConfiguration<T extends TemplateDataModel> extends PrintJobConfiguration<T> {
	protected PlainTextPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	protected PlainTextPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	public abstract int getLeftMargin(PersistentClientState persistentClientState);
	public abstract int getTopMargin(PersistentClientState persistentClientState);
}
