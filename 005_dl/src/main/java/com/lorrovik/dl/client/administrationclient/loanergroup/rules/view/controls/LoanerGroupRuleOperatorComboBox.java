/*
 * Filterable combo box offering every LoanerGroupRuleOperator constant. Each is shown as a
 * translated label, whose key is a fixed prefix plus the constant name. The converter is installed
 * first and the item list second. Both null and the BLANK constant render as empty text instead of
 * being looked up.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.controls;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleOperator;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

/** ComboBox for LoanerGroupRuleOperator */
public final class LoanerGroupRuleOperatorComboBox extends FilterComboBox<LoanerGroupRuleOperator> {

    /**
     * For a constant named X, the key passed to the translator is this prefix followed directly by
     * X.
     */
    private static final String RESOURCE_KEY_PREFIX = "administration.loanerGroup.rules.details.operator.";

    /** Constructor */
    public LoanerGroupRuleOperatorComboBox() {
        setConverter(new LoanerGroupRuleOperatorConverter());
        populateData();
    }

    private void populateData() {
        final ObservableList<LoanerGroupRuleOperator> data = FXCollections.observableArrayList();
        // values() includes BLANK, so an entry that shows as empty is part of the list.
        data.addAll(Arrays.asList(LoanerGroupRuleOperator.values()));
        setItems(data);
    }

    /** Converter for LoanerGroupRuleOperator */
    static class LoanerGroupRuleOperatorConverter extends StringConverter<LoanerGroupRuleOperator> {

        @Override
        public String toString(LoanerGroupRuleOperator operator) {

            if (operator == null || operator == LoanerGroupRuleOperator.BLANK) {
                return "";
            }

            // Uses name() rather than toString(), so the key always matches the constant as
            // declared.
            return Translations.translate(RESOURCE_KEY_PREFIX + operator.name());
        }

        @Override
        public LoanerGroupRuleOperator fromString(String string) {
            // Always null; text is never converted back into an operator.
            return null;
        }
    }

}
