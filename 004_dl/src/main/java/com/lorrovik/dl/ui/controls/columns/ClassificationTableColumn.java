/*
 * Column for Classification values read through a property path, with a cell factory that displays
 * each classification's getDisplayValue().
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.cellfactory.BibliographicInformationCellFactory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Classification;

import java.util.Optional;

import javafx.beans.NamedArg;

public class ClassificationTableColumn<S> extends BibliographicInformationTableColumn<S, Classification> {

    public ClassificationTableColumn(@NamedArg("propertyPath") String propertyPath) {
        super(propertyPath);
        setCellFactory(new ClassificationCellFactory<>());
    }

    static class ClassificationCellFactory<S> extends BibliographicInformationCellFactory<S, Classification> {

        @Override
        public String getDisplayValue(Classification item) {
            // A null classification gives a null display value instead of failing.
            return Optional.ofNullable(item)
                    .map(Classification::getDisplayValue)
                    .orElse(null);
        }
    }
}
