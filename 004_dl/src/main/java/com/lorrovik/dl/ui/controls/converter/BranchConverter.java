package com.lorrovik.dl.ui.controls.converter;

import static com.lorrovik.dl.administrationclient.converter.StringConverters.toStringOrEmpty;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchState;
import static com.lorrovik.dl.translation.client.Translations.translate;

import javafx.util.StringConverter;

/**
 * Display-only converter for branches that marks closed branches with a translated note in
 * parentheses after the name.
 */
public class BranchConverter extends StringConverter<BranchEntity> {

    @Override
    public String toString(BranchEntity object) {
        return toStringOrEmpty(object, object0 -> {
            // A null state counts as open, so only an explicit CLOSED state adds the note.
            if(object0.getBranchState() != null && object0.getBranchState() == BranchState.CLOSED){
                return formatStringsWithParenthesis(object0.getName(), translate("administration.branchconfiguration.temporarilyClosed"));
            }
            return object0.getName();
        } );
    }

    @Override
    public BranchEntity fromString(String string) {
        throw new IllegalStateException("Cant convert text to BranchEntity");
    }

    /**
     * Creates a string from two strings, with the second one enclosed in parentheses after the first.
     *
     * @param outsideParenthesis Text that should be outside the parenthesis.
     * @param insideParenthesis Text that should be inside the parenthesis, however without the left and right parenthesis character.
     * @return The string with the right format
     */
    public String formatStringsWithParenthesis(String outsideParenthesis, String insideParenthesis){
        // Example: "Main" and "closed" give "Main (closed)". A null first argument throws, so the
        // branch name must be set when the branch is closed.
        return outsideParenthesis.concat(" (").concat(insideParenthesis).concat(")");
    }
}
