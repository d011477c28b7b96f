/*
 * A fixed 75-pixel, non-resizable and unsortable table column that shows receive status. Both
 * constructor arguments carry @NamedArg, so FXML can set them. The property path reads each row's
 * ReceiveMaterialMessages, and every cell in the column is an AutoReceiveStatusCell that gets the
 * same incomplete-set text.
 */
package com.lorrovik.dl.client.administrationclient.receive.gui;

import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialMessages;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

public class AutoReceiveStatusTableColumn<S>
        extends TableColumn<S, ReceiveMaterialMessages> {

    private static final int WIDTH = 75;

    /***** constructors *****/

    public AutoReceiveStatusTableColumn(@NamedArg("propertyPath") String propertyPath,
                                        @NamedArg("incompleteRFIDSetText") String incompleteRFIDSetText) {
        this.setResizable(false);
        this.setMinWidth(WIDTH);
        this.setMaxWidth(WIDTH);
        this.setSortable(false);

        // Each row's value is resolved through the given property path.
        this.setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));
        this.setCellFactory((column) -> new AutoReceiveStatusCell<>(incompleteRFIDSetText));
    }
}
