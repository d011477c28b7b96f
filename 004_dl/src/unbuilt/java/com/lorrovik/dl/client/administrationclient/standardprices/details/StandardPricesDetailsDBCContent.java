/*
 * Supplies the provider-specific fields of the standard price details form for the DBC and DBC_FBI
 * providers: four resource combo boxes for bibliographic category, general material type, specific
 * material type and placement code. initialize builds the controls and has to run before
 * setupMapper or getContent, since both read the fields, which stay null until then. setupMapper
 * links each box's selection to a string field on the entity: a selection stores its type,
 * clearing the box stores null, and the entity's current string is offered back wrapped in a new
 * Resource. getContent hands the four controls to the surrounding form.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Arrays;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;

/**
 * The two Handles entries attach this one implementation to both the DBC and the DBC_FBI provider
 * values.
 */
@ApplicationScoped
@StandardPricesDetailsContent.HandlesMultiple({@StandardPricesDetailsContent.Handles(value = Provider.DBC), @StandardPricesDetailsContent.Handles(value = Provider.DBC_FBI) })
public class StandardPricesDetailsDBCContent implements StandardPricesDetailsContent {
	private LabelControlResourceComboBox generalMaterialType;
	private LabelControlResourceComboBox specificMaterialType;
	private LabelControlResourceComboBox bibliographicCategory;
	private LabelControlResourceComboBox placementCode;

	@Override
	public void initialize() {
		generalMaterialType = new LabelControlResourceComboBox();
		specificMaterialType = new LabelControlResourceComboBox();
		bibliographicCategory = new LabelControlResourceComboBox();
		placementCode = new LabelControlResourceComboBox();

		// setProviderClass takes the provider's class name as a string and can throw
		// ClassNotFoundException, so one bad name stops the remaining boxes from being set up and
		// surfaces as a LibraryException of type ERROR.
		try {
			bibliographicCategory.setProviderClass("com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BibliographicCategoryProvider");
			bibliographicCategory.setLabelText(Translations.translate("administration.standardprices.details.general.bibliographic.category"));

			generalMaterialType.setProviderClass("com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialTypeProvider");
			generalMaterialType.setLabelText(Translations.translate("administration.standardprices.details.general.materialtype"));

			specificMaterialType.setProviderClass("com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialSubTypeProvider");
			specificMaterialType.setLabelText(Translations.translate("administration.standardprices.details.specific.materialtype"));

			placementCode.setProviderClass("com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialPlacementCodeProvider");
			placementCode.setLabelText(Translations.translate("administration.standardprices.details.placement.code"));
		} catch (ClassNotFoundException e) {
			throw new LibraryException(ErrorType.ERROR, "Could not instantiate fields for standardPrice dialog");
		}
	}

	@Override
	public void setupMapper(Mapper<StandardPriceEntity> standardPriceEntityMapper, StandardPriceEntity standardPriceEntity) {
		// Each change call pairs a selection property with a setter and a supplier: a cleared box
		// (null) clears the entity field, otherwise getType is stored, and the supplier wraps the
		// stored string in a fresh Resource for the box's side.
		standardPriceEntityMapper.change(bibliographicCategory.selectedItemProperty(), g -> standardPriceEntity.setBibliographicCategory(g==null?null:g.getType()), () -> new Resource(standardPriceEntity.getBibliographicCategory()));
		standardPriceEntityMapper.change(generalMaterialType.selectedItemProperty(), g -> standardPriceEntity.setGeneralMaterialType(g==null?null:g.getType()), () -> new Resource(standardPriceEntity.getGeneralMaterialType()));
		standardPriceEntityMapper.change(specificMaterialType.selectedItemProperty(), g -> standardPriceEntity.setSpecificMaterialType(g==null?null:g.getType()), () -> new Resource(standardPriceEntity.getSpecificMaterialType()));
		standardPriceEntityMapper.change(placementCode.selectedItemProperty(), g -> standardPriceEntity.setPlacementCode(g==null?null:g.getType()), () -> new Resource(standardPriceEntity.getPlacementCode()));
	}

	@Override
	public List<LabelControl<?>> getContent() {
		// The list follows the order category, general type, specific type, placement code;
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
		return Arrays.asList(bibliographicCategory, generalMaterialType, specificMaterialType, placementCode);
	}
}
