/*
 * Multiple-branch placement label control that, after the superclass builds the inner control,
 * calls addNoPlacementDescriptorsForSearch on it.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

public class LabelControlPlacementHierarchicalMultipleBranchSearchControl extends LabelControlPlacementHierarchicalMultipleBranchControl {

    public LabelControlPlacementHierarchicalMultipleBranchSearchControl() {
        getControl().addNoPlacementDescriptorsForSearch();
    }
}
