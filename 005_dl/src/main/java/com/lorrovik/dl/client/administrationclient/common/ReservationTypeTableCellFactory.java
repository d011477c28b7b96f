/*
 * Cell factory for reservation type columns. Each cell keeps one HBox holding the translated type
 * label and a growing spacer. Only for reservations whose update explicitly failed, it also holds
 * a red exclamation icon with a translated tooltip.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.translation.client.Translations;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.util.Callback;

public class ReservationTypeTableCellFactory<T extends ReservationInfo, S extends ReservationInfo> implements
        Callback<TableColumn<S, T>, ReservationTypeTableCellFactory.ReservationTypeTableCell> {
    public ReservationTypeTableCell call(TableColumn<S, T> param) {
        return new ReservationTypeTableCell();
    }

    static class ReservationTypeTableCell<S extends ReservationInfo, T extends ReservationInfo> extends TableCell<S, T> {

        /**
         * These nodes are created once per cell and reused for every row the cell displays.
         */
        private HBox container = new HBox();
        private Label reservationTypeLabel = new Label();
        private HBox errorIconContainer = new HBox();
        private ImageView rowErrorIcon = new ImageView("com/lorrovik/dl/client/administrationclient/stylesheets/images/exclamation_mark_red.png");
        private Tooltip errorToolTip = new CustomTooltip(Translations.translate("desk.workflow.result.message.LOANER_CANNOT_RESERVE_ON_BRANCH"));

        private static final double ERROR_ICON_CONTAINER_WIDTH = 20.0d;

        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);
            if (!empty && item != null) {
                setContent(item);
            } else {
                clearContent();
            }
        }

        /**
         * Only the graphic is detached; the built container stays in place for the cell's next
         * row.
         */
        private void clearContent() {
            this.setGraphic(null);
        }

        private void setContent(T item) {

            // The layout is built only on the first setContent call for this cell, when the
            // container still has no children, so the tooltip is installed on the icon container
            // only once.
            if (container.getChildren().isEmpty()) {
                container.getChildren().add(reservationTypeLabel);
                container.setAlignment(Pos.CENTER_LEFT);

                Region middleBuffer = new Region();
                container.getChildren().add(middleBuffer);
                HBox.setHgrow(middleBuffer, Priority.ALWAYS);

                // The icon container keeps a minimum width of 20 next to the label and the growing
                // spacer.
                errorIconContainer.setMinWidth(ERROR_ICON_CONTAINER_WIDTH);
                errorIconContainer.setAlignment(Pos.CENTER_RIGHT);
                errorIconContainer.getChildren().add(rowErrorIcon);

                Tooltip.install(errorIconContainer, errorToolTip);
            }

            // The icon container is removed first so that a reused cell never keeps the icon from
            // a previous row. Removing a node that is not present changes nothing.
            container.getChildren().remove(errorIconContainer);

            reservationTypeLabel.setText(ReservationDisplayHelper.getReservationTypeString(item));

            // Only an explicit false adds the icon; null and true both leave the row without it.
            if (item.getSuccesfullyUpdated() != null && !item.getSuccesfullyUpdated()) {
                container.getChildren().add(errorIconContainer);
            }

            this.setGraphic(container);
        }
    }
}
