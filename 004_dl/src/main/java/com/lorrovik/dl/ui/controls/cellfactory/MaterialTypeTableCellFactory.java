/*
 * Builds table cells that show text derived from the cell value, together with an image and an
 * optional tooltip derived from the whole row item. The three functions are stored at construction
 * and handed unchanged to every TextAndImageTableCell the factory creates, so all cells of a
 * column share them. Static helpers let subclasses format a material type list as text and load
 * icon resources.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.ui.controls.tableview.TextAndImageTableCell;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.util.Callback;

public class MaterialTypeTableCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>>  {

    private Function<T, String >  textFromCellData;
    private Function<S, Image >  imageFromRowData;
    private Function<S, String >  getToolTipText;
    
    /**
     * The two-argument form passes a null tooltip function.
     */
    public MaterialTypeTableCellFactory(Function<T, String > textFromCellData, Function<S, Image > imageFromRowData) {
        this(textFromCellData, imageFromRowData, null);
    }
    
    public MaterialTypeTableCellFactory(Function<T, String > textFromCellData, Function<S, Image > imageFromRowData, 
            Function<S, String >  getToolTipText) {
        this.textFromCellData = textFromCellData;
        this.imageFromRowData = imageFromRowData;
        this.getToolTipText = getToolTipText;
    }

    @Override
    public TextAndImageTableCell<S, T> call(TableColumn<S, T> param) {
        return new TextAndImageTableCell<>(textFromCellData, imageFromRowData, getToolTipText);
    }
    
    /**
     * Each type is rendered with the JVM default locale, and the results are joined with ", ". Two
     * types therefore display as "A, B", and a null or empty list gives an empty string.
     */
    public static String getMaterialTypeDisplayValues(List<MaterialType> materialTypes) {
        if (materialTypes != null && !materialTypes.isEmpty()) {
            return materialTypes.stream()
                    .map(mt -> mt.getDisplayValue(Locale.getDefault()))
                    .collect(Collectors.joining(", "));
        } 
        return "";
    }    

    /**
     * Resolves the path against the current thread's context class loader. An unknown path throws
     * NoSuchElementException carrying the path, while a failure to open the stream returns null
     * instead.
     */
    protected static Image createImage(String imageUrl) {
        final ClassLoader cl = Thread.currentThread().getContextClassLoader();
        
        URL resource = cl.getResource(imageUrl);
        if (resource == null) {
            throw new NoSuchElementException(imageUrl);
        }
        
        try {
            return new Image(resource.openStream());
        } catch (IOException e) {
            return null;
        }
    }

}
