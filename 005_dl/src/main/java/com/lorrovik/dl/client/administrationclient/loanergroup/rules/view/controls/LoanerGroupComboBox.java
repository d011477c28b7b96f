/*
 * Filterable combo box of loaner groups. It starts with an empty observable list, so its items
 * must be set later, and it shows each group by its name through a private converter.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.view.controls;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.administrationclient.filtercombobox.FilterComboBox;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;

import javafx.collections.FXCollections;
import javafx.util.StringConverter;

/** Combo box for LoanerGroupEntity */
public final class LoanerGroupComboBox extends FilterComboBox<LoanerGroupEntity> {

    /** constructor */
    public LoanerGroupComboBox() {
        setItems(FXCollections.observableArrayList());
        setConverter(new LoanerGroupConverter());
    }

    private static class LoanerGroupConverter extends StringConverter<LoanerGroupEntity> {

        @Override
        public String toString(LoanerGroupEntity loanerGroup) {
            // Hands the group and its name getter to the shared helper, so only the group's name
            // reaches the displayed text.
            return StringConverters.toStringOrEmpty(loanerGroup, LoanerGroupEntity::getName);
        }

        @Override
        public LoanerGroupEntity fromString(String string) {
            // Always returns null: typed text is never turned back into a group.
            return null;
        }
    }

}
