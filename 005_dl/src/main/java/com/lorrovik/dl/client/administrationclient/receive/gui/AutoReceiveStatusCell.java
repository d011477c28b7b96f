/*
 * Renders one receive-status table cell from ReceiveMaterialMessages as a row of icons plus a
 * tooltip. setContent checks four conditions in a fixed order: material not found, incomplete RFID
 * set, unexpected material state and reserved. Each condition adds a tooltip line, and the lines
 * are joined with newlines. The incomplete-set and wrong-state cases share one error icon, added
 * at most once and only for found material. Icons are loaded from classpath images and laid out
 * centered in an HBox set as the cell graphic.
 */
package com.lorrovik.dl.client.administrationclient.receive.gui;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialMessages;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.translation.client.Translations;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class AutoReceiveStatusCell<S> extends TableCell<S, ReceiveMaterialMessages> {

    private static final String IMAGE_MATERIAL_NOT_FOUND = "com/lorrovik/dl/client/administrationclient/stylesheets/images/WORKFLOW_UNSUCCESSFUL_FORCEABLE.png";
    private static final String IMAGE_MATERIAL_ERROR = "com/lorrovik/dl/client/administrationclient/stylesheets/images/WORKFLOW_UNSUCCESSFUL_NOT_FORCEABLE.png";
    private static final String IMAGE_RESERVED = "com/lorrovik/dl/client/administrationclient/stylesheets/images/mat_reserveret21x21.png";

    /**
     * Supplied by AutoReceiveStatusTableColumn so the incomplete-set text can be configured per
     * column.
     */
    private final String incompleteRFIDSetText;

    AutoReceiveStatusCell(String incompleteRFIDSetText) {
        this.incompleteRFIDSetText = incompleteRFIDSetText;
    }

    @Override
    public void updateItem(ReceiveMaterialMessages messages, boolean empty) {
        // The superclass update comes first so the cell's item and empty state are current; empty
        // cells are cleared because table cells are reused across rows.
        super.updateItem(messages, empty);
        if (empty) {
            clearContent();
        } else {
            setContent(messages);
        }
    }

    private void clearContent() {
        setTooltip(null);
        setGraphic(null);
    }

    private void setContent(ReceiveMaterialMessages messages) {
        Collection<String> tooltipMessages = new ArrayList<>();
        Collection<ImageView> icons = new ArrayList<>();
        boolean shouldCreateMaterialErrorImage = false;

        if (!messages.isMaterialFound()) {
            tooltipMessages.add(Translations.translate("materialacquisition.receive.message.MATERIAL_NOT_FOUND"));
            icons.add(createMaterialNotFoundImage());
        }
        // Only the tooltip line is added here; the icon is deferred so this case and the state
        // case share one error icon.
        if (!messages.isCompleteSet()) {
            tooltipMessages.add(incompleteRFIDSetText);
            shouldCreateMaterialErrorImage = true;
        }
        // Applies only to found material; ORDERED, SENT_FROM_SUPPLIER and NOT_DELIVERED pass, and
        // every other state adds the message with two translated state names as arguments.
        if (messages.getMaterialState() != MaterialState.ORDERED &&
                messages.getMaterialState() != MaterialState.SENT_FROM_SUPPLIER &&
                messages.getMaterialState() != MaterialState.NOT_DELIVERED &&
                messages.isMaterialFound()) {

            tooltipMessages.add(Translations.translate("materialacquisition.receive.message.wrongMaterialState",
                    Translations.translate("materialState.ORDERED"),
                    Translations.translate("materialState.SENT_FROM_SUPPLIER"))
            );
            shouldCreateMaterialErrorImage = true;
        }
        // For material that is not found but has an incomplete set, both tooltip lines appear, yet
        // only the not-found icon is shown.
        if (shouldCreateMaterialErrorImage && messages.isMaterialFound()) {
            icons.add(createMaterialErrorImage());
        }

        if (messages.isReserved()) {
            tooltipMessages.add(Translations.translate("materialacquisition.receive.message.RESERVED"));
            icons.add(createMaterialReservedImage());
        }
        // A null tooltip removes any tooltip left from a previous item.
        setTooltip(getToolTipMessages(tooltipMessages));
        HBox hBox = new HBox();
        // The preferred width is twice the summed icon fit widths; for example, two icons with fit
        // width 21 give 84.
        double sum = icons.stream().mapToDouble(ImageView::getFitWidth).sum();
        hBox.setPrefWidth(2 * sum);
        hBox.setAlignment(Pos.CENTER);
        hBox.setSpacing(5);
        hBox.getChildren().addAll(icons);
        setGraphic(hBox);
    }

    private CustomTooltip getToolTipMessages(Collection<String> messages) {
        if (!messages.isEmpty()) {
            return new CustomTooltip(messages.stream().collect(Collectors.joining("\n")));
        }
        return null;
    }

    private ImageView createMaterialNotFoundImage() {
        // The context class loader resolves these paths relative to the classpath root, which is
        // why the constants have no leading slash.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        ImageView image = createImage(classLoader.getResource(IMAGE_MATERIAL_NOT_FOUND));
        return image;
    }

    private ImageView createMaterialErrorImage() {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        ImageView image = createImage(classLoader.getResource(IMAGE_MATERIAL_ERROR));
        return image;
    }

    private ImageView createMaterialReservedImage() {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        ImageView image = createImage(classLoader.getResource(IMAGE_RESERVED));
        return image;
    }

    private static ImageView createImage(URL resource) {
        // try-with-resources closes the stream once the image is decoded; an IOException while
        // reading yields null instead of an icon.
        try (InputStream is = resource.openStream()) {
            return new ImageView(new Image(is));
        } catch (IOException e) {
            return null;
        }
    }
}
