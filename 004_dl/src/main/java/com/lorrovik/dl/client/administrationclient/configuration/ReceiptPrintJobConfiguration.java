/*
 * Configures receipt printing over JavaFX. The printer name and the paper name come from the
 * stored receipt settings, and the page is portrait with zero margins. The paper is the supported
 * one whose name equals the stored name, or else the paper of the printer's default layout.
 * getCompatiblePrinter returns null here, and the error message is a translated default unless the
 * three-argument constructor supplies its own.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;

public class ReceiptPrintJobConfiguration<T extends TemplateDataModel> extends HTMLPrintJobConfiguration<T> {
	/**
	 * Translated when the object is built; the three-argument constructor overwrites it
	 * afterwards.
	 */
	private String defaultErrorMessage = Translations.translate("printing.receipt.failed.message");

	public ReceiptPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public ReceiptPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	public ReceiptPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey, String errorMessage) {
		super(model, templateKey);
		this.defaultErrorMessage = errorMessage;
	}

	@Override
	public String getDefaultPrinterName(PersistentClientState persistentClientState) {
		return persistentClientState.getReceiptPrinter();
	}

	@Override
	public PageLayout getPageLayoutForPrinter(PersistentClientState persistentClientState, Printer printer) {
		final String paperName = persistentClientState.getReceiptPrinterPaperName();

		final Set<Paper> supportedPapers = printer.getPrinterAttributes().getSupportedPapers();
		// Objects.equals compares names with case counting, and a null stored name matches only a
		// paper whose name is also null.
		final Optional<Paper> supportedPaperWithName = supportedPapers.stream().filter(p -> Objects.equals(p.getName(), paperName)).findFirst();

		// orElse reads the default layout's paper even when a named match exists.
		final Paper paperToUse = supportedPaperWithName.orElse(printer.getDefaultPageLayout().getPaper());

		return printer.createPageLayout(paperToUse, PageOrientation.PORTRAIT,  0.0, 0.0, 0.0, 0.0);
	}

	@Override
	public javafx.print.Printer getCompatiblePrinter() {
		return null;
	}

	@Override
	public String noPrinterFoundErrorMessage() {
		return this.defaultErrorMessage;
	}
}
