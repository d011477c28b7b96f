/*
 * Filterable combo box listing every BlockedState constant. Each constant is shown as a translated
 * label, found by appending its constant name to a fixed resource key prefix. The converter is set
 * before the items are filled in, and both null and EMPTY display as blank text.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.controls;

import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.loanerregistry.domain.BlockedState;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Arrays;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.util.StringConverter;

public class LoanerGroupRuleBlockedStateComboBox extends FilterComboBox<BlockedState> {

    /**
     * For a constant named X, the key looked up is this prefix followed directly by X.
     */
    private static final String RESOURCE_KEY_PREFIX = "administration.loanerGroup.rules.details.blockedState.";

    /** Constructor */
    public LoanerGroupRuleBlockedStateComboBox() {
        setConverter(new LoanerGroupRuleBlockedStateConverter());
        populateData();
    }

    private void populateData() {
        final ObservableList<BlockedState> data = FXCollections.observableArrayList();
        // values() includes EMPTY, so the blank-looking entry is one of the listed items.
        data.addAll(Arrays.asList(BlockedState.values()));
        setItems(data);
    }

    /** Converter for BlockedState */
    static class LoanerGroupRuleBlockedStateConverter extends StringConverter<BlockedState> {

        @Override
        public String toString(BlockedState blockedState) {

            if (blockedState == null || blockedState == BlockedState.EMPTY) {
                return "";
            }

            return Translations.translate(RESOURCE_KEY_PREFIX + blockedState.name());
        }

        @Override
        public BlockedState fromString(String string) {
            // Always null; display text is never parsed back into a state.
            return null;
        }
    }

}
