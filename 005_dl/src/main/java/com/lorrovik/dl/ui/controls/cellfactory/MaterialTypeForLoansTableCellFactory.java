/*
 * Supplies a table cell factory for loan rows that shows material type text with an icon chosen
 * from the row's flags. Both icons are loaded once when the class initializes and are shared by
 * all cells.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.bibliographicrecord.domain.HasPeriodicalName;
import com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import javafx.scene.image.Image;

public class MaterialTypeForLoansTableCellFactory<S extends HasMaterialCategory & HasPeriodicalName> 
		extends MaterialTypeTableCellFactory<S, List<MaterialType>> {
	
	private static final String MATERIAL_COLLECTION_IMAGE_FILENAME = 
			"com/lorrovik/dl/client/administrationclient/stylesheets/images/MATERIAL_CATEGORY_COLLECTION.png"; 
	private static final String PERIODICAL_IMAGE_FILENAME = 
			"com/lorrovik/dl/client/administrationclient/stylesheets/images/periodica_21x21.png";
	
	private static final Image MATERIAL_COLLECTION_IMAGE = createImage(MATERIAL_COLLECTION_IMAGE_FILENAME);
	private static final Image PERIODICAL_IMAGE = createImage(PERIODICAL_IMAGE_FILENAME);
	
	
	public MaterialTypeForLoansTableCellFactory() {
		super(MaterialTypeTableCellFactory::getMaterialTypeDisplayValues, MaterialTypeForLoansTableCellFactory::getImage);
	}
	
	protected static <S extends HasMaterialCategory & HasPeriodicalName> Image getImage(S item) {
	
		// The periodical flag is checked first, so a row with both flags set shows the periodical
		// icon, and a row with neither flag gets no icon.
		if (item.isPeriodicalFlagSet()) {
			return PERIODICAL_IMAGE;
		}
		else if (item.isMaterialCategoryFlagSet()) {
			return MATERIAL_COLLECTION_IMAGE;
		}
		return null;
	}

}
