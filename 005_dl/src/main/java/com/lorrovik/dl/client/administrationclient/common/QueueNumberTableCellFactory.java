/*
 * Cell factory for queue number columns. Each cell shows the text from QueueNumberDisplayHelper
 * and a tooltip that depends on the reservation state, and it prints that same text.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.reservation.domain.HasDisplayableQueueNumber;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.utils.DateUtils;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class QueueNumberTableCellFactory<T extends HasDisplayableQueueNumber, S extends HasDisplayableQueueNumber> implements
        Callback<TableColumn<S, T>, QueueNumberTableCellFactory.QueueNumberTableCell> {
    public QueueNumberTableCell call(TableColumn<S, T> param) {
        return new QueueNumberTableCell();
    }

    static class QueueNumberTableCell<S extends HasDisplayableQueueNumber, T extends HasDisplayableQueueNumber>
            extends TableCell<S, T> implements PrintableCell {
        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            // Empty or null rows are cleared because JavaFX reuses cells across rows.
            if (!empty && item != null) {
                setContent(item);
            } else {
                clearContent();
            }
        }

        private void clearContent() {
            this.setText(null);
            setTooltip(null);
        }

        private void setContent(T item) {
            setText(QueueNumberDisplayHelper.getQueueNumberString(item));
            // In-transit rows show when the state changed, and passive rows show a translated
            // explanation. Any other state clears the tooltip, so one left from a previous row
            // does not remain.
            if (item.getState() == ReservationState.IN_TRANSIT) {
                this.setTooltip(new CustomTooltip(DateUtils.dateTimeToDateTimeString(item.getStateChangedTime())));
            } else if (item.getState() == ReservationState.PASSIVE) {
                this.setTooltip(new CustomTooltip(Translations.translate("desk.reservation.passive.tooltip")));
            } else {
                this.setTooltip(null);
            }

            // Called after the state tooltip is set, so the helper sees the cell's final text and
            // tooltip.
            TableCellTooltipHelper.showIfOverflow(this);
        }

        @Override
        public String getPrintableCellValue() {
            // getQueueNumberString returns an empty string for a null item, so printing an empty
            // cell gives "".
            return QueueNumberDisplayHelper.getQueueNumberString(this.getItem());
        }
    }
}
