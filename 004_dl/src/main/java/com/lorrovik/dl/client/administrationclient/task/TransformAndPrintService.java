package com.lorrovik.dl.client.administrationclient.task;

import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.template.engine.TemplateEngine;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.List;

import jakarta.inject.Inject;

/**
 * Service that encapsulates the logic to transform a given
 * {@link PrintJobConfiguration} and later on execute some printing logic.
 * 
 */
public class TransformAndPrintService {

	@Inject
	private User user;

	@Inject
	PrintingUtils printingUtils;
	@Inject
	TemplateEngine templateEngine;

	@Inject
	private MessageService messageService;

	/**
	 * Transform the given {@code templateModels} to HTML and thereafter add
	 * this internal String representation to the <em>Java Print queue.</em>
	 * 
	 */
	public <T extends TemplateDataModel> void transformAndAddToPrintQueue(PrintJobConfiguration<T> printJobConfiguration) {
		transformAndAddToPrintQueue(printJobConfiguration, null);
	}

	/**
	 * Transform the given {@code templateModels} to HTML and thereafter add
	 * this internal String representation to the <em>Java Print queue.</em>
	 * 
	 */
	public <T extends TemplateDataModel> void transformAndAddToPrintQueue(PrintJobConfiguration<T> printJobConfiguration,
			Runnable onPrintSuccess) {
		List<String> templates = transform(printJobConfiguration);
		// A failed transform returns an empty list, so nothing is queued and onPrintSuccess is
		// never run.
		if (templates != null && !templates.isEmpty()) {
			printingUtils.print(printJobConfiguration, templates, onPrintSuccess);
		}
	}

	/**
	 * Transform the given {@code templateModels} using the given configuration
	 * to CSV and thereafter export the file to a location chosen by the user.
	 * 
	 */
	public <T extends TemplateDataModel> void transformAndExportAsCSV(PrintJobConfiguration<T> printJobConfiguration) {
		List<String> templates = transform(printJobConfiguration);
		// Exactly one rendered document is needed to save a file; zero or several results are
		// silently dropped.
		if (templates != null && templates.size() == 1) {
			printingUtils.saveToFile(templates.get(0), TransformationType.CSV_TRANSFORMATION);
		}
	}

	/**
	 * Transform the given {@code templateModels} to HTML and provide the user
	 * with a dialog to save this file to his file system.
	 * 
	 */
	public <T extends TemplateDataModel> void transformAndExportAsHTML(PrintJobConfiguration<T> printJobConfiguration) {
		List<String> htmls = transform(printJobConfiguration);
		// As with CSV, only a single rendered document is saved.
		if (htmls != null && htmls.size() == 1) {
			printingUtils.saveToFile(htmls.get(0), TransformationType.HTML_TRANSFORMATION);
		}
	}

	/**
	 * Transform and print using {@link PrintingUtils#sscPrint}.
	 * 
	 */
	public <T extends TemplateDataModel> void transformAndSSCPrint(PrintJobConfiguration<T> printJobConfiguration) {
		List<String> templates = transform(printJobConfiguration);
		// Only one rendered document is passed on; any other count prints nothing.
		if (templates != null && templates.size() == 1) {
			printingUtils.sscPrint(printJobConfiguration, templates);
		}
	}

	/**
	 * Transform the given {@code templateModels} from their Java representation
	 * to an internal String representation which is basically HTML markup.<br>
	 * <br>
	 * <b>Transform is a BlockingOperation</b>
	 * 
	 */
	public <T extends TemplateDataModel> List<String> transform(PrintJobConfiguration<T> printJobConfiguration) {
		// Runs on the calling thread; templates are resolved for the current user's agency.
		try {
			return templateEngine.process(user.getAgencyId(), printJobConfiguration.getTemplateKey(),
					printJobConfiguration.getModels());
		} catch (TemplateEngineException templateException) {
			// Errors are reported here, so callers only ever see an empty list, never an
			// exception.
			messageService.showUnexpectedExceptionNoServerCorrelationID(
					Translations.translate("search.output.export.error.message"),
					Translations.translate("search.output.export.error.caption"), templateException);
		}
		return Collections.emptyList();
	}
}
