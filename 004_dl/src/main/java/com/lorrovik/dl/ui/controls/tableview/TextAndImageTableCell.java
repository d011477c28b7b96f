package com.lorrovik.dl.ui.controls.tableview;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;

import java.util.function.Function;

import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import org.apache.commons.lang3.StringUtils;

/**
 * Renders a table cell as text from the cell value, with an image taken from the row item shown to
 * its right and a tooltip built from both. updateItem sets the text first. Then, when the cell is
 * attached to a row, it loads the image from the row item and rebuilds the tooltip from the row's
 * tooltip text and the cell text. Print output uses the same text function.
 */
public class TextAndImageTableCell<S, T> extends TableCell<S, T> implements PrintableCell {

  private Function<T, String> textFromCellData;

  private Function<S, Image> imageFromRowData;
  private Function<S, String> getToolTipText;

  private ImageView imgView;

  /**
   * @param textFromCellData is used to determine the required text. If null, no text is set to the table cell.
   * @param imageFromRowData is used to determine the required image from the row data.
   * @param getToolTipText is used to obtain the tooltip text from the row data.
   */
  public TextAndImageTableCell(
      Function<T, String> textFromCellData,
      Function<S, Image> imageFromRowData,
      Function<S, String> getToolTipText) {
    // Only the image function is required; the text and tooltip functions may be null.
    if (imageFromRowData == null) {
      throw new IllegalArgumentException("Null value for imageFromRowData argument is not allowed!");
    }
    this.textFromCellData = textFromCellData;
    this.imageFromRowData = imageFromRowData;
    this.getToolTipText = getToolTipText;

    this.setText(null);
    this.setAlignment(Pos.CENTER_LEFT);
    this.imgView = new ImageView();
    this.setGraphic(imgView);
    // Places the graphic to the right of the text.
    this.setContentDisplay(ContentDisplay.RIGHT);
  }

  /**
   * update item as soon as there are changes to its data.
   */
  @Override
  protected void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);

    if (!empty && item != null) {
      if (textFromCellData != null) {
        // A null result from the text function becomes an empty string.
        this.setText(StringUtils.defaultString(textFromCellData.apply(item)));
      }
    } else {
      this.setText(null);
      this.setGraphic(null);
    }

    // The image and tooltip depend on the row item rather than the cell value, so they need the
    // row.
    if (this.getTableRow() != null) {
      // Update image data
      S data = this.getTableRow().getItem();
      if (this.imageFromRowData != null && data != null) {
        Image image = imageFromRowData.apply(data);
        imgView.setImage(image);
        this.setGraphic(imgView);
      }

      Tooltip.uninstall(this, null);

      S columnData = this.getTableRow().getItem();

      StringBuilder tooltipTextBuilder = new StringBuilder();

      String cellText = textFromCellData != null ? textFromCellData.apply(item) : null;

      if (getToolTipText != null && columnData != null) {
        String tooltipText = getToolTipText.apply(columnData);
        tooltipTextBuilder.append(!StringUtils.isBlank(tooltipText) ? tooltipText : "");
      }

      // The tooltip joins the row text and the cell text with a line break. For example, row text
      // "Locked" and cell text "Doc 7" give two lines, and a blank row text gives just "Doc 7".
      if (!StringUtils.isBlank(cellText)) {
        if (tooltipTextBuilder.length() > 0) {
          tooltipTextBuilder.append(System.lineSeparator());
        }

        tooltipTextBuilder.append(cellText);
      }

      // When both parts are blank, no new tooltip is set.
      if (tooltipTextBuilder.length() > 0) {
        this.setTooltip(new CustomTooltip(tooltipTextBuilder.toString()));
      }
    }
  }

  public String getPrintableCellValue() {
    // Returns the text function's result as it is, which may be null; with no item or no text
    // function the result is empty text.
    if (getItem() != null && textFromCellData != null) {
      return textFromCellData.apply(getItem());
    } else {
      return "";
    }
  }
}
