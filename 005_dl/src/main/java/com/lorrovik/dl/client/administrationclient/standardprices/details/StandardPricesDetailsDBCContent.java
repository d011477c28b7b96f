/*
 * Supplies the four provider-specific combo boxes shown in the standard price details for the DBC
 * and DBC_FBI providers, which are selected through the Handles annotations. initialize must run
 * first, because it creates the controls that setupMapper and getContent then use. setupMapper
 * links each control's selected item to one string field of the entity, and getContent hands the
 * same controls to the caller in display order.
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

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Arrays;
import java.util.List;

/**
 * The specific part of the standard prices details for DBC providers
 */
@ApplicationScoped
@StandardPricesDetailsContent.HandlesMultiple({
        @StandardPricesDetailsContent.Handles(Provider.DBC),
        @StandardPricesDetailsContent.Handles(Provider.DBC_FBI)
})
public class StandardPricesDetailsDBCContent implements StandardPricesDetailsContent {
    // Combo boxes whose items come from the provider classes named in initialize; each is replaced
    // by a fresh instance whenever initialize runs again.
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

        // setProviderClass takes the provider as a fully qualified class name, so a name that
        // doesn't resolve surfaces here as ClassNotFoundException and is rethrown as a
        // LibraryException; controls configured before the failing call keep their settings.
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

    // For each control the mapper gets the selected-item property, a consumer that copies the
    // selection's type string into the entity, and a supplier that wraps the stored string in a
    // new Resource. A null selection, such as a cleared combo box, writes null into the entity
    // field instead of failing on getType.
    @Override
    public void setupMapper(Mapper<StandardPriceEntity> standardPriceEntityMapper, StandardPriceEntity standardPriceEntity) {
        standardPriceEntityMapper.change(bibliographicCategory.selectedItemProperty(),
                g -> standardPriceEntity.setBibliographicCategory(g == null ? null : g.getType()),
                () -> new Resource(standardPriceEntity.getBibliographicCategory()));
        standardPriceEntityMapper.change(generalMaterialType.selectedItemProperty(),
                g -> standardPriceEntity.setGeneralMaterialType(g == null ? null : g.getType()),
                () -> new Resource(standardPriceEntity.getGeneralMaterialType()));
        standardPriceEntityMapper.change(specificMaterialType.selectedItemProperty(),
                g -> standardPriceEntity.setSpecificMaterialType(g == null ? null : g.getType()),
                () -> new Resource(standardPriceEntity.getSpecificMaterialType()));
        standardPriceEntityMapper.change(placementCode.selectedItemProperty(),
                g -> standardPriceEntity.setPlacementCode(g == null ? null : g.getType()),
                () -> new Resource(standardPriceEntity.getPlacementCode()));
    }

    @Override
    public List<LabelControl<?>> getContent() {
        // The bibliographic category comes first here, unlike the creation order in initialize,
        // and this list order is the order the caller receives; Arrays.asList gives a fixed-size
        // list, so callers can't add or remove entries.
        return Arrays.asList(
                bibliographicCategory,
                generalMaterialType,
                specificMaterialType,
                placementCode
        );
    }
}
