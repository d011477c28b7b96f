/*
 * Column for Author values: the base class reads each row's value through the given property path,
 * and the nested cell factory renders each Author as its getValue() string.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.cellfactory.BibliographicInformationCellFactory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import javafx.beans.NamedArg;

public class AuthorTableColumn<S> extends BibliographicInformationTableColumn<S, Author> {

    public AuthorTableColumn(@NamedArg("propertyPath") String propertyPath) {
        super(propertyPath);
        setCellFactory(new AuthorCellFactory<>());
    }

    static class AuthorCellFactory<S> extends BibliographicInformationCellFactory<S, Author> {

        @Override
        public String getDisplayValue(Author item) {
            return item.getValue();
        }
    }
}
