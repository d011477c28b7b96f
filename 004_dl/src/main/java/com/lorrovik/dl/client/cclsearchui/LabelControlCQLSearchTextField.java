/*
 * Label control wrapping a CQL text field with its label hidden; it passes the search context
 * through to the field and wraps the typed text as one criterion.
 */
package com.lorrovik.dl.client.cclsearchui;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;

import java.util.ArrayList;
import java.util.List;

public class LabelControlCQLSearchTextField extends LabelControl<CQLSearchTextField> {

    public LabelControlCQLSearchTextField() {
        super(new CQLSearchTextField());
        setLabelVisible(false);
    }

    /**
     * Returns a new single-element list each call, pairing the fixed key "CQL" with the field's
     * current text, so an empty field still yields one pair with empty text.
     */
    public List<SearchCriterionPair> getSearchCriterion() {
        List<SearchCriterionPair> searchCriterionPairs = new ArrayList<>();
        searchCriterionPairs.add(new SearchCriterionPair("CQL", getControl().getText()));
        return searchCriterionPairs;
    }

    public void setSearchContext(SearchContext searchContext) {
        getControl().setSearchContext(searchContext);
    }

    public SearchContext getSearchContext() {
        return getControl().getSearchContext();
    }
}
