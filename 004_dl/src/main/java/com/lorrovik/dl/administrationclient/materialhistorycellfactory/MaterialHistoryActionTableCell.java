/*
 * Table cell that shows the translated action of a material log row, optionally with a renewal
 * feedback icon and tooltip. updateItem looks up the whole row object by the cell index, because
 * the icon data lives on the row and not on the action value. When the row carries renew feedback
 * icon data, the icon is chosen by its type and the label gets the feedback tooltip. Otherwise
 * only the translated text is shown. getPrintableCellValue returns the same translated text
 * without the icon.
 */
package com.lorrovik.dl.administrationclient.materialhistorycellfactory;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogAction;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class MaterialHistoryActionTableCell extends TableCell<MaterialLogDTO, MaterialLogAction> implements PrintableCell {

    private String propertyPath;
    private final Image exclamationMarkImage = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/exclamation_mark_red.png");
    private final Image okCheckmarkImage = new Image("com/lorrovik/dl/client/administrationclient/stylesheets/images/WORKFLOW_LOAN_RENEWED.png");
    /**
     * One ImageView is reused for every update of this cell, so it only ever sits in the latest
     * label.
     */
    private ImageView imageView = new ImageView();


    public MaterialHistoryActionTableCell(String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public void updateItem(MaterialLogAction item, boolean empty) {
        super.updateItem(item, empty);

        if (empty || item == null) {
            // Text is never set by this cell, so clearing only has to reset the tooltip and the
            // graphic.
            clearContent();
        } else {
            // The row is taken from the table's item list at this cell's index, because the item
            // itself is only the action enum.
            MaterialLogDTO materialLogDTO = getTableView().getItems().get(getIndex());
            setContent(materialLogDTO);
        }
    }

    private void clearContent() {
        setTooltip(null);
        setGraphic(null);
    }

    private void setContent(MaterialLogDTO element) {
        if (mustShowWarning(element)) {
            showWithIcon(element);
        } else {
            showWithoutIcon(element);
        }
    }

    private boolean mustShowWarning(MaterialLogDTO element) {
        return (element.getRenewFeedbackIconData()) != null;
    }

    private void showWithIcon(MaterialLogDTO element) {
        // SUCCESSFUL shows the check mark and UNSUCCESSFUL the red exclamation mark. Any other
        // type shows no image, but the tooltip is still attached.
        switch (element.getRenewFeedbackIconData().getIconType()) {
            case SUCCESSFUL:
                imageView.setImage(okCheckmarkImage);
                break;
            case UNSUCCESSFUL:
                imageView.setImage(exclamationMarkImage);
                break;
            default:
                imageView.setImage(null);
        }

        Label label = new Label(getEnumTranslatedValue(element.getAction()), imageView);
        // The icon is placed to the right of the text.
        label.setContentDisplay(ContentDisplay.RIGHT);
        // The tooltip is attached to the label, not the cell, so it goes away together with the
        // graphic.
        label.setTooltip(new CustomTooltip(element.getRenewFeedbackIconData().getTooltipText()));

        setGraphic(label);
    }

    private void showWithoutIcon(MaterialLogDTO element) {
        Label label = new Label(getEnumTranslatedValue(element.getAction()));
        setGraphic(label);
    }

    /**
     * Translation helper for nested enum values. Without a property path the plain enum translation is used.
     *
     * @param item MaterialLogAction element
     * @return translation
     */
    private String getEnumTranslatedValue(final MaterialLogAction item) {
        // construct nested enum path for translation
        if (propertyPath != null) {
            // The key is the path plus the constant name. For example, path "history.action" and a
            // constant FOO give "history.action.FOO".
            return Translations.translate(propertyPath + "." + item.name());
        } else {
            return Translations.translateEnumValue(item);
        }
    }

    @Override
    public String getPrintableCellValue() {
        final String text;
        // Printing uses only the translated text, leaving out the icon and tooltip. A cell without
        // an item prints as an empty string.
        if (this.getItem() != null) {
            text = this.getEnumTranslatedValue(this.getItem());
        } else {
            text = "";
        }
        return text;
    }
}
