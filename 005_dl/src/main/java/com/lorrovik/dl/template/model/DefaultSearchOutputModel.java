/*
 * Table model for printing or CSV export of search results whose criteria get no special handling,
 * written to XML as a search-output root element. The constructor wraps the headers and rows in a
 * TableViewModel and passes the title and criteria up to SearchOutputModel.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collections;
import java.util.List;

@DocTemplate(
        chapter = DocTemplate.Chapter.PRINT_MODELS,
        title = "Standardtabel med søgekriterier",
        description = "Tabel i systemet, som er resultat af brugerindtastede søgekriterier, der ikke specialhåndteres i forhold til eksport/print",
        configurationKeys = {
            @DocTemplate.ConfigurationKey(
                    key = "smartclient.template.print.search.output",
                    description = "HTML-udskrift af standardtabel med søgekriterier fra administrationsklienten"),
            @DocTemplate.ConfigurationKey(
                    key = "smartclient.template.print.search.output.csv",
                    description = "CSV-eksport af standardtabel med søgekriterier fra administrationsklienten")
        })
@XmlRootElement(name = "search-output")
public class DefaultSearchOutputModel extends SearchOutputModel<TableViewRowModel> {

    // Public no-arg constructor, which JAXB needs to create an XmlRootElement class.
    public DefaultSearchOutputModel() {
    }

    public DefaultSearchOutputModel(String title, SearchCriteriaSupport criteriaSupport, List<String> headers, List<TableViewRowModel> rows) {
        super(title, getCriteria(criteriaSupport), new TableViewModel(headers, rows));
    }

    // Static so it can run inside the super call; a null support object gives an empty criteria
    // list, e.g. for a table printed without any search.
    private static List<SearchCriterionPair> getCriteria(SearchCriteriaSupport criteriaSupport) {
        return criteriaSupport != null ? criteriaSupport.getParameters() : Collections.emptyList();
    }

}
