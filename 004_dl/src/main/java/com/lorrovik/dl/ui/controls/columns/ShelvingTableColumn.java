/*
 * Column for ShelvingInformation values whose cells show the display text on one line, with line
 * breaks written out as visible escape sequences.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.cellfactory.BibliographicInformationCellFactory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ShelvingInformation;

import java.util.Optional;

import javafx.beans.NamedArg;

public class ShelvingTableColumn<S> extends BibliographicInformationTableColumn<S, ShelvingInformation> {
    public ShelvingTableColumn(@NamedArg("propertyPath") String propertyPath) {
        super(propertyPath);

        setCellFactory(new ShelvingInformationCellFactory<>());
    }

    static class ShelvingInformationCellFactory<S> extends BibliographicInformationCellFactory<S, ShelvingInformation> {
        @Override
        public String getDisplayValue(ShelvingInformation item) {
            // A null item or null display value gives null; otherwise each newline becomes the two
            // characters backslash and n, and each carriage return backslash and r.
            return Optional.ofNullable(item)
                    .map(ShelvingInformation::getDisplayValue)
                    .map(str -> str.replace("\n", "\\n").replace("\r", "\\r"))
                    .orElse(null);
        }
    }
}
