/*
 * Prints and exports the search results that a view supplies. initialize must be called first to
 * store the view. Each action then asks the view for its model or models, wraps them with a
 * template key in a StandardPrintJobConfiguration and hands that to TransformAndPrintService. That
 * service renders the job and then prints it or saves it. XML export skips the templates, marshals
 * the model with JAXB, saves only non-empty output and shows an error message if marshalling
 * fails.
 */
package com.lorrovik.dl.client.administrationclient.print;

import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.types.FreemarkerTemplate;
import com.lorrovik.dl.jaxb.JaxbHelper;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Arrays;
import java.util.List;

import javafx.print.PageOrientation;

import jakarta.inject.Inject;
import jakarta.xml.bind.JAXBException;

import org.apache.commons.lang3.StringUtils;

/**
 * Class that prints and exports the output for a certain search.
 * 
 */
public class SearchResultPrintingPresenter<T extends TemplateDataModelWithTableView>
		implements Presenter<SearchResultPrintingPresenter.View<T>> {

	@Inject
	private JaxbHelper jaxb;
	/**
	 * Set by initialize. Every action method reads it, so none may run before initialize.
	 */
	private View view;
	@Inject
	private TransformAndPrintService transformAndPrintService;
	@Inject
	private PrintingUtils printingUtils;
	@Inject
	private MessageService messageService;

	/**
	 * Interface specifying what every view of this presenter should provide.
	 * 
	 */
	public interface View<T extends TemplateDataModelWithTableView> {

		/**
		 * Returning null means the print job keeps its default orientation.
		 */
		default PageOrientation getPageOrientation() {
			return null;
		}

		/**
		 * By default the single model is wrapped in a one-element list; views with several result
		 * sets can override this.
		 */
		default List<T> getSearchResultModels() {
			return Arrays.asList(getSearchResultModel());
		}

		default T getSelectedSearchResultModel() {
			return getSearchResultModel();
		}

		T getSearchResultModel();
	}

	@Override
	public void initialize(View<T> view) {
		this.view = view;
	}

	public void print(ConfigurationKey<FreemarkerTemplate> htmlTemplateKey) {
		print(htmlTemplateKey, false);
	}

	public void print(ConfigurationKey<FreemarkerTemplate> htmlTemplateKey, boolean printSelected) {
		// When printSelected is true, only the view's selected model is printed; otherwise every
		// model from getSearchResultModels is printed.
		List<TemplateDataModelWithTableView> resultModels = printSelected
				? Arrays.asList(view.getSelectedSearchResultModel()) : view.getSearchResultModels();
		StandardPrintJobConfiguration<TemplateDataModelWithTableView> jobCf = new StandardPrintJobConfiguration<>(resultModels,
				htmlTemplateKey);
		PageOrientation pageOrientation = view.getPageOrientation();
		if (pageOrientation != null) {
			jobCf.setPageOrientation(pageOrientation);
		}
		transformAndPrintService.transformAndAddToPrintQueue(jobCf);
	}

	/**
	 * Export the search result model as HTML.
	 * 
	 */
	public void exportAsHTML(ConfigurationKey<FreemarkerTemplate> htmlTemplateKey) {
		transformAndPrintService
				.transformAndExportAsHTML(new StandardPrintJobConfiguration<>(view.getSearchResultModel(), htmlTemplateKey));
	}

	/**
	 * Export the results of the search result model as CSV.
	 * 
	 */
	public void exportAsCSV(ConfigurationKey<FreemarkerTemplate> csvTemplateKey) {
		// Passes only the result list from getResults, whereas exportAsCSVFullModel passes the
		// whole model to the template.
		transformAndPrintService
				.transformAndExportAsCSV(new StandardPrintJobConfiguration<>(view.getSearchResultModel().getResults(), csvTemplateKey));
	}

	/**
	 * Export the search result model as CSV. All fields are
	 * provided to the CSV template.
	 * 
	 */
	public void exportAsCSVFullModel(ConfigurationKey<FreemarkerTemplate> csvTemplateKey) {
		transformAndPrintService
				.transformAndExportAsCSV(new StandardPrintJobConfiguration<>(view.getSearchResultModel(), csvTemplateKey));
	}

	public void exportAsXML() {
		try {
			String transformed = transform(view.getSearchResultModel());
			// Null or empty marshalling output is not passed on to saveToFile.
			if (StringUtils.isNotEmpty(transformed)) {
				printingUtils.saveToFile(transformed, TransformationType.XML_TRANSFORMATION);
			}
		} catch (JAXBException exception) {
			showTransformationFailed(exception);
		}
	}

	/**
	 * A JAXBException from the injected JaxbHelper propagates to exportAsXML, which reports it
	 * through the message service.
	 */
	private String transform(Object item) throws JAXBException {
		return jaxb.marshall(item);
	}

	private void showTransformationFailed(Throwable e) {
		messageService.showUnexpectedExceptionNoServerCorrelationID(Translations.translate("search.output.export.error.message"),
				Translations.translate("search.output.export.error.caption"), e);
	}

}
