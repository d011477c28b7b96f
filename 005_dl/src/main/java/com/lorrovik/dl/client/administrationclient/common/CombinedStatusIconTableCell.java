/*
 * Table cell for loan rows that shows icons side by side for a long-term loan, an interlibrary
 * loan and the outcome of loan renewals, with a tooltip listing the matching translated messages.
 * updateItem decides whether the row has anything to show, and setContent builds the icons into an
 * HBox. The static generateToolTipText builds the text used both for the tooltip and for printing.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansTableElement;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class CombinedStatusIconTableCell
        extends TableCell<LoansTableElement, LoansTableElement.CombinedStatus> implements PrintableCell {
    private static final String INTERLIBRARY_IMAGE_URL = "com/lorrovik/dl/client/administrationclient/stylesheets/images/fjernlaan21x21.png";
    private static final String LONG_TERM_LOAN_IMAGE_URL = "com/lorrovik/dl/client/administrationclient/stylesheets/images/longtermloan_21x21.png";
    /**
     * Supplies message replacement arguments, per row and workflow result, for the renewal tooltip
     * messages.
     */
    private final BiFunction<LoansTableElement, WorkflowResult<?>, Collection<?>> arguments;

    public CombinedStatusIconTableCell(BiFunction<LoansTableElement, WorkflowResult<?>, Collection<?>> arguments) {
        this.arguments = arguments;
    }

    /**
     * Loads an image from the context class loader's classpath. It returns null when the resource
     * is not found or cannot be read. Try-with-resources closes the stream after the Image has
     * read it.
     */
    private static ImageView createImage(String url) {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        URL resource = classLoader.getResource(url);
        if (resource != null) {
            try (InputStream inputStream = resource.openStream()) {
                return new ImageView(new Image(inputStream));
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void updateItem(LoansTableElement.CombinedStatus status, boolean empty) {
        super.updateItem(status, empty);

        // The cell is cleared when it is empty, or when the loan is neither interlibrary nor
        // long-term and has no renewal results, so a plain loan with no renewals shows nothing.
        if (empty || !(status.getLoansTableElement().getIsInterLibraryLoan() || status.getLoansTableElement().isLongTermLoan() ||
                status.getLoansTableElement().getLoanRenewalResults() != null && !status.getLoansTableElement().getLoanRenewalResults().isEmpty())) {
            clearContent();
        } else {
            setContent(status.getLoansTableElement());
        }
    }


    private void clearContent() {
        setTooltip(null);
        setGraphic(null);
    }

    private void setContent(LoansTableElement loansTableElement) {
        Collection<ImageView> icons = new ArrayList<>();

        if (loansTableElement.isLongTermLoan()) {
            icons.add(createImage(LONG_TERM_LOAN_IMAGE_URL));
        }

        // The interlibrary icon is suppressed once the renewal results contain
        // LOAN_RENEWED_TENTATIVELY. generateToolTipText makes the same check, which keeps the
        // icons and the tooltip text in step.
        if (loansTableElement.getIsInterLibraryLoan() && (loansTableElement.getLoanRenewalResults() == null
                || !loansTableElement.getLoanRenewalResults().contains(CheckoutResult.LOAN_RENEWED_TENTATIVELY))) {
            icons.add(createImage(INTERLIBRARY_IMAGE_URL));
        }

        if (loansTableElement.getLoanRenewalResults() != null && !loansTableElement.getLoanRenewalResults().isEmpty()) {
            // The renewal icon comes from WorkflowHelper and is added only when one is returned.
            ImageView imageView = WorkflowHelper.getImageView(loansTableElement.getLoanRenewalResults(), true);
            if (imageView != null) {
                icons.add(imageView);
            }
        }

        setTooltip(createToolTip(generateToolTipText(loansTableElement)));

        HBox hBox = new HBox();
        // The preferred width is derived from the icons' fit widths. If two icons each had a fit
        // width of 21, the sum would be 42, giving an HBox width of 84.
        double sum = icons.stream().mapToDouble(ImageView::getFitWidth).sum();
        // The icons take up half of the graphic's width
        hBox.setPrefWidth(2 * sum);
        hBox.setAlignment(Pos.CENTER);
        hBox.setSpacing(5);
        hBox.getChildren().addAll(icons);
        setGraphic(hBox);
    }

    private CustomTooltip createToolTip(String toolTipText) {
        return toolTipText != null ? new CustomTooltip(toolTipText) : null;
    }

    private String generateToolTipText(LoansTableElement loansTableElement) {
        return generateToolTipText(loansTableElement, arguments);
    }

    /**
     * Static so the text can also be built outside a cell. Messages are added in the order
     * long-term, interlibrary, then renewal results, and are joined with a comma and newline. Null
     * is returned when none apply, which createToolTip turns into no tooltip.
     */
    public static String generateToolTipText(LoansTableElement loansTableElement,
                                             BiFunction<LoansTableElement, WorkflowResult<?>, Collection<?>> args) {
        Collection<String> tooltipMessages = new ArrayList<>();

        if (loansTableElement.isLongTermLoan()) {
            tooltipMessages.add(Translations.translate("desk.loanerview.loans.longtermloan"));
        }
        if (loansTableElement.getIsInterLibraryLoan() && (loansTableElement.getLoanRenewalResults() == null
                || !loansTableElement.getLoanRenewalResults().contains(CheckoutResult.LOAN_RENEWED_TENTATIVELY))) {
            tooltipMessages.add(Translations.translate("desk.loanerview.loans.interlibraryloan"));
        }
        if (loansTableElement.getLoanRenewalResults() != null && !loansTableElement.getLoanRenewalResults().isEmpty()) {
            tooltipMessages.addAll(WorkflowHelper.getTooltipMessages(loansTableElement, loansTableElement.getLoanRenewalResults(), args));
            WorkflowHelper.getImageView(loansTableElement.getLoanRenewalResults(), true);
        }

        if (!tooltipMessages.isEmpty()) {
            return tooltipMessages.stream().collect(Collectors.joining(",\n"));
        } else {
            return null;
        }
    }

    @Override
    public String getPrintableCellValue() {
        // The printed value is the same text as the tooltip, and null when no message applies.
        return generateToolTipText(this.getItem().getLoansTableElement());
    }
}
