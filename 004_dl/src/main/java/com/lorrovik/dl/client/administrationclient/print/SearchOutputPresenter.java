/*
 * Binds the generic search printing presenter to the search-output templates. print and
 * printSelected use the same HTML template and differ only in the selection flag. HTML export
 * reuses that template, and CSV export uses a separate CSV template.
 */
package com.lorrovik.dl.client.administrationclient.print;

import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.template.model.SearchOutputModel;

/**
 * Class that prints and exports the output for a certain search.
 * 
 */
public class SearchOutputPresenter extends SearchResultPrintingPresenter<SearchOutputModel> {

	public void print() {
		super.print(ConfigurationConstants.templatePrintSearchOutput, false);
	}

	public void printSelected() {
		super.print(ConfigurationConstants.templatePrintSearchOutput, true);
	}
	
	public void exportAsHTML() {
		super.exportAsHTML(ConfigurationConstants.templatePrintSearchOutput);
	}

	public void exportAsCSV() {
		super.exportAsCSV(ConfigurationConstants.templatePrintSearchOutputCSV);
	}
}
