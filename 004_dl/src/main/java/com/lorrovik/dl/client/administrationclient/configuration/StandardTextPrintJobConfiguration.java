/*
 * Configures text jobs that carry no models and no template key. The PrinterType given at
 * construction selects the stored A4 or receipt printer name. Every layout uses A4 paper with the
 * printer's default margins, in an orientation that starts as portrait; setPageOrientation must be
 * called before the layout is built to change it.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Collections;

import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;

public class StandardTextPrintJobConfiguration<T extends TemplateDataModel> extends TextPrintJobConfiguration<T> {
	private PrinterType printerType;
	private PageOrientation pageOrientation = PageOrientation.PORTRAIT;

	public StandardTextPrintJobConfiguration(PrinterType printerType) {
		// Passes an empty list and a null key, so getModels returns an empty list and
		// getTemplateKey returns null.
		super(Collections.emptyList(), null);
		this.printerType = printerType;
	}

	@Override
	public String getDefaultPrinterName(PersistentClientState persistentClientState) {
		switch (this.printerType) {
			case A4:
				return persistentClientState.getA4Printer();
			case Receipt:
				return persistentClientState.getReceiptPrinter();
			default:
				return javafx.print.Printer.getDefaultPrinter().getName();
		}
	}

	@Override
	public PageLayout getPageLayoutForPrinter(javafx.print.Printer printer) {
		final PageLayout defaultLayout = printer.getDefaultPageLayout();
		return printer.createPageLayout(Paper.A4, pageOrientation, defaultLayout.getLeftMargin(), defaultLayout.getRightMargin(), defaultLayout.getTopMargin(), defaultLayout.getBottomMargin());
	}

	public PageOrientation getPageOrientation() {
		return pageOrientation;
	}

	public void setPageOrientation(PageOrientation pageOrientation) {
		this.pageOrientation = pageOrientation;
	}

	@Override
	public String noPrinterFoundErrorMessage() {
		return Translations.translate("printing.failed.message");
	}

	public enum PrinterType {
		A4,
		Receipt
	}
}
