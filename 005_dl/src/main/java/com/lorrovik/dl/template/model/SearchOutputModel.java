/*
 * Holds the data for a search result page or export: a title, the search criteria turned into
 * CriterionModel entries, a results table and the moment the object was built. It is a JAXB root
 * element named search-output, and getResults supplies the table the implemented table-view
 * interface asks for.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@XmlRootElement(name = "search-output")
public class SearchOutputModel<T> implements TemplateDataModelWithTableView<T> {

    private String title;
    private List<CriterionModel> criteria;
    private TableModel<T> results;

    private LocalDateTime dateTime;

    /**
     * JAXB needs a no-arg constructor; this one gives an empty title, no criteria and a table with
     * no headers and no rows.
     */
    public SearchOutputModel() {
        this("", Collections.emptyList(), new TableModel<>(Collections.emptyList(), Collections.emptyList()));
        this.dateTime = CiceroDateTime.now();
    }

    public SearchOutputModel(String title, List<SearchCriterionPair> criteria, TableModel<T> results) {
        this.title = title;
        this.criteria = mapCriteria(criteria);
        this.results = results;
        // The timestamp is fixed when the model is built, not when it is rendered.
        this.dateTime = CiceroDateTime.now();
    }

    private static List<CriterionModel> mapCriteria(List<SearchCriterionPair> criteria) {
        // Both constructors pass through here, so a null criteria list becomes an empty list and
        // getCriteria does not return null.
        if (criteria == null) {
            return Collections.emptyList();
        }
        return criteria.stream().map(CriterionModel::new).collect(Collectors.toList());
    }

    @DocTemplateDataModel(description = "Beskrivende titel på den søgning, som er foretaget", example = "Lister / Plukliste")
    @XmlElement
    public String getTitle() {
        return title;
    }

    @XmlElement
    @DocTemplateDataModel(description = "Dato og tidspunkt søgningen er foretaget", example = "23-03-2016 15:37")
    public String getDateTime() {
        // Example: a dateTime of 23 March 2016 at 15:37:12 prints as 23-03-2016 15:37, with the
        // seconds dropped.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
        return dateTime.format(formatter);
    }

    @DocTemplateDataModel(description = "Søgekriterierne som data er genereret ud fra", example = "10632")
    @XmlElementWrapper
    @XmlElement(name = "criterion")
    public List<CriterionModel> getCriteria() {
        return criteria;
    }

    @Override
    @DocTemplateDataModel(description = "Resultatet af søgningen")
    @XmlElement(name = "results")
    public TableModel<T> getResults() {
        return results;
    }

}
