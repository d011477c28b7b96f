/*
 * Works like the single-branch placement label control, but wraps
 * PlacementHierarchicalMultipleBranchControl, whose branch combo box has a check model so several
 * branches can be chosen at once. getSearchCriterion reads the checked branches and the four
 * single-selection placement levels and converts them into label/name pairs. The other methods
 * forward the widths, the login-branch default and the two-column mode to the inner control.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalMultipleBranchControl;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class LabelControlPlacementHierarchicalMultipleBranchControl extends
        LabelControl<PlacementHierarchicalMultipleBranchControl> {

    /**
     * Hides the outer label and starts at row span 5, matching the value that
     * setTwoColumnMode(false) restores.
     */
    public LabelControlPlacementHierarchicalMultipleBranchControl() {
        super(new PlacementHierarchicalMultipleBranchControl());
        setLabelVisible(false);
        setRowSpan(5);
    }

    /**
     * The order is branch, department, section, location, sublocation. Levels without a selection
     * are skipped, so with no branch checked and nothing else selected the result is empty.
     */
    @Override
    public List<SearchCriterionPair> getSearchCriterion() {
        List<SearchCriterionPair> searchCriterionPairs = new ArrayList<>();
        createAndAddBranchSearchCriterionPair(searchCriterionPairs, getControl().getBranchComboBox().getCheckModel().getCheckedItems(),
                getControl().getBranchComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getDepartmentComboBox().getSelectedItem(),
                getControl().getDepartmentComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getSectionComboBox().getSelectedItem(),
                getControl().getSectionComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getLocationComboBox().getSelectedItem(),
                getControl().getLocationComboBox().getLabelText());
        createAndAddPlacementDescriptorSearchCriterionPair(searchCriterionPairs, getControl().getSublocationComboBox().getSelectedItem(),
                getControl().getSublocationComboBox().getLabelText());
        return searchCriterionPairs;
    }

    /**
     * All checked branch names go into one pair, joined with a comma and no space: checking North
     * and South gives the value North,South. A null or empty checked list adds no pair rather than
     * one with an empty value.
     */
    private void createAndAddBranchSearchCriterionPair(List<SearchCriterionPair> searchCriterionPairs, List<BranchEntity> branches, String labelText) {
        if (branches != null && !branches.isEmpty()) {
            List<String> branchNames = branches.stream().map(BranchEntity::getName).collect(Collectors.toList());
            String branchesString = StringUtils.join(branchNames, ',');
            searchCriterionPairs.add(new SearchCriterionPair(labelText, branchesString));
        }
    }

    /**
     * Skips null selections, like the branch helper.
     */
    private void createAndAddPlacementDescriptorSearchCriterionPair(List<SearchCriterionPair> searchCriterionPairs, PlacementDescriptorEntity placementDescriptor,
                                                                    String labelText) {
        if (placementDescriptor != null) {
            searchCriterionPairs.add(new SearchCriterionPair(labelText, placementDescriptor.getName()));
        }
    }

    /**
     * Sends the width to the inner control; LabelControl's own version is overridden and not
     * called.
     */
    @Override
    public void setLabelWidth(double labelWidth) {
        getControl().setLabelWidth(labelWidth);
    }

    @Override
    public void setControlWidth(double controlWidth) {
        getControl().setControlWidth(controlWidth);
    }

    /**
     * Forwarded to the inner control, which holds the flag.
     */
    public boolean isShowLoginBranchAsDefault() {
        return getControl().isShowLoginBranchAsDefault();
    }

    public void setShowLoginBranchAsDefault(boolean value) {
        getControl().setShowLoginBranchAsDefault(value);
    }

    public boolean getTwoColumnMode() {
        return getControl().getTwoColumnMode();
    }

    /**
     * Row spans here are 3 and 5, the same as the single-branch control's 3 and 5.
     */
    public void setTwoColumnMode(boolean twoColumnMode) {
        // The inner control's mode is set before the row span is adjusted.
        getControl().setTwoColumnMode(twoColumnMode);
        if (twoColumnMode) {
            setRowSpan(3);
        } else {
            setRowSpan(5);
        }
    }
}
