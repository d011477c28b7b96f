/*
 * Table column that shows each balance row's translated type. When the row is not verified it adds
 * a red exclamation icon and a "not verified" tooltip. The cell value factory pairs the translated
 * type with the row's verification flag, and the cell renders that pair. Sorting uses only the
 * translated type text.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.translation.client.Translations;

import java.util.Comparator;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class BalanceTypeTableColumn extends TableColumn<BalanceTableElement, BalanceTypeTableColumn.TypeAndVerification> {

    public BalanceTypeTableColumn() {
        setCellFactory(column -> new TypeAndVerificationTableCell());
        // A new pair is built for each cell value request, from the row's current type and
        // verification.
        setCellValueFactory(param -> new SimpleObjectProperty<>(new TypeAndVerification(param.getValue().getType(), param.getValue().isVerified())));
        // Sorts by the translated text, so the order follows the display language. Verification
        // plays no part in the order.
        setComparator(Comparator.comparing(TypeAndVerification::getType));
    }

    public static class TypeAndVerificationTableCell extends TableCell<BalanceTableElement, TypeAndVerification> {

        /**
         * One image view per cell, because a JavaFX node can have only one parent. The tooltip is
         * static and shared by every cell.
         */
        private final ImageView imageView = new ImageView(new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/exclamation_mark_red.png"));
        private static final Tooltip tooltip = new CustomTooltip(Translations.translate("desk.loaner.balance.notVerified"));

        @Override
        protected void updateItem(TypeAndVerification item, boolean empty) {
            super.updateItem(item, empty);
            // Cells are reused, so empty cells must clear both graphic and tooltip. Otherwise they
            // would keep showing an earlier row.
            if(!empty) {
                // A fresh box on every update, so the icon is never added twice.
                HBox hBox = new HBox();
                hBox.getChildren().add(new Label(item.getType()));
                if(!item.isVerified()) {
                    hBox.getChildren().add(imageView);
                    setTooltip(tooltip);
                } else {
                    setTooltip(null);
                }

                setGraphic(hBox);
            } else {
                setGraphic(null);
                setTooltip(null);
            }
        }
    }

    public static class TypeAndVerification {

        private String type;
        private boolean verified;

        public TypeAndVerification(final BalanceType balanceType, final boolean verified) {
            // The translation key is built by appending the balance type as text to
            // `desk.loaner.balance.type.`, so the type is translated once when the pair is
            // created.
            this.type = Translations.translate("desk.loaner.balance.type." + balanceType);
            this.verified = verified;
        }

        public String getType() {
            return type;
        }

        public boolean isVerified() {
            return verified;
        }

    }
}
