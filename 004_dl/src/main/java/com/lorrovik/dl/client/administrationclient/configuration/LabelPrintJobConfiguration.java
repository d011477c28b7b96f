/*
 * Configures plain-text label printing. The printer name and the left and top margins are read
 * from the stored label printer settings. Unlike the base default, a failed job is not marked for
 * saving to a file.
 */
package com.lorrovik.dl.client.administrationclient.configuration;

import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.template.model.TemplateDataModel;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.Optional;

public class LabelPrintJobConfiguration<T extends TemplateDataModel> extends PlainTextPrintJobConfiguration<T> {
	public LabelPrintJobConfiguration(T model, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(model, templateKey);
	}

	public LabelPrintJobConfiguration(List<T> models, ConfigurationKey<FreemarkerTemplate> templateKey) {
		super(models, templateKey);
	}

	@Override
	public int getLeftMargin(PersistentClientState persistentClientState) {
		// A margin that was never stored comes back as null and is turned into 0, as is the top
		// margin below.
		return Optional.ofNullable(persistentClientState.getLabelPrinterLeftMargin()).orElse(0);
	}

	@Override
	public int getTopMargin(PersistentClientState persistentClientState) {
		return Optional.ofNullable(persistentClientState.getLabelPrinterTopMargin()).orElse(0);
	}

	@Override
	public String getDefaultPrinterName(PersistentClientState persistentClientState) {
		return persistentClientState.getLabelPrinter();
	}

	@Override
	public String noPrinterFoundErrorMessage() {
		return Translations.translate("printing.label.failed.message");
	}

	/**
	 * Returns false where the base class returns true.
	 */
	@Override
	public boolean saveToFileOnFail() {
		return false;
	}
}
