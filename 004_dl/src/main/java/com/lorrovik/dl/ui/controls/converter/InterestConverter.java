/*
 * Shows a loaner interest as its display name, or as empty text when the interest is null.
 * fromString always throws IllegalStateException.
 */
package com.lorrovik.dl.ui.controls.converter;

import com.lorrovik.dl.configuration.types.LoanerInterest;

import javafx.util.StringConverter;

public class InterestConverter extends StringConverter<LoanerInterest> {
    @Override
    public String toString(LoanerInterest interest) {
        return interest != null ? interest.getDisplayName() : "";
    }

    @Override
    public LoanerInterest fromString(String string) {
        throw new IllegalStateException("Cant convert text to Interest");
    }
}
