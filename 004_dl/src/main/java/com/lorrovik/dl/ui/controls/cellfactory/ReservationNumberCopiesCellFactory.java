/*
 * Creates table cells that display an Integer cell value as plain text. The text is cleared for
 * null values and for empty rows.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.api.PrintableCell;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.HBox;
import javafx.util.Callback;

public class ReservationNumberCopiesCellFactory<S> implements Callback<TableColumn<S, Integer>, TableCell<S, Integer>> {

    @Override
    public TableCell<S, Integer> call(TableColumn<S, Integer> param) {
        TableCell<S,Integer> cell = new ReservationNumberCopiesCell();
        return cell;
    }

    private class ReservationNumberCopiesCell extends TableCell<S,Integer> implements PrintableCell {
        private HBox container;

        private void initializeCell(){
            container = new HBox();
            container.setAlignment(Pos.CENTER);
        }

        private void displayAmountValue(Integer reservationNumberCopies){
            if(reservationNumberCopies == null){
                setText(null);
            } else {
                setText(reservationNumberCopies.toString());
            }
        }

        private boolean isEmptyNumberCopies(String reservationNumberCopies) {
            return reservationNumberCopies == null || reservationNumberCopies.isEmpty();
        }

        @Override
        public void updateItem(Integer item, boolean empty) {
            // super.updateItem runs first to keep the cell's item and empty state current. An
            // empty row clears the text. A non-empty row shows the number, so 3 displays as "3",
            // and a null item in a non-empty row also gets null text through displayAmountValue.
            super.updateItem(item, empty);
            if (empty) {
                super.setText(null);
            } else {
                if (container == null) {
                    initializeCell();
                }
                displayAmountValue(item);
            }
        }
        
        @Override
        public String getPrintableCellValue() {
            return null;
        }
    }
}
