/*
 * Packages a search's title, its criteria, a table of results and the time of the search, for
 * templates and for JAXB XML output under the root element "search-output". Criteria are converted
 * to CriterionModel when the model is constructed. The timestamp is taken at creation, and
 * getDateTime() formats it on each call.
 */
package com.lorrovik.dl.template.model;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "search-output")
public class SearchOutputModel<T> implements TemplateDataModelWithTableView<T> {
    private String title;
    private List<CriterionModel> criteria;
    private TableModel<T> results;
    private LocalDateTime dateTime;

    /**
     * JAXB needs a no-argument constructor; this one produces an empty title, no criteria and an
     * empty results table.
     */
    public SearchOutputModel() {
        this("", Collections.emptyList(), new TableModel<T>(Collections.emptyList(),Collections.emptyList()));
        dateTime = CiceroDateTime.now();
    }

    public SearchOutputModel(final String title, final List<SearchCriterionPair> criteria, final TableModel<T> results) {
        this.title = title;
        this.criteria = mapCriteria(criteria);
        this.results = results;
        this.dateTime = CiceroDateTime.now();
    }

    /**
     * A null list becomes an empty list; otherwise each SearchCriterionPair is wrapped in a new
     * CriterionModel, keeping its order.
     */
    private static List<CriterionModel> mapCriteria(final List<SearchCriterionPair> criteria) {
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
        // Uses day-month-year with a 24-hour clock; for example 2016-03-23T15:37 becomes
        // "23-03-2016 15:37". Both constructors set dateTime, so the format call always has a
        // value.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");
        return dateTime.format(formatter);
    }

    /**
     * The wrapper annotation writes the list as a single wrapping element, with one "criterion"
     * child element per entry.
     */
    @DocTemplateDataModel(description = "Søgekriterierne som data er genereret ud fra", example = "10632")
    @XmlElementWrapper
    @XmlElement(name="criterion")
    public List<CriterionModel> getCriteria() {
        return criteria;
    }

    @Override
    @DocTemplateDataModel(description = "Resultatet af søgningen")
    @XmlElement(name="results")
    public TableModel<T> getResults() {
        return results;
    }
}
