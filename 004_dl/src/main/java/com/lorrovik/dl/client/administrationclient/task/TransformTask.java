/*
 * Task that renders a print job with the template engine for the current user's agency and returns
 * the rendered string. Only the first model of the job is processed, so the job must contain at
 * least one model. Any further models are ignored.
 */
package com.lorrovik.dl.client.administrationclient.task;

import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

@Typed(TransformTask.class)
public class TransformTask<T extends TemplateDataModel> extends BusyTask<String, PrintJobConfiguration<T>> {

	@Inject
	private User user;
	@Inject
	private TemplateEngine templateEngine;

	@Override
	protected String onExecuteWith(PrintJobConfiguration<T> argument) throws TemplateEngineException {
		return templateEngine.process(user.getAgencyId(), argument.getTemplateKey(), argument.getModels().get(0));
	}
}
