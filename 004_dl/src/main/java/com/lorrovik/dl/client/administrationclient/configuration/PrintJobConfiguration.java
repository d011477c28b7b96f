/*
 * Holds what every print job needs: a read-only model list, the template key, and hooks for the
 * printer name and the error message. getPrintService turns the subclass's printer name into a
 * Java print service. getPageFormat then builds an AWT page format for a service like that one,
 * which may be null.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.print.PrintService;

public abstract class PrintJobConfiguration<T extends TemplateDataModel> {
	private final List<T> models;
	private final ConfigurationKey<FreemarkerTemplate> templateKey;

	PrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		// Wraps a single model in a one-element list; a null model becomes a list holding null.
		this(Arrays.asList(model), templateKey);
	}

	PrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		// Gives a read-only view of the caller's list: edits through getModels fail, but later
		// changes to the passed list still show through.
		this.models = Collections.unmodifiableList(models);
		this.templateKey = templateKey;
	}

	public abstract String getDefaultPrinterName(PersistentClientState persistentClientState);

	public List<T> getModels() {
		return models;
	}

	public ConfigurationKey<FreemarkerTemplate> getTemplateKey() {
		return templateKey;
	}

	public abstract String noPrinterFoundErrorMessage();

	public boolean saveToFileOnFail() {
		return true;
	}

	public String getJobName() {
		return Translations.translate("printing.print.job.name");
	}

	/**
	 * Returns null for a null service. Otherwise it starts from the service's default page,
	 * requests an imageable area of Double.MAX_VALUE from origin 0,0, and lets validatePage adjust
	 * that oversized area to what the service accepts.
	 */
	public PageFormat getPageFormat(PrintService printService) throws PrinterException {
		if (printService == null) {
			return null;
		}

		final java.awt.print.PrinterJob printJob = java.awt.print.PrinterJob.getPrinterJob();
		printJob.setPrintService(printService);

		final PageFormat defaultPageFormat = printJob.defaultPage();
		final PageFormat pageFormatToSet = (PageFormat) defaultPageFormat.clone();

		final Paper p = defaultPageFormat.getPaper();
		p.setImageableArea(0, 0, Double.MAX_VALUE, Double.MAX_VALUE);
		pageFormatToSet.setPaper(p);

		return printJob.validatePage(pageFormatToSet);
	}

	public PrintService getPrintService(PersistentClientState persistentClientState) {
		final PrintService[] printServices = java.awt.print.PrinterJob.lookupPrintServices();

		final String printerName = getDefaultPrinterName(persistentClientState);
		// The first service whose name matches exactly, with case counting, wins. A null or
		// unknown name yields null.
		for (final PrintService printService : printServices) {
			if (printService.getName().equals(printerName)) {
				return printService;
			}
		}

		return null;
	}
}
