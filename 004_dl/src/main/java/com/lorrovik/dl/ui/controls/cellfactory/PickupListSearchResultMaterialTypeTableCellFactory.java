/*
 * Builds table cells for pickup list search results by giving the parent material-type factory a
 * mapper for display values and an image chooser.
 */
package com.lorrovik.dl.ui.controls.cellfactory;

import com.lorrovik.dl.reservation.domain.PickupListSearchResult;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import java.util.List;
import java.util.function.Function;

import javafx.scene.image.Image;

@SuppressWarnings("WeakerAccess")
public class PickupListSearchResultMaterialTypeTableCellFactory extends MaterialTypeTableCellFactory<PickupListSearchResult, List<MaterialType>> {

    public PickupListSearchResultMaterialTypeTableCellFactory() {
        super(
                MaterialTypeTableCellFactory::getMaterialTypeDisplayValues,
                imageFromPickupListSearchResult()
        );
    }

    private static Function<PickupListSearchResult, Image> imageFromPickupListSearchResult() {
        return sr -> {
            // Results with a material get an icon from their material category; the rest fall back
            // to an icon derived from their record info.
            if (sr.hasMaterial()) {
                return MaterialCategoryTableCellFactory.getImage(sr.getMaterialCategory());
            } else {
                return BibliographicRecordCategoryTableCellFactory.getImage(sr.getRecordInfo());
            }
        };
    }
}
