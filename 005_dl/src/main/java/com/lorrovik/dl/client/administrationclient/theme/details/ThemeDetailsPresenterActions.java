/*
 * Declares the operations the theme details view and its owner call on the presenter. Opening a
 * theme comes first, through createNewTheme or showThemeDetails, and the button handlers and
 * placement setters then act on that theme. The placement setters edit a single row, and each one
 * refreshes the shared placement list only when the value actually changes.
 */
package com.lorrovik.dl.client.administrationclient.theme.details;

import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;

import java.util.List;
import java.util.function.Consumer;

import javafx.collections.ObservableList;

/**
 * The presenter is typed on ThemeDetailsPresenter.View, which it receives through initialize.
 */
public interface ThemeDetailsPresenterActions extends Presenter<ThemeDetailsPresenter.View>
{
    boolean isSlidingPaneVisible();

    void clearHasChangedProperty();

    /**
     * Opens the pane for a new theme; saveAction receives the edited entity when save is pressed.
     */
    void createNewTheme(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction);

    /**
     * Opens an existing theme; deleteAction and saveAction each receive the edited entity.
     */
    void showThemeDetails(ThemeEntity themeEntity, Consumer<ThemeEntity> deleteAction, Consumer<ThemeEntity> saveAction);

    void onSaveButtonClicked();

    void onCancelButtonClicked();

    void onDeleteButtonClicked();

    void onRemoveBranchButtonClicked(List<PlacementEntity> removedPlacements);

    void onAddPlacementButtonClicked();

    void closeSlidingPane();

    ObservableList<BranchEntity> getBranchesList();

    ValidationBinder<ThemeEntity> getThemeEntityValidator();

    ObservableList<PlacementEntity> getPlacementsList();

    /**
     * Returns the branches not used by other placements; passing a placement's own branch keeps
     * that branch in the result.
     */
    List<BranchEntity> getAllowedBranches(BranchEntity currentValue);

    void setNewBranchOnPlacement(PlacementEntity placementEntity, BranchEntity newBranchEntity);

    void setNewDepartmentOnPlacement(PlacementEntity placementEntity, DepartmentDescriptorEntity newDepartmentDescriptorEntity);

    void setNewSectionOnPlacement(PlacementEntity placementEntity, SectionDescriptorEntity newSectionDescriptorEntity);

    void setNewLocationOnPlacement(PlacementEntity placementEntity, LocationDescriptorEntity newLocationDescriptorEntity);

    void setNewSublocationOnPlacement(PlacementEntity placementEntity, SublocationDescriptorEntity newSublocationDescriptorEntity);
}
