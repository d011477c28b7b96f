/*
 * Column for Title values whose cells show the title's value text through a cell factory nested
 * here.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.cellfactory.BibliographicInformationCellFactory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import javafx.beans.NamedArg;

public class TitleTableColumn<S> extends BibliographicInformationTableColumn<S, Title> {
    public TitleTableColumn(@NamedArg("propertyPath") String propertyPath) {
        super(propertyPath);

        setCellFactory(new TitleCellFactory<>());
    }

    static class TitleCellFactory<S> extends BibliographicInformationCellFactory<S, Title> {
        @Override
        public String getDisplayValue(Title item) {
            // The item must not be null, and its value is returned unchanged, so line breaks are
            // not escaped as in the shelving column.
            return item.getValue();
        }
    }

}
