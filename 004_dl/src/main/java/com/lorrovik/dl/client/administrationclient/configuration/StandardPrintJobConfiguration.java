/*
 * Configures A4 printing over JavaFX. The printer name comes from the stored A4 printer setting,
 * and the layout always uses A4 paper with the printer's default margins. Orientation is mutable
 * state: it stays landscape until setPageOrientation changes it, and it is read each time a layout
 * is built.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.Optional;

import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;

public class StandardPrintJobConfiguration<T extends TemplateDataModel> extends HTMLPrintJobConfiguration<T> {
	public StandardPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public StandardPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	@Override
	public String getDefaultPrinterName(PersistentClientState persistentClientState) {
		return persistentClientState.getA4Printer();
	}

	@Override
	public PageLayout getPageLayoutForPrinter(PersistentClientState persistentClientState, Printer printer) {
		final PageLayout defaultLayout = printer.getDefaultPageLayout();
		// Only paper and orientation are forced; the four margins are copied from the printer's
		// default layout.
		return printer.createPageLayout(Paper.A4, pageOrientation, defaultLayout.getLeftMargin(), defaultLayout.getRightMargin(), defaultLayout.getTopMargin(), defaultLayout.getBottomMargin());
	}

	/**
	 * Must be set before getPageLayoutForPrinter is called to affect that layout.
	 */
	private PageOrientation pageOrientation = PageOrientation.LANDSCAPE;

	public PageOrientation getPageOrientation() {
		return pageOrientation;
	}

	public void setPageOrientation(PageOrientation pageOrientation) {
		this.pageOrientation = pageOrientation;
	}

	@Override
	public javafx.print.Printer getCompatiblePrinter() {
		// First try the default printer
		if (javafx.print.Printer.getDefaultPrinter() != null && javafx.print.Printer.getDefaultPrinter().getPrinterAttributes().getSupportedPapers().contains(Paper.A4)) {
			return javafx.print.Printer.getDefaultPrinter();
		}

		// Take one that supports A4
		if (javafx.print.Printer.getAllPrinters() == null) {
			return null;
		}

		// Otherwise picks the first A4-capable printer in the set's iteration order, which this
		// code does not control. It returns null when no printer supports A4.
		final Optional<javafx.print.Printer> compatiblePrinter = javafx.print.Printer.getAllPrinters().stream()
				.filter(printer -> printer.getPrinterAttributes().getSupportedPapers().contains(Paper.A4))
				.findFirst();

		return compatiblePrinter.orElse(null);
	}

	@Override
	public String noPrinterFoundErrorMessage() {
		return Translations.translate("printing.failed.message");
	}
}
