/*
 * Wraps a PlacementHierarchicalControl, a chain of branch, department, section, location and
 * sublocation combo boxes, in a LabelControl with its own label hidden. Most getters and setters
 * forward straight to the inner control or its branch combo box, so the inner control holds all of
 * the state. getSearchCriterion reads the current selections and turns them into label/name pairs,
 * and setTwoColumnMode keeps the grid row span in step with the inner control's layout mode.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalControl;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class LabelControlPlacementHierarchicalControl extends LabelControl<PlacementHierarchicalControl> {

    /**
     * Hides the outer label and starts at row span 5, the same value that setTwoColumnMode(false)
     * sets again later.
     */
    public LabelControlPlacementHierarchicalControl() {
        super(new PlacementHierarchicalControl());
        setLabelVisible(false);
        setRowSpan(5);
    }

    /**
     * Builds pairs in the fixed order branch, department, section, location, sublocation. Each
     * pair is keyed by that combo box's label text and holds the selected entity's name as its
     * value. Levels with no selection (null) are skipped, so when nothing is selected the list is
     * empty. For example, with branch North and section A selected the result has two pairs, with
     * the branch pair first.
     */
    @Override
    public List<SearchCriterionPair> getSearchCriterion() {
        List<SearchCriterionPair> searchCriterionPairs = new ArrayList<>();
        createAndAddBranchSearchCriterionPair(searchCriterionPairs, getControl().getBranchComboBox().getSelectedItem(), getControl().getBranchComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getDepartmentComboBox().getSelectedItem(), getControl().getDepartmentComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getSectionComboBox().getSelectedItem(), getControl().getSectionComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getLocationComboBox().getSelectedItem(), getControl().getLocationComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getSublocationComboBox().getSelectedItem(), getControl().getSublocationComboBox().getLabelText());
        return searchCriterionPairs;
    }

    /**
     * Adds nothing for a null branch, so the list only holds levels the user actually chose.
     */
    private void createAndAddBranchSearchCriterionPair(List<SearchCriterionPair> searchCriterionPairs, BranchEntity branch, String labelText) {
        if (branch != null) {
            searchCriterionPairs.add(new SearchCriterionPair(labelText, branch.getName()));
        }
    }

    /**
     * Follows the same null rule as the branch helper and is shared by the four placement
     * descriptor levels.
     */
    private void createAndAddPlacementDescriptorSearchCriterionPair(List<SearchCriterionPair> searchCriterionPairs, PlacementDescriptorEntity placementDescriptor, String labelText) {
        if (placementDescriptor != null) {
            searchCriterionPairs.add(new SearchCriterionPair(labelText, placementDescriptor.getName()));
        }
    }

    /**
     * Forwards to the branch combo box; this class keeps no copy, so the getter below reads the
     * same value back.
     */
    public void setFilterServicePoints(boolean filterServicePoints) {
        getControl().getBranchComboBox().setFilterServicePoints(filterServicePoints);
    }

    public boolean isFilterServicePoints() {
        return getControl().getBranchComboBox().isFilterServicePoints();
    }

    /**
     * Overrides LabelControl and sends the width to the inner control, which lays out its own
     * labels; super is not called.
     */
    @Override
    public void setLabelWidth(double labelWidth) {
        getControl().setLabelWidth(labelWidth);
    }

    @Override
    public void setControlWidth(double controlWidth) {
        getControl().setControlWidth(controlWidth);
    }

    public boolean isShowLoginBranchAsDefault() {
        return getControl().isShowLoginBranchAsDefault();
    }

    public void setShowLoginBranchAsDefault(boolean value) {
        getControl().setShowLoginBranchAsDefault(value);
    }

    public boolean getAddEmptyBranchValue() {
        return getControl().getAddEmptyBranchValue();
    }

    public void setAddEmptyBranchValue(boolean value) {
        getControl().setAddEmptyBranchValue(value);
    }

    public boolean getTwoColumnMode() {
        return getControl().getTwoColumnMode();
    }

    /**
     * The inner control is switched first and the row span follows: 3 rows in two-column mode, 5
     * otherwise.
     */
    public void setTwoColumnMode(boolean twoColumnMode) {
        getControl().setTwoColumnMode(twoColumnMode);
        if (twoColumnMode) {
            setRowSpan(3);
        } else {
            setRowSpan(5);
        }
    }

    public boolean getShowPlacementNotInUseInfo() {
        return getControl().getShowPlacementNotInUseInfo();
    }

    public void setShowPlacementNotInUseInfo(boolean showPlacementNotInUseInfo) {
        getControl().setShowPlacementNotInUseInfo(showPlacementNotInUseInfo);
    }

    public boolean isRecalculatePlacementButtonVisible() {
        return getControl().isRecalculatePlacementButtonVisible();
    }

    public void setRecalculatePlacementButtonVisible(boolean recalculatePlacementButtonVisible) {
        getControl().setRecalculatePlacementButtonVisible(recalculatePlacementButtonVisible);
    }

    public BooleanProperty recalculatePlacementButtonVisibleProperty() {
        return getControl().recalculatePlacementButtonVisibleProperty();
    }

    public EventHandler<ActionEvent> getOnRecalculatePlacement() {
        return getControl().getOnRecalculatePlacement();
    }

    public void setOnRecalculatePlacement(EventHandler<ActionEvent> onRecalculatePlacement) {
        getControl().setOnRecalculatePlacement(onRecalculatePlacement);
    }
}
