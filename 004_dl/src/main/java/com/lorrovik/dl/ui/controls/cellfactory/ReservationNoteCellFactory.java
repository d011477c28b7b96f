/*
 * Creates table cells that show a centered note icon whenever the String cell value is non-empty,
 * with the note text as a tooltip. Each cell builds its icon view and container lazily on its
 * first non-empty update and reuses them afterwards. A new tooltip is installed on every update.
 * Empty rows and empty or null notes show no graphic.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

public class ReservationNoteCellFactory<S> implements Callback<TableColumn<S, String>, TableCell<S, String>> {

    @Override
    public TableCell<S, String> call(TableColumn<S, String> param) {
        TableCell<S,String> cell = new ReservationNoteCell();
        return cell;
    }

    private class ReservationNoteCell extends TableCell<S,String> implements PrintableCell {
        public static final int NOTE_ICON_SIZE = 20;
        public static final int TOOLTIP_MAX_SIZE = 50;

        private ImageView noteIconView;
        private HBox container;
        /**
         * Each cell instance loads its own copy of the icon from the classpath when it is
         * constructed.
         */
        private Image noteIcon = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/note.png");

        private void initializeCell(){
            noteIconView = new ImageView();
            noteIconView.setFitHeight(NOTE_ICON_SIZE);
            noteIconView.setFitWidth(NOTE_ICON_SIZE);
            noteIconView.setImage(noteIcon);

            container = new HBox();
            container.setAlignment(Pos.CENTER);
            container.getChildren().add(noteIconView);
        }

        /**
         * A note longer than TOOLTIP_MAX_SIZE is cut to its first TOOLTIP_MAX_SIZE - 1 characters
         * followed by "...". A 60-character note becomes 49 characters plus "...", while a
         * 50-character note is shown whole.
         */
        private void displayIcon(String reservationNote) {
            if(isEmptyNote(reservationNote)){
                setGraphic(null);
            } else{

                Tooltip tooltip = new CustomTooltip();
                tooltip.setText(reservationNote.length() > TOOLTIP_MAX_SIZE ? reservationNote.substring(0, TOOLTIP_MAX_SIZE - 1) + "...": reservationNote);
                Tooltip.install(container, tooltip);

                setGraphic(container);
           }
        }

        private boolean isEmptyNote(String reservationNote) {
            return reservationNote == null || reservationNote.isEmpty();
        }

        @Override
        public void updateItem(String item, boolean empty) {
            // super.updateItem runs first so the cell's item and empty state are current. The
            // container is checked for null so that initializeCell runs once per cell, and later
            // updates reuse the same nodes.
            super.updateItem(item, empty);
            if (empty) {
                super.setGraphic(null);
            } else {
                if (container == null) {
                    initializeCell();
                }
                displayIcon(item);
            }
        }
        
        /**
         * Returns null whatever note is shown.
         */
        @Override
        public String getPrintableCellValue() {
            return null;
        }
    }
}
