/*
 * Search-output model for generic result tables, documented for an HTML print key and a CSV export
 * key and bound to the XML root element search-output. It passes a title, the search criteria and
 * a TableViewModel built from headers and rows up to SearchOutputModel.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@DocTemplate(chapter = DocTemplate.Chapter.PRINT_MODELS,
             title = "Standardtabel med søgekriterier",
             description = "Tabel i systemet, som er resultat af brugerindtastede søgekriterier, der ikke specialhåndteres i forhold til eksport/print",
             configurationKeys = {
                 @DocTemplate.ConfigurationKey(
                     key = "smartclient.template.print.search.output",
                     description = "HTML-udskrift af standardtabel med søgekriterier fra administrationsklienten"
                 ),
                 @DocTemplate.ConfigurationKey(
                     key = "smartclient.template.print.search.output.csv",
                     description = "CSV-eksport af standardtabel med søgekriterier fra administrationsklienten"
                 )
             }
)
@XmlRootElement(name = "search-output")
public class DefaultSearchOutputModel extends SearchOutputModel<TableViewRowModel> {

    // JAXB needs this no-argument constructor to create the root element object when
    // unmarshalling.
    public DefaultSearchOutputModel() {
        super();
    }

    public DefaultSearchOutputModel(String title, SearchCriteriaSupport criteriaSupport, List<String> headers, List<TableViewRowModel> rows) {
        super(title, getCriteria(criteriaSupport), new TableViewModel(headers, rows));
    }

    // A null criteria source yields an empty list, so the parent gets a non-null criteria list
    // unless getParameters itself returns null.
    private static List<SearchCriterionPair> getCriteria(SearchCriteriaSupport criteriaSupport) {
        return criteriaSupport == null
                ? Collections.emptyList()
                : criteriaSupport.getParameters();
    }
}
