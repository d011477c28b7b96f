/*
 * Table column of String cells, created from a property path, whose cells are rendered by a
 * ReservationNoteCellFactory.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.ui.controls.cellfactory.ReservationNoteCellFactory;


import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

public class ReservationNoteTableColumn<S> extends TableColumn<S, String> {

    public ReservationNoteTableColumn(@NamedArg("propertyPath") String propertyPath) {
        super(propertyPath);

        setCellFactory(new ReservationNoteCellFactory<>());
    }
}
