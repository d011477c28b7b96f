package com.lorrovik.dl.ui.controls.tableview;

import com.lorrovik.dl.api.PrintableCell;

import java.util.function.Function;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * A cell that shows only an image, with a text form used for printing.
 */
public class ImageTableCell<S, T> extends TableCell<S, T> implements PrintableCell {

  private Function<T, Image> imageFromCellData;
  private Function<T, String> textFromCellData;

  private ImageView imgView;

  /**
   * @param imageFromCellData is used to determine the required image.
   * @param textFromCellData is used to obtain text while printing file or extracting cell value.
   */
  public ImageTableCell(Function<T, Image> imageFromCellData, Function<T, String> textFromCellData) {
    // Both functions are required, so the cell can apply them without null checks.
    if (imageFromCellData == null) {
      throw new IllegalArgumentException("Null value for imageFromCellData argument is not allowed!");
    }
    if (textFromCellData == null) {
      throw new IllegalArgumentException("Null value for textFromCellData argument is not allowed!");
    }

    this.imageFromCellData = imageFromCellData;
    this.textFromCellData = textFromCellData;

    this.setText(null);
    this.setAlignment(Pos.CENTER_LEFT);
    imgView = new ImageView();
    this.setGraphic(imgView);
  }

  /**
   * update item as soon as there are changes to its data.
   */
  @Override
  protected void updateItem(T item, boolean empty) {
    super.updateItem(item, empty);

    // An empty cell or a null item clears the graphic, which is put back on the next non-empty
    // update.
    if (!empty && item != null) {
      Image image = imageFromCellData.apply(item);
      imgView.setImage(image);
      setGraphic(imgView);
    } else {
      setText(null);
      setGraphic(null);
    }
  }

  public String getPrintableCellValue() {
    // Called with the current item, which may be null for an empty cell, so the function must
    // accept null.
    return textFromCellData.apply(getItem());
  }

}
