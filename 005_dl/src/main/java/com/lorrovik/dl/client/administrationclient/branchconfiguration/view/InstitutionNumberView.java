/*
 * Keeps an observable list of institution number entities and mirrors it as a horizontal row of
 * InstitutionNumberItem children, capped at MAX_COLUMN_SIZE. When entities are added to the list
 * and the first added one is not new, items are created for them; a removed entity deletes the
 * item holding that same instance. Typing in an item's text field recomputes validity over every
 * child and marks the view changed. On the first character typed into an item whose entity is not
 * yet listed, the owner branch is attached and the entity is added. clear() resets the children
 * and both flags but leaves the entity list as it is.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.InstitutionNumberEntity;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

public class InstitutionNumberView extends HBox {

    /**
     * Upper bound on child items; add ignores inserts once this many children are present.
     */
    public static final int MAX_COLUMN_SIZE = 7;
    private static final int INSTITUTION_NUMBER_LENGTH = 6;
    /**
     * The same list is returned by getEntities, so changes made by callers reach the row through
     * the listener registered in the constructor.
     */
    ObservableList<InstitutionNumberEntity> entities = FXCollections.observableArrayList();
    /**
     * Set on every text edit in any item and reset only by clear().
     */
    private BooleanProperty hasChangedProperty = new SimpleBooleanProperty(false);
    private BooleanProperty isValidProperty = new SimpleBooleanProperty(true);
    /**
     * Read when a typed entity is first added, so setOwnerBranch must run before the user types;
     * otherwise the entity gets a null branch.
     */
    private BranchEntity ownerBranch;

    public InstitutionNumberView() {
        setup();
        addListeners();
    }

    private void setup() {
	setSpacing(5D);
    }

    private void addListeners() {
        entities.addListener((ListChangeListener<? super InstitutionNumberEntity>) this::institutionNumberChanged);
    }

    /**
     * Each sub-change is handled on its own; whether a whole added batch becomes items is decided
     * by the first element's isNew alone.
     */
    private void institutionNumberChanged(ListChangeListener.Change<? extends InstitutionNumberEntity> c) {
        while (c.next()) {
            if (c.wasAdded() && !c.getAddedSubList().get(0).isNew()) addInitialItems(c.getAddedSubList());
            if (c.wasRemoved()) removeItems(c.getRemoved());
        }
    }

    private void addInitialItems(List<? extends InstitutionNumberEntity> addedEntityList) {
        // A full batch of MAX_COLUMN_SIZE first drops the last child, if any, so the batch can fit;
        // without that, add would silently skip the final entity.
        if (addedEntityList.size() == MAX_COLUMN_SIZE) {
            if (!getChildren().isEmpty()) getChildren().remove(getChildren().size() - 1);
            addedEntityList.forEach(i -> add(new InstitutionNumberItem(i), getChildren().size()));
        } else {
            addedEntityList.forEach(i -> add(new InstitutionNumberItem(i), getChildren().size()));
        }
        // Focus ends on the last child, e.g. a batch of three added to an empty row focuses the
        // third item.
        requestFocus(((InstitutionNumberItem) getChildren().get(getChildren().size() - 1)).getTextField());
    }

    /**
     * Items are matched by identity (==), not equals, so a distinct but equal entity removes
     * nothing; only the first matching item is removed.
     */
    private void removeItems(List<? extends InstitutionNumberEntity> removedEntityList) {
        removedEntityList.forEach(removedEntity -> getChildren().stream().filter(t -> ((InstitutionNumberItem) t).getEntity() == removedEntity).findFirst().ifPresent(node -> getChildren().remove(node)));
    }

    /**
     * With 7 children already present the item is dropped silently and gets no text listener, so
     * only displayed items report edits.
     */
    private void add(InstitutionNumberItem item, int atIndex){
        if (getChildren().size() < MAX_COLUMN_SIZE) {
            getChildren().add(atIndex, item);
            addItemListeners(item);
            requestFocus(item.getTextField());
        }
    }

    private void addEmptyItem(InstitutionNumberItem institutionNumberItem) {
        if(getChildren().size() <= MAX_COLUMN_SIZE && getChildren().indexOf(institutionNumberItem) == getChildren().size() - 1){
            add(new InstitutionNumberItem(new InstitutionNumberEntity("", null)), getChildren().size());
        }
    }

    private void removeEntity(InstitutionNumberEntity entity) {
        entities.remove(entity);
    }

    /**
     * The caret is moved to the end so further typing appends to the existing text.
     */
    private void requestFocus(TextField itemTextField){
        itemTextField.requestFocus();
        itemTextField.positionCaret(itemTextField.getLength());
    }

    private void addItemListeners(InstitutionNumberItem institutionNumberItem) {
        institutionNumberItem.getTextField().textProperty().addListener((observable, oldValue, newValue) -> onTextFieldTextPropertyChanged(institutionNumberItem, newValue));
    }

    private void onTextFieldTextPropertyChanged(InstitutionNumberItem institutionNumberItem, String newString) {
        // Validity needs both the edited item and every child to be valid; evaluateError is true
        // for an empty row.
        isValidProperty.set(institutionNumberItem.isValidProperty().get() && evaluateError());
        hasChangedProperty.set(true);
        // Only the first character adds the entity: typing "1" into an empty field lists it, and
        // later characters find it through contains and skip this.
        if(newString.length() == 1 && !entityExists(institutionNumberItem.getEntity())){
            institutionNumberItem.getEntity().setBranch(ownerBranch);
            entities.add(institutionNumberItem.getEntity());
        }
    }

    private boolean evaluateError() {
        return getChildren().stream().allMatch(i -> ((InstitutionNumberItem) i).isValidProperty().get());
    }

    public void clear() {
        getChildren().clear();
        isValidProperty.set(true);
        hasChangedProperty.set(false);
    }

    private boolean entityExists(InstitutionNumberEntity entity) {
        return entities.contains(entity);
    }

    public ObservableList<InstitutionNumberEntity> getEntities() {
        return entities;
    }

    public void setOwnerBranch(BranchEntity ownerBranch) {
        this.ownerBranch = ownerBranch;
    }

    public BooleanProperty isValidProperty() {
        return isValidProperty;
    }

    public boolean getHasChangedProperty() {
        return hasChangedProperty.get();
    }

    public BooleanProperty hasChangedPropertyProperty() {
        return hasChangedProperty;
    }
}
