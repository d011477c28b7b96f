/*
 * Builds table cells that show an invoice line's actual price and flag it when it exceeds the
 * expected price raised by a configured tolerance percentage. Each cell receives the whole
 * InvoiceDetailDTO row through updateItem and either clears itself or builds a label. Prices over
 * the limit get an exclamation-mark image to the right of the amount and a tooltip. The money
 * converter and configuration facade are looked up once per class and shared by all cells.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.price.MoneyConverter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.images.CiceroExclamationMark;
import com.lorrovik.dl.util.CDI;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.util.Callback;

public class ActualPriceTableCellFactory
        implements Callback<TableColumn<InvoiceDetailDTO, InvoiceDetailDTO>, TableCell<InvoiceDetailDTO, InvoiceDetailDTO>> {

    /**
     * One image per factory instance, shared by every cell that factory makes, since each cell
     * wraps it in its own ImageView.
     */
    private final Image image = new CiceroExclamationMark();
    private static final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);
    private static final MoneyConverter moneyConverter = CDI.getBean(MoneyConverter.class);

    @Override
    public TableCell<InvoiceDetailDTO, InvoiceDetailDTO> call(TableColumn<InvoiceDetailDTO, InvoiceDetailDTO> param) {
        return new ActualPriceTableCell();
    }

    class ActualPriceTableCell extends TableCell<InvoiceDetailDTO, InvoiceDetailDTO> implements PrintableCell {

        public ActualPriceTableCell() {
            getStyleClass().add("moneyCell");
        }
        
        @Override
        public void updateItem(InvoiceDetailDTO item, boolean empty) {

            // Cells are reused across rows, so super must record the new item and empty flag
            // first. When no item arrives, the previous row's graphic and tooltip must be cleared.
            super.updateItem(item, empty);

            if (empty || item == null) {
                clearContent();
            } else {
                setContent(item);
            }
        }

        private void clearContent() {
            setGraphic(null);
            setTooltip(null);
        }

        private void setContent(InvoiceDetailDTO invoiceDetail) {
            Money expectedPriceIncludingTolerance = getExpectedPriceIncludingTolerance(invoiceDetail.getExpectedPrice());
            String actualPriceString = moneyConverter.toString(invoiceDetail.getActualPrice());
            Label label;
            Tooltip warningTooltip = null;
            // Prices at or under the limit get a plain label. With tolerance 10 and expected 200
            // the limit is 220, so 220 shows plain and 221 gets the warning.
            if (invoiceDetail.getActualPrice().isLessThanOrEqualTo(expectedPriceIncludingTolerance)) {
                label = new Label(actualPriceString);
            } else {
                // A zero limit means no expected price is known, so a fixed message replaces the
                // comparison; this also keeps getTooltipWarningText from dividing by a zero
                // expected price.
                warningTooltip = new CustomTooltip( expectedPriceIncludingTolerance.equals(Money.ZERO)
                        ? Translations.translate("materialacquisition.invoicedetails.expectedpriceunknown")
                        : getTooltipWarningText(invoiceDetail.getActualPrice(), invoiceDetail.getExpectedPrice()));
                label = new Label(actualPriceString, new ImageView(image));
                label.setContentDisplay(ContentDisplay.RIGHT);
            }
            setTooltip(warningTooltip);
            setGraphic(label);
        }

        //expected price raised by the configured tolerance percentage
        private Money getExpectedPriceIncludingTolerance(Money expectedPrice) {
            int priceTolerance = configurationFacade.getValue(ConfigurationConstants.orderInvoiceApproval).getPriceTolerancePercent();
            // Casting before dividing keeps the fraction: a tolerance of 10 gives 110 / 100.0 =
            // 1.1, while int division would give 1 and drop the tolerance.
            return expectedPrice.multiply((double) (priceTolerance + 100) / 100);
        }

        private String getTooltipWarningText(Money actualPrice, Money expectedPrice) {
            // Gives the actual price as a percentage of the expected price: actual 230 against
            // expected 200 gives 115, and priceExceeded gives 30.
            Money priceExceededPercent = (actualPrice.divideBy(expectedPrice)).multiply(100L);
            Money priceExceeded = actualPrice.minus(expectedPrice);

            return Translations.translate("materialacquisition.invoicedetails.priceexceeded",
                    moneyConverter.toString(priceExceededPercent),
                    moneyConverter.toString(priceExceeded));
        }

        @Override
        public String getPrintableCellValue() {
            if (getItem() == null) {
                return "";
            }
            return getItem().getActualPrice().toString();
        }
    }
}
