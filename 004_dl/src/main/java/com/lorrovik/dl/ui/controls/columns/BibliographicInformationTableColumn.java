/*
 * Package-private base column that fills its cells from a property path; @NamedArg lets FXML
 * supply the path as a constructor argument.
 */
package com.lorrovik.dl.ui.controls.columns;

import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

class BibliographicInformationTableColumn<S, T> extends TableColumn<S, T> {

    BibliographicInformationTableColumn(@NamedArg("propertyPath") String propertyPath) {
        setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));
    }
}
