/*
 * Shows the identifier rows of one loaner as a DynamicListView laid out in a GridPane, and keeps
 * the grid row indexes in line with the item list after items are added or removed. The view-level
 * valid and dirty flags are recomputed from the items only when updateIsViewValid or
 * updateIsViewDirty is called. Items report their own dirty changes through dirtyChanged, which
 * forwards to the consumer given by setOnDirtyChanged. Expiry dates are edited through the shared
 * popup date controller, and the item's status is refreshed after each change.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.list.DynamicListView;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.popupdateeditor.PopupDateController;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.layout.GridPane;

@SuppressFBWarnings("FCCD_FIND_CLASS_CIRCULAR_DEPENDENCY")
public class LoanerIdentifierView extends DynamicListView<LoanerIdentifierItem> {

    private LoanerEntity loaner;
    /**
     * Starts true and isDirty starts false, so a view whose update methods have not run yet reads
     * as valid and unchanged.
     */
    private final BooleanProperty isValid = new SimpleBooleanProperty(true);
    private final BooleanProperty isDirty = new SimpleBooleanProperty(false);
    private Consumer<LoanerIdentifierItem> onDirtyChanged;
    private PopupDateController  popupDateController;

    public LoanerIdentifierView(GridPane container, PopupDateController popupDateController, LoanerEntity loaner) {
        super(container);
        this.loaner = loaner;
        this.popupDateController = popupDateController;
    }

    /**
     * The view is dirty as soon as any item is dirty; the loop stops at the first one. An empty
     * list gives false.
     */
    public void updateIsViewDirty() {
        boolean dirty = false;
        for (LoanerIdentifierItem item : items) {
            if (item.isDirty().get()) {
                dirty = true;
                break;
            }
        }
        isDirty.set(dirty);
    }

    /**
     * Valid only when every item is valid, so an empty list counts as valid.
     */
    public void updateIsViewValid() {
        boolean valid = true;
        for (LoanerIdentifierItem item : items) {
            if (!item.isValid().get()) {
                valid = false;
                break;
            }
        }
        isValid.set(valid);
    }

    @Override
    public void init() {
        super.init();
        // With fewer than five items, one blank row is appended. For example, two loaded
        // identifiers show three rows. With five or more, only the row indexes are recomputed.
        if(size() < 5) {
            addItem(createEmptyItem());
        } else {
            refreshListRowIndexes();
        }
    }

    @Override
    public boolean removeItem(LoanerIdentifierItem item) {
        // Row indexes are recomputed only when an item was actually removed, which closes the gap
        // it left in the grid.
        boolean rv = super.removeItem(item);
        if (rv) {
            refreshListRowIndexes();
        }
        return rv;
    }

    @Override
    public void addItem(LoanerIdentifierItem item) {
        // Until initialized is set, the item is only stored; rendering and grid placement wait for
        // that point.
        items.add(item);
        if(initialized) {
            item.render();
            refreshListRowIndexes();
        }
    }

    /**
     * Each item takes one grid row for its five controls, plus one more row below it when it has a
     * status label. For example, item A with a label and item B without one put A on row 0, A's
     * label on row 1 and B on row 2.
     */
    public void refreshListRowIndexes() {
        int rowIndex = 0;
        for(LoanerIdentifierItem it : items) {
            GridPane.setRowIndex(it.lockedOutIconContainer, rowIndex);
            GridPane.setRowIndex(it.numberTextField, rowIndex);
            GridPane.setRowIndex(it.typePicker, rowIndex);
            GridPane.setRowIndex(it.statusPicker, rowIndex);
            GridPane.setRowIndex(it.actionButtonsContainer, rowIndex);

            rowIndex++;

            if(Objects.nonNull(it.statusLabel)) {
                GridPane.setRowIndex(it.statusLabel, rowIndex);
                rowIndex++;
            }
        }
    }

    public void unlockAllIdentifiers() {
        getItems().forEach(LoanerIdentifierItem::unlockIdentifier);
    }

    /**
     * The new entity is linked to this view's loaner before it is wrapped in an item.
     */
    public LoanerIdentifierItem createEmptyItem() {
        LoanerIdentifierEntity identifierEntity = new LoanerIdentifierEntity();
        identifierEntity.setLoaner(getLoaner());
        return new LoanerIdentifierItem(identifierEntity, this, new ArrayList<>());
    }

    /**
     * Requires setOnDirtyChanged to have been called first, because the consumer is called without
     * a check.
     */
    public void dirtyChanged(LoanerIdentifierItem item) {
        onDirtyChanged.accept(item);
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public BooleanProperty isValidProperty() {
        return isValid;
    }

    public BooleanProperty isDirtyProperty() {
        return isDirty;
    }

    public void setOnDirtyChanged(Consumer<LoanerIdentifierItem> onDirtyChanged) {
        this.onDirtyChanged = onDirtyChanged;
    }

    /**
     * The popup's title, description, remove-button and label texts are set before each showing.
     * The current expiry date is passed as the starting value, and the two callbacks handle a
     * chosen date or its removal.
     */
    public void openSelectExpiryDate(LoanerIdentifierEntity loanerIdentifierEntity, LoanerIdentifierItem loanerIdentifierItem) {
        popupDateController.setTitleText(Translations.translate("LoanerIdentifier.expiryDate.title"));
        popupDateController.setDescriptionText(Translations.translate("LoanerIdentifier.expiryDate.description"));
        popupDateController.setRemoveDateButtonText(Translations.translate("LoanerIdentifier.expiryDate.remove"));
        popupDateController.setLabelText(Translations.translate("LoanerIdentifier.expiryDate.label"));

        popupDateController.showDialog(
                loanerIdentifierEntity.getExpiryDate(),
                result -> setExpiryDate(loanerIdentifierEntity, loanerIdentifierItem, result),
                () -> removeExpiryDate(loanerIdentifierEntity, loanerIdentifierItem)
        );
    }

    /**
     * The entity is updated first, so that updateStatusInfo reads the new date.
     */
    private void setExpiryDate(LoanerIdentifierEntity loanerIdentifierEntity, LoanerIdentifierItem loanerIdentifierItem, LocalDate expiryDate) {
        loanerIdentifierEntity.setExpiryDate(expiryDate);
        loanerIdentifierItem.updateStatusInfo();
    }

    /**
     * Clears the date by setting null, then refreshes the item's status in the same order as
     * setExpiryDate.
     */
    private void removeExpiryDate(LoanerIdentifierEntity loanerIdentifierEntity, LoanerIdentifierItem loanerIdentifierItem) {
        loanerIdentifierEntity.setExpiryDate(null);
        loanerIdentifierItem.updateStatusInfo();
    }

}
