/*
 * Holds the editing state for the materials contained in one selected material collection, shared
 * as a singleton. Selecting a material records the item numbers of its contained materials as the
 * baseline. The fetched MaterialInfo list then fills both a saved copy and an observable working
 * list that the user edits. containedMaterialsChanged compares the working item numbers with the
 * baseline; because it depends only on the working list, each baseline change is followed by an
 * explicit invalidate. mergeChanges writes the working list into the selected Material by id, and
 * changesSaved or discardChanges then realign the baseline and the working list.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static javafx.beans.binding.Bindings.createBooleanBinding;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Singleton;

@Singleton
public class MaterialCollectionModel {
    private StringProperty itemNumberSearch = new SimpleStringProperty();
    private ObjectProperty<MaterialInfo> selected = new SimpleObjectProperty<>();

    private ObservableList<MaterialInfo> workingContainedMaterials = FXCollections.observableArrayList();
    /**
     * Recomputed lazily from containedMaterialsWasChanged whenever the working list fires a
     * change; changes to selected or to the baseline set do not mark it invalid on their own.
     */
    private BooleanBinding containedMaterialsChanged = createBooleanBinding(this::containedMaterialsWasChanged, workingContainedMaterials);

    /**
     * Baseline for change detection; as a set it ignores order and duplicates in the working list.
     */
    private Set<String> containedMaterialItemNumbers = new HashSet<>();
    /**
     * Copy of the last fetched or saved list, which discardChanges restores.
     */
    private List<MaterialInfo> initialContainedMaterials = new ArrayList<>();

    private BooleanProperty materialCollectionVisible = new SimpleBooleanProperty(false);

    public StringProperty itemNumberSearchProperty() {
        return itemNumberSearch;
    }

    /**
     * Expects a non-null MaterialInfo with a non-null Material, since both are dereferenced. The
     * baseline is replaced without invalidating the binding; the next working-list change, such as
     * the one from setInitialContainedMaterials, recomputes it.
     */
    public final void setSelected(MaterialInfo materialInfo) {
        selected.setValue(materialInfo);
        List<String> itemNumbers = materialInfo.getMaterial().getContainedMaterials().stream()
                .map(Material::getItemNumber)
                .collect(toList());
        setContainedMaterialItemNumbers(itemNumbers);
    }

    public final List<String> getContainedMaterialItemNumbers() {
        // Returned in HashSet iteration order, so callers cannot rely on the order of the
        // contained materials.
        return new ArrayList<>(containedMaterialItemNumbers);
    }

    public final void setInitialContainedMaterials(List<MaterialInfo> elements) {
        initialContainedMaterials.clear();
        initialContainedMaterials.addAll(elements);
        setWorkingContainedMaterials(elements);
    }

    public ReadOnlyObjectProperty<ObservableList<MaterialInfo>> workingContainedMaterialsProperty() {
        // Each call wraps the same observable list in a new property, so observers see edits
        // through the list's own change events, not through a new property value.
        return new SimpleObjectProperty<>(workingContainedMaterials);
    }

    public final void addToWorkingContainedMaterials(MaterialInfo element) {
        workingContainedMaterials.add(element);
    }

    public final void removeFromWorkingContainedMaterials(List<MaterialInfo> elements) {
        workingContainedMaterials.removeAll(elements);
    }

    public BooleanBinding containedMaterialsChangedProperty() {
        return containedMaterialsChanged;
    }

    public void discardChanges() {
        // update initial state
        List<String> itemNumbers = getItemNumbers(initialContainedMaterials);
        setContainedMaterialItemNumbers(itemNumbers);

        setWorkingContainedMaterials(initialContainedMaterials);
        // Forces a recompute against the restored baseline even when setAll fires no change event.
        containedMaterialsChanged.invalidate();
    }

    /**
     * Requires a selection; it changes the selected Material in place and returns that same
     * instance.
     */
    public Material mergeChanges() {
        Collection<Material> elements = workingContainedMaterials.stream()
                .map(MaterialInfo::getMaterial)
                .collect(toList());

        Material material = selected.getValue().getMaterial();
        mergeMaterialCollectionItemsToMaterial(elements, material);

        return material;
    }

    /**
     * Takes the working list as the new saved state and baseline, so a later discard reverts to
     * what was saved.
     */
    public void changesSaved() {
        // update initial state
        initialContainedMaterials.clear();
        initialContainedMaterials.addAll(workingContainedMaterials);
        List<String> itemNumbers = getItemNumbers(workingContainedMaterials);
        setContainedMaterialItemNumbers(itemNumbers);
        containedMaterialsChanged.invalidate();
    }

    public BooleanProperty materialCollectionVisibleProperty() {
        return materialCollectionVisible;
    }

    private void setContainedMaterialItemNumbers(List<String> itemNumbers) {
        containedMaterialItemNumbers.clear();
        containedMaterialItemNumbers.addAll(itemNumbers);
    }

    private void setWorkingContainedMaterials(List<MaterialInfo> elements) {
        workingContainedMaterials.setAll(elements);
        if (workingContainedMaterials.isEmpty() && elements.isEmpty()) {
            // an empty setAll on an empty list fires no change event
            containedMaterialsChanged.invalidate();
        }
    }

    /**
     * Diffs by entity id: contained materials missing from the updated list are removed, updated
     * materials not yet contained are added, and those in both are left as they are. For example,
     * contained ids {1, 2} and updated ids {2, 3} remove 1 and add 3. toMap throws
     * IllegalStateException if either side holds the same id twice.
     */
    private static void mergeMaterialCollectionItemsToMaterial(Collection<Material> updatedMaterialList,
                                                               Material collection) {
        Map<Long, Material> persistedMapping = collection.getContainedMaterials().stream()
                .collect(toMap(AbstractGenIdtEntity::getId, Function.identity()));

        Map<Long, Material> changedMapping = updatedMaterialList.stream()
                .collect(toMap(AbstractGenIdtEntity::getId, Function.identity()));

        List<Material> toBeAdded = updatedMaterialList.stream()
                .filter(material -> !persistedMapping.containsKey(material.getId()))
                .collect(toList());

        List<Material> toBeRemoved = collection.getContainedMaterials().stream()
                .filter(material -> !changedMapping.containsKey(material.getId()))
                .collect(toList());

        toBeRemoved.forEach(collection::removeMaterialFromCollection);
        toBeAdded.forEach(collection::addMaterialToCollection);
    }

    /**
     * Returns false when nothing is selected, the material is null or it is not a collection type.
     * Otherwise a working list [A, B, A] against baseline {A, B} counts as unchanged, while [A]
     * counts as changed.
     */
    private boolean containedMaterialsWasChanged() {
        if (selected.getValue() == null) return false;

        Material material = selected.getValue().getMaterial();
        if ((null != material) && material.isMaterialCollectionType()) {
            Set<String> workingItemNumbers = new HashSet<>(getItemNumbers(workingContainedMaterials));
            return !workingItemNumbers.equals(containedMaterialItemNumbers);
        } else {
            return false;
        }
    }

    private List<String> getItemNumbers(List<MaterialInfo> elements) {
        return elements.stream().map(element -> element.getMaterial().getItemNumber()).collect(toList());
    }

    public MaterialInfo getSelected() {
        return selected.get();
    }

    public ObjectProperty<MaterialInfo> selectedProperty() {
        return selected;
    }
}
