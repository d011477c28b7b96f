/*
 * Holds the form state for applying one set of changes to many materials at once, and writes those
 * changes into the materials. Most editable fields are observable selections holding a "not
 * changed" sentinel, a "null" sentinel that clears the value, or a real entity; branch and
 * material group use plain null for "leave as is" instead. Theme, float group and tag choice lists
 * arrive through handlers registered with the data provider manager after injection, while the
 * four placement descriptor lists are shaped by consumers handed to whoever loads them. A derived
 * flag tracks whether any selection departs from its default, and updateMaterials reads every
 * selection to mutate each given material in place. resetSelectedValues puts the defaults in place
 * and has to run before the form is used, because until then the sentinel-based selections hold
 * null.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.model;

import com.lorrovik.dl.administrationclient.converter.StringCompareHelper;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.FloatGroupProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialTagProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ThemeProvider;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * One instance per injector, so every part of the client that injects this model shares the same
 * selections, choice lists and materials.
 */
@Singleton
/*
 * The "not changed" instances act as sentinels: a selection holding one of them
 * leaves the corresponding material value untouched, while the "null" instances clear it.
 */
@SuppressFBWarnings("SGSU_SUSPICIOUS_GETTER_SETTER_USE")
public class BatchUpdateMaterialsModel {

   /**
    * Clear-value sentinels, matched by reference in updateMaterials, so each must stay the single
    * instance that is also offered in its choice list.
    */
   private DepartmentDescriptorEntity nullDepartment = new DepartmentDescriptorEntity();
   private SectionDescriptorEntity nullSection = new SectionDescriptorEntity();
   private LocationDescriptorEntity nullLocation = new LocationDescriptorEntity();
   private SublocationDescriptorEntity nullSublocation =
         new SublocationDescriptorEntity();
   private ThemeEntity nullTheme = new ThemeEntity();
   private FloatGroupEntity nullFloatGroup = new FloatGroupEntity();
   private MaterialTagEntity nullMaterialTag = new MaterialTagEntity();

   /**
    * Leave-as-is sentinels and the defaults that resetSelectedValues puts in each selection; like
    * the null sentinels, updateMaterials compares them by reference.
    */
   private DepartmentDescriptorEntity notChangedDepartment =
         new DepartmentDescriptorEntity(null, null, "");
   private SectionDescriptorEntity notChangedSection = new SectionDescriptorEntity(null, null, "");
   private LocationDescriptorEntity notChangedLocation = new LocationDescriptorEntity(null, null, "");
   private SublocationDescriptorEntity notChangedSublocation =
         new SublocationDescriptorEntity(null, null, "");
   private ThemeEntity notChangedTheme = new ThemeEntity();
   private FloatGroupEntity notChangedFloatGroup = new FloatGroupEntity();
   private MaterialTagEntity notChangedMaterialTag = new MaterialTagEntity();

   /**
    * Driven by the binding built in the constructor; because the property is bound, calling set on
    * it throws instead of changing it.
    */
   private final BooleanProperty isAnythingUpdated = new SimpleBooleanProperty(false);
   /**
    * Rebuilt by the handlers, after which index 0 holds the null sentinel, index 1 the not-changed
    * sentinel, and the sorted entities follow.
    */
   private ObservableList<ThemeEntity> themes = FXCollections.observableArrayList();
   private ObservableList<FloatGroupEntity> floatGroups = FXCollections.observableArrayList();
   private ObservableList<MaterialTagEntity> materialTags = FXCollections.observableArrayList();
   /**
    * Null here means each material keeps its branch; no sentinel exists, so a batch update cannot
    * clear the branch.
    */
   private SimpleObjectProperty<BranchEntity> selectedBranch = new SimpleObjectProperty<>();
   private SimpleObjectProperty<DepartmentDescriptorEntity> selectedDepartment =
         new SimpleObjectProperty<>();
   private SimpleObjectProperty<SectionDescriptorEntity> selectedSection = new SimpleObjectProperty<>();
   private SimpleObjectProperty<LocationDescriptorEntity> selectedLocation = new SimpleObjectProperty<>();
   private SimpleObjectProperty<SublocationDescriptorEntity> selectedSubLocation =
         new SimpleObjectProperty<>();
   /**
    * As with the branch, null leaves the material group unchanged and nothing can clear it.
    */
   private SimpleObjectProperty<MaterialGroupEntity> selectedMaterialGroup =
         new SimpleObjectProperty<>();
   private SimpleObjectProperty<ThemeEntity> selectedTheme = new SimpleObjectProperty<>();
   /**
    * Exposed for the views; updateMaterials works on whatever iterable it is passed, not on this
    * list.
    */
   private final ObservableList<Material> materialsToUpdate = FXCollections.observableArrayList();

