package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details;

import com.lorrovik.dl.administrationclient.list.DynamicListView;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.layout.GridPane;

import org.apache.commons.lang3.StringUtils;

/**
 * Basic implementation that add support for preferred items.
 */
public abstract class DynamicPreferableItemView extends DynamicListView<DynamicPreferableItem<?>> {
    private final LoanerEntity loaner;
    private final BooleanProperty isValid = new SimpleBooleanProperty(true);
    private final BooleanProperty isDirty = new SimpleBooleanProperty(false);
    private final BooleanProperty hasPreferred = new SimpleBooleanProperty(false);
    // Allows user of this view to be informed when any items of the view changes
    private Consumer<DynamicPreferableItem<?>> onDirtyChanged;

    protected abstract DynamicPreferableItem<?> createEmptyItem(boolean isPreferred);

    protected DynamicPreferableItemView(final GridPane container, final LoanerEntity loaner) {
        super(container);
        this.loaner = loaner;
        // Row indices are recomputed after init, since addItem skips them until the view is
        // initialized.
        setAfterInit(this::updateRowIndecies);
    }

    /**
     * Update the {@link #isDirty} property so users of the {@link DynamicPreferableItemView} can
     * implement solutions for isDirty.
     */
    public void updateIsViewDirty() {
        var dirty = false;
        // Stops at the first dirty item; an empty view is never dirty.
        for (final var item : items) {
            if (item.isDirty().get()) {
                dirty = true;
                break;
            }
        }
        isDirty.set(dirty);
    }

    /**
     * Update the {@link #hasPreferred} property so users of the {@link DynamicPreferableItemView}
     * can implement solutions for validating that any of the items within
     * {@link DynamicPreferableItemView} is preferred.
     */
    public void updateHasPreferred() {
        var preferred = false;
        for (final var item : items) {
            // A preferred item with blank text does not count, so an empty preferred row leaves
            // hasPreferred false.
            if (item.isPreferred() && StringUtils.isNotBlank(item.getText())) {
                preferred = true;
                break;
            }
        }

        hasPreferred.set(preferred);
    }

    /**
     * Update the {@link #isValid} property so users of the {@link DynamicPreferableItemView} can
     * implement solutions for validating any changes from this view.
     */
    public void updateIsViewValid() {
        var valid = true;
        // Stops at the first invalid item; an empty view counts as valid.
        for (final var item : items) {
            if (!item.isValid().get()) {
                valid = false;
                break;
            }
        }

        isValid.set(valid);
    }

    /**
     * Since only one item can be preferred it is important to synchronize the preferred items. So
     * when a new item is changed to be preferred all other items should be changed to not be
     * preferred.
     *
     * @param newPreferredItem
     *            The item that is changed to the preferred item
     */
    public void syncPreferred(final DynamicPreferableItem<?> newPreferredItem) {
        for (final var item : items) {
            // Compared by identity, so only the exact item passed in keeps its preferred flag.
            if (item != newPreferredItem) {
                item.noLongerPreferred();
            }
        }
    }

    @Override
    public void init() {
        super.init();

        var hasPreferredItem = hasPreferred();
        // A fresh empty row is offered only while fewer than three items exist; it starts as
        // preferred only when no loaded item is preferred yet.
        if (size() < 3) {
            addItem(createEmptyItem(!hasPreferredItem));
        }
    }

    /**
     * Determine if any of the items within this view is preferred.
     *
     * @return true if any of the items within this view is preferred
     */
    public boolean hasPreferred() {
        return items.stream().anyMatch(DynamicPreferableItem::isPreferred);
    }

    @Override
    public void addItem(final DynamicPreferableItem<?> item) {
        super.addItem(item);
        updateRowIndecies();
    }

    @Override
    public boolean removeItem(final DynamicPreferableItem<?> item) {
        var rv = false;
        // An item is removed only when some other item is still empty, so the view always keeps at
        // least one blank row to type into; otherwise the last row is just cleared.
        if (hasAnyEmptyItems(item)) {
            rv = super.removeItem(item);
            if (rv) {
                updateRowIndecies();
                updateIsViewValid();
            }
        } else {
            // Just clear the text
            item.textField.setText(null);
        }

        return rv;
    }

    /**
     * Each item takes one grid row for its text field, type picker and remove button, plus a
     * second row when its status label is shown. Example: three items where only the second shows
     * a status get rows 0, 1, 2 (status) and 3.
     */
    protected void updateRowIndecies() {
        // Before init has run the items are not laid out yet, so rows are assigned only once
        // initialized is set.
        if (initialized) {
            var rowIndex = 0;
            for (final var it : items) {
                GridPane.setRowIndex(it.textField, rowIndex);
                GridPane.setRowIndex(it.typePicker, rowIndex);
                GridPane.setRowIndex(it.removeButton, rowIndex);
                rowIndex++;
                final LabelControlLabel status = it.statusLabel;
                if (status.isManaged() && status.isVisible()) {
                    GridPane.setRowIndex(status, rowIndex);
                    rowIndex++;
                }
            }
        }
    }

    private boolean hasAnyEmptyItems(final DynamicPreferableItem<?> itemToRemove) {
        return items.stream()
                .anyMatch(other -> !itemToRemove.equals(other) && StringUtils.isEmpty(other.getText()));
    }

    /**
     * Passes the item whose dirty state changed on to the registered consumer, if any.
     */
    public void dirtyChanged(DynamicPreferableItem<?> item) {
        if (onDirtyChanged != null) {
            onDirtyChanged.accept(item);
        }
    }

    /**
     * @return the loaner
     */
    public LoanerEntity getLoaner() {
        return this.loaner;
    }

    public BooleanProperty isValidProperty() {
        return this.isValid;
    }

    public BooleanProperty isDirtyProperty() {
        return isDirty;
    }

    public BooleanProperty hasPreferredProperty() {
        return hasPreferred;
    }

    public void setOnDirtyChanged(final Consumer<DynamicPreferableItem<?>> onDirtyChanged) {
        this.onDirtyChanged = onDirtyChanged;
    }
}
