/*
 * Supplies the detail controls a standard price gets when the Cicero catalogue is the active
 * provider: a resource combo box for bibliographic level and two MARC 21 code combo boxes,
 * category of material and specific material designation. initialize must be called before
 * getContent or setupMapper, because it creates the controls. The code lists are built from
 * translation keys that share a prefix. Choosing a category refills the designation box with the
 * codes under that category, cached per category code. setupMapper ties each control's selection
 * to a field of the given entity through the mapper.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.Resource;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.Marc21Code;
import com.lorrovik.dl.ui.controls.converter.Marc21CodeConverter;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
@StandardPricesDetailsContent.Handles(Provider.CICERO_CATALOGUE)
public class StandardPricesDetailsCiceroCatalogueContent implements StandardPricesDetailsContent {


 private LabelControlResourceComboBox bibliographicLevel;
 private LabelControlCiceroComboBox<Marc21Code> categoryOfMaterial;
 private LabelControlCiceroComboBox<Marc21Code> specificMaterialDesignation;
 /**
  * Maps a category code to its designation codes and is filled lazily by
  * onCategoryOfMaterialChanged; a category with no matching keys caches an empty collection.
  */
 final Map<String, Collection<Marc21Code>> categoryOfMaterialCodeToSpecificMaterialDesignationMap = new HashMap<>();


 @Override
 public void initialize() {
  try {
   bibliographicLevel = new LabelControlResourceComboBox();
   bibliographicLevel.setLabelText(Translations.translate("materialacquisition.cataloging.cicero.catalogue.label.bibliographicLevel"));
   bibliographicLevel.setProviderClass("com.lorrovik.dl.client.administrationclient.dataprovider.implementations.Marc21BibliographicLevelProvider");

   categoryOfMaterial = new LabelControlCiceroComboBox<>();
   categoryOfMaterial.setLabelText(Translations.translate("materialacquisition.cataloging.cicero.catalogue.label.categoryOfMaterial"));
   categoryOfMaterial.setConverter(new Marc21CodeConverter());

   specificMaterialDesignation = new LabelControlCiceroComboBox<>();
   specificMaterialDesignation.setLabelText(Translations.translate("materialacquisition.cataloging.cicero.catalogue.label.specificMaterialDesignation"));
   specificMaterialDesignation.setConverter(new Marc21CodeConverter());
  } catch (ClassNotFoundException e) {
   throw new LibraryException(ErrorType.ERROR, e.getMessage());
  }

  categoryOfMaterial.setItems(FXCollections.observableArrayList(extractFromBundle("007.CategoryOfMaterial.")));
  specificMaterialDesignation.setItems(FXCollections.observableArrayList());
  // Registered after both boxes have item lists, so every category change can rebuild the
  // designation items.
  categoryOfMaterial.selectedItemProperty().addListener((observable, oldValue, newValue) -> onCategoryOfMaterialChanged(newValue));
 }


 @Override
 public List<LabelControl<?>> getContent() {
  return Arrays.asList(bibliographicLevel, categoryOfMaterial, specificMaterialDesignation);
 }

 @Override
 public void setupMapper(Mapper<StandardPriceEntity> standardPriceEntityMapper, StandardPriceEntity standardPriceEntity) {
  // With a null entity nothing is bound, and the controls stay unmapped.
  if (standardPriceEntity != null) {
   // Writes the selected resource's type into the bibliographic category and reads it back by
   // wrapping the stored category in a new Resource.
   standardPriceEntityMapper.change(bibliographicLevel.selectedItemProperty(),
    g -> standardPriceEntity.setBibliographicCategory(g == null ? null : g.getType()),
    () -> new Resource(standardPriceEntity.getBibliographicCategory()));

   // Only the code string is stored; reading back looks the stored code up among the listed items
   // and yields null when none matches.
   standardPriceEntityMapper.change(categoryOfMaterial.selectedItemProperty(),
    value -> standardPriceEntity.setGeneralMaterialType(value != null ? value.getCode() : null),
    () -> categoryOfMaterial.getItems().stream()
     .filter(marc21Code -> marc21Code.getCode().equals(standardPriceEntity.getGeneralMaterialType()))
     .findFirst().orElse(null));

   standardPriceEntityMapper.change(specificMaterialDesignation.selectedItemProperty(),
    value -> standardPriceEntity.setSpecificMaterialType(value != null ? value.getCode() : null),
    () -> specificMaterialDesignation.getItems().stream()
     .filter(marc21Code -> marc21Code.getCode().equals(standardPriceEntity.getSpecificMaterialType()))
     .findFirst().orElse(null));
  }

 }


 private void onCategoryOfMaterialChanged(Marc21Code newValue) {
  final ObservableList<Marc21Code> specificMaterialDesignationItems = specificMaterialDesignation.getItems();
  // Cleared first, so deselecting the category leaves the designation box empty.
  specificMaterialDesignationItems.clear();
  if (newValue != null) {
   Collection<Marc21Code> specificMaterialDesignationMarc21Codes = categoryOfMaterialCodeToSpecificMaterialDesignationMap
    .computeIfAbsent(newValue.getCode(), code -> extractFromBundle("007.SpecificMaterialDesignation." + code + "."));

   specificMaterialDesignationItems.addAll(specificMaterialDesignationMarc21Codes);
  }
 }

 /**
  * Scans every translation key: with the prefix 007.CategoryOfMaterial., a key
  * 007.CategoryOfMaterial.a becomes code a with that key's translation as its text. replace
  * removes every occurrence of the prefix, and the result keeps the order in which the keys are
  * returned.
  */
 private Collection<Marc21Code> extractFromBundle(String keyPrefix) {
  return Translations.getKeys()
   .stream()
   .filter(key -> key.startsWith(keyPrefix))
   .map(key -> new Marc21Code(key.replace(keyPrefix, ""), Translations.translate(key)))
   .collect(Collectors.toList());
 }

}
