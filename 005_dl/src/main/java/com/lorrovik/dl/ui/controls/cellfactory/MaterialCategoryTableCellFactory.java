/*
 * Supplies a table cell factory whose cells show material type text alongside an icon picked from
 * the row's material category. The two category icons are loaded once when the class initializes
 * and are shared by every cell; categories without an icon yield null. getText offers a translated
 * category label that falls back to the enum's own text.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.stockmanagement.domain.HasMaterialCategory;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.translation.client.Translations;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;

import javafx.scene.image.Image;

import org.apache.commons.lang3.StringUtils;

public class MaterialCategoryTableCellFactory<S extends HasMaterialCategory> extends MaterialTypeTableCellFactory<S, List<MaterialType>> {
	private final static String IMAGE_LOCATION = "com/lorrovik/dl/client/administrationclient/stylesheets/images/MATERIAL_CATEGORY_%s.png";

	public MaterialCategoryTableCellFactory() {
		// The text comes from the shared material type display function, while the image is looked
		// up from the row's category.
		super(MaterialTypeTableCellFactory::getMaterialTypeDisplayValues, data -> getImage(data.getMaterialCategory()));
	}

	private static final Image COLLECTION_IMAGE;
	private static final Image PART_OF_MATERIAL_COLLECTION_IMAGE;

	static {
		COLLECTION_IMAGE = createImage(MaterialCategory.COLLECTION);
		PART_OF_MATERIAL_COLLECTION_IMAGE = createImage(MaterialCategory.PART_OF_MATERIAL_COLLECTION);
	}

	public static Image getImage(MaterialCategory materialCategory) {
		Image result = null;

		// A null category makes this switch throw NullPointerException; any category other than
		// the two with icons, STANDARD included, returns null.
		switch (materialCategory) {
		case COLLECTION:
			result = COLLECTION_IMAGE;
			break;
		case PART_OF_MATERIAL_COLLECTION:
			result = PART_OF_MATERIAL_COLLECTION_IMAGE;
			break;
		default:
			// Do nothing here
			break;
		}

		return result;
	}

	public static String getText(MaterialCategory materialCategory) {

		return getL10NForMaterialCategory(materialCategory);
	}

	private static String getL10NForMaterialCategory(MaterialCategory materialCategory) {
		String value = Translations.translateEnumValue(materialCategory);

		// A null or blank translation falls back to the enum's toString, so a missing translation
		// still shows a label.
		return StringUtils.defaultIfBlank(value, materialCategory.toString());
	}

	private static Image createImage(MaterialCategory materialCategory) {

		if (materialCategory == MaterialCategory.STANDARD) return null; // No need to display symbol for standard material category

		String name = String.format(IMAGE_LOCATION, materialCategory);

		return createImage(name);
	}

}