   private SimpleBooleanProperty printLabelsAfterUpdate = new SimpleBooleanProperty();

   private ObjectProperty<FloatGroupEntity> selectedFloatGroup = new SimpleObjectProperty<>();
   private ObjectProperty<MaterialTagEntity> selectedMaterialTag = new SimpleObjectProperty<>();

   /**
    * Field-injected, so it is still null while the constructor runs and is first used in
    * postContruct.
    */
   @Inject
   private DataProviderManager dataProviderManager;

   /**
    * Instantiates a new batchupdatematerials model.
    */
   public BatchUpdateMaterialsModel() {
      // Every null sentinel shows the same translated label, while the not-changed descriptor
      // sentinels got an empty name from their constructor arguments.
      nullDepartment.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));
      nullSection.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));
      nullLocation.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));
      nullSublocation.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));
      notChangedTheme.setName("");
      nullTheme.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));
      nullFloatGroup.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));

      nullMaterialTag.setName(Translations.translate("desk.batchUpdateMaterials.combobox.null.state"));

      // The binding only observes the selection properties, so it can be built here; with all
      // selections still null it already evaluates to true.
      bindIsAnythingUpdatedToParameters();
   }

   @PostConstruct
   public void postContruct() {
      // Registration needs the injected manager, which is why it happens after injection rather
      // than in the constructor; each handler receives its provider's collection.
      dataProviderManager.registerHandler(ThemeProvider.class, this::themeHandler);
      dataProviderManager.registerHandler(FloatGroupProvider.class, this::floatGroupHandler);
      dataProviderManager.registerHandler(MaterialTagProvider.class, this::materialTagHandler);
   }

   /**
    * Handler for getting a collection of themes. Refills the theme list while keeping the current selection.
    *
    * @param entities the collection of themes
    */
   protected void themeHandler(final Collection<ThemeEntity> entities) {
      // The selection is saved before setAll and written back after addAll, so it holds the same
      // instance once the list changes have fired. For example, three themes of which one is null
      // give four entries: both sentinels, then the two themes in compareWithStrings order.
      ThemeEntity selectedItem = selectedTheme.get();
      themes.setAll(nullTheme, notChangedTheme);
      themes.addAll(entities.stream().filter(t -> t != null).sorted(this::compareThemePairs)
                            .collect(Collectors.toList()));
      selectedTheme.set(selectedItem);
   }

   /**
    * Same refill as themeHandler, sorting the non-null groups by name; an empty collection leaves
    * only the two sentinels.
    */
   protected void floatGroupHandler(final Collection<FloatGroupEntity> floatGroupEntities) {
      final FloatGroupEntity selectedItem = selectedFloatGroup.get();
      floatGroups.setAll(nullFloatGroup, notChangedFloatGroup);
      floatGroups.addAll(floatGroupEntities
                               .stream()
                               .filter(floatGroup -> floatGroup != null)
                               .sorted(
                                       (floatGroup1, floatGroup2) -> StringCompareHelper.compareWithStrings(floatGroup1
                                                                                                                  .getName(),
                                                                                                            floatGroup2
                                                                                                                  .getName()))
                               .collect(Collectors.toList()));
      selectedFloatGroup.set(selectedItem);
   }

   /**
    * Same refill pattern again for tags, keeping the current tag selection across the rebuild.
    */
   protected void materialTagHandler(final Collection<MaterialTagEntity> materialTagEntities) {
      MaterialTagEntity selectedItem = selectedMaterialTag.get();
      materialTags.setAll(nullMaterialTag, notChangedMaterialTag);
      materialTags.addAll(materialTagEntities
                                .stream()
                                .filter(tag -> tag != null)
                                .sorted(
                                        (tag1, tag2) -> StringCompareHelper.compareWithStrings(tag1.getName(),
                                                                                                tag2.getName()))
                                .collect(Collectors.toList()));
      selectedMaterialTag.set(selectedItem);
   }

   /**
    * Sorts the departments and prepends the null and not changed entries.
    *
    * @return the consumer for the department
    */
   public Consumer<List<DepartmentDescriptorEntity>> departmentDataSourceConsumer() {
      // Sorts the list in place and only then inserts the sentinels at index 0 and 1, so they stay
      // on top instead of being ordered among the names. The list passed in must be mutable, since
      // both sort and addAll change it.
      return list -> {
         list.sort(this::comparePlacementDescriptorEntityPairs);
         list.addAll(0, Arrays.asList(nullDepartment, notChangedDepartment));
      };
   }

   /**
    * Sorts the sections and prepends the null and not changed entries.
    *
    * @return the consumer for the section
    */
   public Consumer<List<SectionDescriptorEntity>> sectionDataSourceConsumer() {
      // Same sort-then-prepend order as the department consumer, with the section sentinels.
      return list -> {
         list.sort(this::comparePlacementDescriptorEntityPairs);
         list.addAll(0, Arrays.asList(nullSection, notChangedSection));
      };
   }

   /**
    * Sorts the locations and prepends the null and not changed entries.
    *
    * @return the consumer for the location
    */
   public Consumer<List<LocationDescriptorEntity>> locationDataSourceConsumer() {
      // Same sort-then-prepend order, with the location sentinels.
      return list -> {
         list.sort(this::comparePlacementDescriptorEntityPairs);
         list.addAll(0, Arrays.asList(nullLocation,
                                       notChangedLocation));
      };
   }

   /**
    * Sorts the sublocations and prepends the null and not changed entries.
    *
    * @return the consumer for the sublocation
    */
   public Consumer<List<SublocationDescriptorEntity>> subLocationDataSourceConsumer() {
      // Same sort-then-prepend order, with the sublocation sentinels.
      return list -> {
         list.sort(this::comparePlacementDescriptorEntityPairs);
         list.addAll(0,
                      Arrays.asList(nullSublocation,
                                    notChangedSublocation));
      };
   }

   public BooleanProperty isAnythingUpdatedProperty() {
      return isAnythingUpdated;
   }

   public ObservableList<ThemeEntity> themesProperty() {
      return themes;
   }

   public ObservableList<FloatGroupEntity> floatGroupsProperty() {
      return floatGroups;
   }

   public ObservableList<MaterialTagEntity> materialTagsProperty() {
      return materialTags;
   }

   public SimpleObjectProperty<BranchEntity> selectedBranchProperty() {
      return selectedBranch;
   }

   public SimpleObjectProperty<DepartmentDescriptorEntity> selectedDepartmentProperty() {
      return selectedDepartment;
   }

   public SimpleObjectProperty<SectionDescriptorEntity> selectedSectionProperty() {
      return selectedSection;
   }

   public SimpleObjectProperty<LocationDescriptorEntity> selectedLocationProperty() {
      return selectedLocation;
   }

   public SimpleObjectProperty<SublocationDescriptorEntity> selectedSublocationProperty() {
      return selectedSubLocation;
   }

   public SimpleObjectProperty<MaterialGroupEntity> selectedMaterialGroupProperty() {
      return selectedMaterialGroup;
   }

   public ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty() {
      return selectedFloatGroup;
   }

   public ObjectProperty<MaterialTagEntity> selectedMaterialTagProperty() {
      return selectedMaterialTag;
   }

   public SimpleObjectProperty<ThemeEntity> selectedThemeProperty() {
      return selectedTheme;
   }

   public ObservableList<Material> materialsToUpdateProperty() {
      return materialsToUpdate;
   }

   public SimpleBooleanProperty printLabelsAfterUpdateProperty() {
      return printLabelsAfterUpdate;
   }

   /**
    * Orders themes by name through compareWithStrings; used as the sort key in themeHandler.
    */
   private int compareThemePairs(ThemeEntity lhs, ThemeEntity rhs) {
      return StringCompareHelper.compareWithStrings(lhs.getName(), rhs.getName());
   }

   /**
    * Takes the common descriptor base type, so one comparator serves all four descriptor
    * consumers.
    */
   private int comparePlacementDescriptorEntityPairs(
         final PlacementDescriptorEntity lhs,
         final PlacementDescriptorEntity rhs) {
      return StringCompareHelper.compareWithStrings(lhs.getName(), rhs.getName());
   }

   /**
    * Applying the selected changes to the material list
    *
    * @param materialsToUpdate the materials to update
    * @return updatable materials
    */
   public List<Material> updateMaterials(final Iterable<Material> materialsToUpdate) {
      // Returns the same Material objects it was given, mutated in place and in iteration order;
      // an empty iterable gives an empty list.
      List<Material> updated = new ArrayList<>();
      // A mutable holder is needed because the lambda cannot assign a local; it is not reset
      // between materials, but every material sees the same selections, so the outcome is the same
      // for each.
      AtomicBoolean placementChanged = new AtomicBoolean(false);

      materialsToUpdate.forEach(material -> {
         // Each material first gets a new PlacementEntity built from its current default
         // placement, so the setters below act on that new object.
         material.setOnlyDefaultPlacementEntity(new PlacementEntity(material.getDefaultPlacementEntity()));
         // Any non-null branch counts as a change and is written to every material.
         if (selectedBranch.get() != null) {
            material.getDefaultPlacementEntity().setBranch(selectedBranch.getValue());
            placementChanged.set(true);
         }
         // Example: holding nullDepartment sets the department to null, holding a real descriptor
         // sets that descriptor, and holding notChangedDepartment skips the block without touching
         // placementChanged. The section, location and sublocation blocks below follow the same
         // three-way rule.
         if (selectedDepartment.get() != notChangedDepartment) {
            if (selectedDepartment.get() == nullDepartment) {
               material.getDefaultPlacementEntity().setDepartment(null);
            } else {
               material.getDefaultPlacementEntity().setDepartment(selectedDepartment.getValue());
            }
            placementChanged.set(true);
         }
         if (selectedSection.get() != notChangedSection) {
            if (selectedSection.get() == nullSection) {
               material.getDefaultPlacementEntity().setSection(null);
            } else {
               material.getDefaultPlacementEntity().setSection(selectedSection.getValue());
            }
            placementChanged.set(true);
         }
         if (selectedLocation.get() != notChangedLocation) {
            if (selectedLocation.get() == nullLocation) {
               material.getDefaultPlacementEntity().setLocation(null);
            } else {
               material.getDefaultPlacementEntity().setLocation(selectedLocation.getValue());
            }
            placementChanged.set(true);
         }
         if (selectedSubLocation.get() != notChangedSublocation) {
            if (selectedSubLocation.get() == nullSublocation) {
               material.getDefaultPlacementEntity().setSublocation(null);
            } else {
               material.getDefaultPlacementEntity().setSublocation(selectedSubLocation.getValue());
            }
            placementChanged.set(true);
         }
         // The edited placement is passed back through setDefaultPlacementEntity only when at
         // least one placement field was selected; otherwise it stays as set through
         // setOnlyDefaultPlacementEntity.
         if (placementChanged.get()) {
            material.setDefaultPlacementEntity(material.getDefaultPlacementEntity());
         }

         // Only the group id is copied here, whereas the theme below is stored as the entity
         // itself.
         if (selectedMaterialGroup.get() != null) {
            material.setDefaultMaterialGroupId(selectedMaterialGroup.get().getId());
         }
         // Float groups follow the sentinel rule but store only an id, or null when the null
         // sentinel is chosen.
         if (selectedFloatGroup.get() != notChangedFloatGroup) {
            if (selectedFloatGroup.get() == nullFloatGroup) {
               material.setDefaultFloatGroupId(null);
            } else {
               material.setDefaultFloatGroupId(selectedFloatGroup.get().getId());
            }
         }
         if (selectedTheme.get() != notChangedTheme) {
            if (selectedTheme.get() == nullTheme) {
               material.setTheme(null);
            } else {
               material.setTheme(selectedTheme.get());
            }
         }
         // The null sentinel removes every tag, while a real tag is added to the existing ones, so
         // tags already on the material remain.
         if (selectedMaterialTag.get() != notChangedMaterialTag) {
            if (selectedMaterialTag.get() == nullMaterialTag) {
               material.getMaterialTags().clear();
            } else {
               material.addMaterialTag(selectedMaterialTag.get());
            }
         }
         updated.add(material);
      });
      return updated;
   }

   /**
    * Resets all selected value to it's default.
    */
   public void resetSelectedValues() {
      // Branch and material group return to null, the rest to their not-changed sentinels;
      // afterwards isAnythingUpdated evaluates to false.
      selectedBranch.set(null);
      selectedDepartment.set(notChangedDepartment);
      selectedSection.set(notChangedSection);
      selectedLocation.set(notChangedLocation);
      selectedSubLocation.set(notChangedSublocation);
      selectedMaterialGroup.set(null);
      selectedFloatGroup.set(notChangedFloatGroup);
      selectedTheme.set(notChangedTheme);
      selectedMaterialTag.set(notChangedMaterialTag);
   }

   /**
    * Binds isAnythingUpdated to the selected values of the form.
    */
   private void bindIsAnythingUpdatedToParameters() {
      // Each binding is true while its selection is not equal to the matching not-changed
      // sentinel; branch and material group instead count as changed whenever they are non-null.
      BooleanBinding departmentNotChanged = Bindings.notEqual(notChangedDepartment, selectedDepartment);
      BooleanBinding sectionNotChanged = Bindings.notEqual(notChangedSection, selectedSection);
      BooleanBinding locationNotChanged = Bindings.notEqual(notChangedLocation, selectedLocation);
      BooleanBinding sublocationNotChanged =
            Bindings.notEqual(notChangedSublocation, selectedSubLocation);
      BooleanBinding themeNotChanged = Bindings.notEqual(notChangedTheme, selectedTheme);
      BooleanBinding floatGroupNotChanged = Bindings.notEqual(notChangedFloatGroup, selectedFloatGroup);
      BooleanBinding materialTagNotChanged = Bindings.notEqual(notChangedMaterialTag, selectedMaterialTag);

      // The flag is the OR of all nine checks, so choosing any single field, including a null
      // sentinel, turns it true.
      isAnythingUpdated.bind(
            selectedBranch
                  .isNotNull()
                  .or(departmentNotChanged.or(sectionNotChanged)
                            .or(locationNotChanged
                                      .or(sublocationNotChanged
                                                .or(selectedMaterialGroup
                                                          .isNotNull()
                                                          .or(floatGroupNotChanged.or(themeNotChanged)
                                                                    .or(materialTagNotChanged)))))));
   }
}
