/*
 * Configures label printing over JavaFX. The printer name comes from the stored label printer
 * setting, and the page is always landscape with zero margins. Paper is picked in this order: a
 * supported paper whose name matches a fixed name, then the first supported paper, then the paper
 * of the printer's default layout.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;

public class LabelHtmlPrintJobConfiguration<T extends TemplateDataModel> extends HTMLPrintJobConfiguration<T> {
	public LabelHtmlPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public LabelHtmlPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	@Override
	public PageLayout getPageLayoutForPrinter(PersistentClientState persistentClientState, Printer printer) {
		final Optional<Paper> paperToUse =
				checkForDeichmanPaper(printer.getPrinterAttributes().getSupportedPapers().iterator());

		// orElseGet runs the fallback lookup only when no paper with the fixed name was found.
		return printer.createPageLayout(paperToUse.orElseGet(() -> getSupportedOrDefaultPaper(printer)), PageOrientation.LANDSCAPE, 0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Takes the first element the supported-paper set yields, which depends on the set's own
	 * order. An empty set falls back to the default layout's paper.
	 */
	private static Paper getSupportedOrDefaultPaper(Printer printer) {
		return printer.getPrinterAttributes().getSupportedPapers()
				.stream()
				.findFirst()
				.orElseGet(() -> printer.getDefaultPageLayout().getPaper());
	}

	/**
	 * Returns the first paper whose name equals the fixed name, ignoring case. It consumes the
	 * iterator up to that point and returns empty when nothing matches.
	 */
	private static Optional<Paper> checkForDeichmanPaper(Iterator<Paper> it) {
		while (it.hasNext()) {
			Paper paper = it.next();
			if (paper.getName().equalsIgnoreCase("deichman")) {
				return Optional.of(paper);
			}
		}

		return Optional.empty();
	}

	@Override
	public javafx.print.Printer getCompatiblePrinter() {
		return javafx.print.Printer.getDefaultPrinter();
	}

	@Override
	public String getDefaultPrinterName(PersistentClientState persistentClientState) {
		return persistentClientState.getLabelPrinter();
	}

	@Override
	public String noPrinterFoundErrorMessage() {
		return Translations.translate("printing.label.failed.message");
	}
}
