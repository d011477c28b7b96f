/*
 * Builds the print and CSV model for a loaner search. The constructor turns each search result
 * into a LoanerSearchResultModel row and passes the base class a translated title, the criteria's
 * parameters and a table of those rows. It then adds the translated column headers to that table.
 * The row and column counts are stored as given and only read back by their getters.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.barcode.BarcodeGenerator;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.translation.client.Translations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Lånerliste",
        description = "Liste med lånere inklusive stregkoder for lånernumre",
        configurationKeys = {
                @DocTemplate.ConfigurationKey(key = "smartclient.template.print.loaner.list", description = "HTML Print af lånerliste dannet ud fra søgning i administrationsklienten"),
                @DocTemplate.ConfigurationKey(key = "smartclient.template.print.loaner.list.csv", description = "CSV eksport af lånerliste dannet ud fra søgning i administrationsklienten")
        }
)
@XmlRootElement(name = "search-output")
@XmlSeeAlso(LoanerSearchResultModel.class)
public class LoanerSearchOutputModel extends SearchOutputModel<LoanerSearchResultModel> {

    private int numberOfRows;
    private int numberOfColumns;

    // JAXB needs a no-argument constructor to create a root element class; this one leaves every
    // field at its default.
    public LoanerSearchOutputModel() {
    }

    public LoanerSearchOutputModel(SearchCriteriaSupport criteria, List<SearchLoanerResult> loaners, BarcodeGenerator barcodeGenerator, int numberOfRows, int numberOfColumns, boolean includeBarcodes) {
        // The title is two translated labels joined with " / ". Headers start as an empty list
        // because buildHeaders is an instance method and cannot be called before super returns.
        super(Translations.translate("mainpanel.button.desk") + " / " + Translations.translate("desk.tab.loaner"), criteria.getParameters(), new TableModel(Collections.emptyList(), collectRows(loaners, barcodeGenerator)));

        // Fills in the header list held by the results table, now that the object exists.
        getResults().getHeaders().addAll(buildHeaders(includeBarcodes));

        // Stored as passed in, not computed from the rows or headers.
        this.numberOfRows = numberOfRows;
        this.numberOfColumns = numberOfColumns;
    }

    // Static, so it can run inside the super(...) call; every row shares the same barcode
    // generator.
    private static List<LoanerSearchResultModel> collectRows(List<SearchLoanerResult> loaners, BarcodeGenerator barcodeGenerator) {
        return loaners.stream().map(loaner -> new LoanerSearchResultModel(loaner, barcodeGenerator)).collect(Collectors.toList());
    }

    private List<String> buildHeaders(boolean includeBarcodes) {

        List<String> headers = new ArrayList<>();

        headers.add(Translations.translate("desk.loaner.label.name"));
        headers.add(Translations.translate("desk.loaner.label.Card/LoanerNo."));
        // The barcode column is the only optional one, so there are nine headers with barcodes and
        // eight without.
        if (includeBarcodes) {
            headers.add(Translations.translate("desk.loanerview.column.barcode"));
        }
        headers.add(Translations.translate("desk.loaner.label.AddressStreet"));
        headers.add(Translations.translate("desk.loaner.label.Postalcode"));
        headers.add(Translations.translate("desk.loaner.label.phoneNumber"));
        headers.add(Translations.translate("desk.loaner.label.email"));
        headers.add(Translations.translate("desk.loaner.label.Branch"));
        headers.add(Translations.translate("desk.loaner.label.LoanerGroups"));

        return headers;
    }

    @DocTemplateDataModel(description = "Antal rækker", example = "9")
    public int getNumberOfRows() {
        return numberOfRows;
    }

    @DocTemplateDataModel(description = "Antal kolonner", example = "3")
    public int getNumberOfColumns() {
        return numberOfColumns;
    }


}
