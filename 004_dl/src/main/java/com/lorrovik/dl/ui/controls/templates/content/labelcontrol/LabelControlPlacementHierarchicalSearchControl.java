/*
 * Single-branch placement label control whose constructor calls addNoPlacementDescriptorsForSearch
 * on the inner control built by the superclass.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

public class LabelControlPlacementHierarchicalSearchControl extends LabelControlPlacementHierarchicalControl {

    public LabelControlPlacementHierarchicalSearchControl() {
        getControl().addNoPlacementDescriptorsForSearch();
    }
}
