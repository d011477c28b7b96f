/*
 * Supplies table cells for a column whose cell data is a list of material types. Each cell shows
 * the types as comma-joined text, plus an icon and a tooltip chosen from the row object. The text
 * function comes from the parent factory. The image and tooltip functions here test the same two
 * flags in the same order, so the icon and the tooltip always describe the same case.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.bibliographicrecord.domain.HasIsPeriodical;
import com.lorrovik.dl.bibliographicrecord.domain.HasMaterialCategory;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import javafx.scene.image.Image;

public class BibliographicRecordCategoryTableCellFactory<S extends HasMaterialCategory & HasIsPeriodical, T> extends MaterialTypeTableCellFactory<S, List<MaterialType>> {
    private static final String MATERIAL_COLLECTION_IMAGE_FILENAME = "com/lorrovik/dl/client/administrationclient/stylesheets/images/MATERIAL_CATEGORY_COLLECTION.png";
    private static final String PERIODICAL_IMAGE_FILENAME = "com/lorrovik/dl/client/administrationclient/stylesheets/images/periodica_21x21.png";
        
    /**
     * Both icons are loaded once, when the class initializes. A missing resource makes createImage
     * throw, and that makes class initialization fail.
     */
    private static final Image MATERIAL_COLLECTION_IMAGE = createImage(MATERIAL_COLLECTION_IMAGE_FILENAME);
    private static final Image PERIODICAL_IMAGE = createImage(PERIODICAL_IMAGE_FILENAME);

    public BibliographicRecordCategoryTableCellFactory() {
        super(MaterialTypeTableCellFactory::getMaterialTypeDisplayValues, rowData -> getImage(rowData), rowData -> getToolTipText(rowData));
    }
    
    /**
     * The periodical flag is tested before the material-category flag, so a row with both flags
     * set gets the periodical icon. A row with neither flag set gets null.
     */
    protected static <S extends HasMaterialCategory & HasIsPeriodical> Image getImage(S param) {
        Image image = null;
        if (param.isPeriodical()) {
            image = PERIODICAL_IMAGE;
        } else if (param.isMaterialCategoryFlagSet()) {
            image = MATERIAL_COLLECTION_IMAGE;
        }
        return image;
    }

    /**
     * Follows the same precedence as getImage, so a row with no icon also gets a null tooltip.
     */
    protected static <S extends HasMaterialCategory & HasIsPeriodical> String getToolTipText(S param) {
        String imageText = null;
        if (param.isPeriodical()) {
            imageText = Translations.translate("desk.search.materialSearchTable.periodica.tooltiptext");
        } else if (param.isMaterialCategoryFlagSet()) {
            imageText = Translations.translate("desk.search.materialSearchTable.materialcollection.tooltiptext");
        }
        return imageText;
    }


}
