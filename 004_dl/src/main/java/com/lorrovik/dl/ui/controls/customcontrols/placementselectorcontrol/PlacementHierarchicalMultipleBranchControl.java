/*
 * A JavaFX form column with a branch check combo box and department, section, location and
 * sublocation combo boxes. A button on the branch box lets the user pick a placement from a tree.
 * The button handler rebuilds the tree from the provider's cached placements through
 * PlacementHierarchicalHelper and opens the popup at the login branch node. On OK it writes the
 * chosen node's ids back into the combo boxes. setTwoColumnMode lays the same five controls out in
 * one column or splits them over two, and a string property drives the branch box's warning icon
 * and tooltip.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.ui.controls.buttons.GetIconButton;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlDepartmentComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlLocationComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSectionComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSublocationComboBox;
import com.lorrovik.dl.util.CDI;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Control containing placement ComboBoxes for selecting branches, departments, sections, locations, etc.
 *
 */
@SuppressFBWarnings("URF_UNREAD_FIELD")
public class PlacementHierarchicalMultipleBranchControl
    extends ContentColumnTemplate {

  /**
   * These beans are fetched from CDI when the control is constructed; the placement provider is
   * looked up with the Login qualifier.
   */
  private final AddFromHierarchyPlacementPopUp selectPlacementHierarchicalPopup =
      CDI.getBean(AddFromHierarchyPlacementPopUp.class);
  private final PlacementProvider placementProvider =
      CDI.getBean(PlacementProvider.class, new Login.Literal());
  private final LoginBranchManager loginBranchManager =
      CDI.getBean(LoginBranchManager.class);
  /**
   * The layout methods clear and refill these lists, so each combo box sits in only one of them at
   * a time.
   */
  private final ColumnContentList columnContentList1 = new ColumnContentList();
  private final ColumnContentList columnContentList2 = new ColumnContentList();

  private final LabelControlBranchCheckComboBox branchComboBox =
      new LabelControlBranchCheckComboBox(new GetIconButton());
  private final LabelControlDepartmentComboBox departmentComboBox =
      new LabelControlDepartmentComboBox();
  private final LabelControlSectionComboBox sectionComboBox =
      new LabelControlSectionComboBox();
  private final LabelControlLocationComboBox locationComboBox =
      new LabelControlLocationComboBox();
  private final LabelControlSublocationComboBox sublocationComboBox =
      new LabelControlSublocationComboBox();

  /**
   * While this text is non-empty the branch box shows its exclamation mark, and the same text
   * serves as its label tooltip.
   */
  private final StringProperty placementNotInUseStringProperty = new SimpleStringProperty();

  /**
   * Holds the last value given to setTwoColumnMode. The constructor lays out one column without
   * setting it, so it starts as false, which matches.
   */
  private boolean twoColumnMode;

  /**
   * Constructor that adds contentColumns.
   */
  public PlacementHierarchicalMultipleBranchControl() {
    setExcludeBorder(true);
    // Puts column one in place; enableTwoColumnMode relies on it already being among the column
    // controls.
    enableOneColumnMode();

    branchComboBox.setOnButtonAction(event -> onShowHierarchicalPlacements());

    branchComboBox.showExclamationProperty().bind(
        placementNotInUseStringProperty.isNotEmpty());
    branchComboBox.labelTooltipTextProperty().bind(
        placementNotInUseStringProperty);
  }

  /**
   * Adds the "no value" descriptors to the department, location, sublocation and
   * section ComboBoxes, so a search can also filter on a missing value.
   */
  public void addNoPlacementDescriptorsForSearch() {
    ((CiceroComboBox) this.getDepartmentComboBox().getControl().getNode())
        .getItems().add(PlacementHierarchicalHelper.getNoDepartmentDescriptor());
    ((CiceroComboBox) this.getLocationComboBox().getControl().getNode())
        .getItems().add(PlacementHierarchicalHelper.getNoLocationDescriptor());
    ((CiceroComboBox) this.getSublocationComboBox().getControl().getNode())
        .getItems().add(PlacementHierarchicalHelper.getNoSublocationDescriptor());
    ((CiceroComboBox) this.getSectionComboBox().getControl().getNode())
        .getItems().add(PlacementHierarchicalHelper.getNoSectionDescriptor());
  }

  /**
   * Returns {@link LabelControlBranchCheckComboBox}.
   *
   * @return {@link LabelControlBranchCheckComboBox} for branch.
   */
  public LabelControlBranchCheckComboBox getBranchComboBox() {
    return branchComboBox;
  }

  /**
   * Returns {@link LabelControlDepartmentComboBox}.
   *
   * @return {@link LabelControlDepartmentComboBox} for department.
   */
  public LabelControlDepartmentComboBox getDepartmentComboBox() {
    return departmentComboBox;
  }

  /**
   * Returns {@link LabelControlSectionComboBox}.
   *
   * @return {@link LabelControlSectionComboBox} for section.
   */
  public LabelControlSectionComboBox getSectionComboBox() {
    return sectionComboBox;
  }

  /**
   * Returns {@link LabelControlLocationComboBox}.
   *
   * @return {@link LabelControlLocationComboBox} for location.
   */
  public LabelControlLocationComboBox getLocationComboBox() {
    return locationComboBox;
  }

  /**
   * Returns {@link LabelControlSublocationComboBox}.
   *
   * @return {@link LabelControlSublocationComboBox} for sublocation.
   */
  public LabelControlSublocationComboBox getSublocationComboBox() {
    return sublocationComboBox;
  }

  /**
   * The tree is rebuilt on each click, so it reflects the provider's current cached data. If no
   * node carries the login branch name, null is handed to the popup. Only an OK result changes the
   * combo boxes.
   */
  private void onShowHierarchicalPlacements() {
    Collection<PlacementHierarchicalObject> placementHierarchicalObjects =
        PlacementHierarchicalHelper.convertPlacementsToHierarchicalObjects(placementProvider.getCachedData());

    PlacementHierarchicalObject loginBranchHierarchicalObject =
        getLoginBranchHierarchicalObject(
            placementHierarchicalObjects, loginBranchManager.getLoginBranchName());

    if (selectPlacementHierarchicalPopup.addSingleValueFromHierarchyPopup(loginBranchHierarchicalObject)
        == HierarchyPopUpResult.OK) {
      PlacementHierarchicalObject selectedHierarchicalObject =
          selectPlacementHierarchicalPopup.getSelectedItem();
      populateComboBoxesFromHierarchicalObject(selectedHierarchicalObject);
    }
  }

  /**
   * Nodes above level five have null ids for the deeper levels, so those boxes are given null.
   * Example: picking a department node sets the department and passes null for section, location
   * and sublocation. A NO_PLACEMENT_DESCRIPTOR_ID id finds a match only after
   * addNoPlacementDescriptorsForSearch has added the no-value descriptors; otherwise null is
   * passed too.
   */
  private void populateComboBoxesFromHierarchicalObject(
      PlacementHierarchicalObject hierarchicalObject) {
    // Checks the branch item whose id equals the node's branch id, passing null when none matches;
    // this method does not uncheck branches that are already checked.
    branchComboBox.getControl().getNode().getCheckModel().check(
        branchComboBox.getControl().getNode().getItems().stream()
            .filter(branch -> branch.getId().equals(hierarchicalObject.getBranchId()))
            .findFirst()
            .orElse(null));

    // Each lookup searches a copy of the box's current items.
    departmentComboBox.setValue(extractPlacementDescriptorEntity(
        hierarchicalObject.getDepartmentId(),
        new ArrayList<>(departmentComboBox.getItems())));

    locationComboBox.setValue(extractPlacementDescriptorEntity(
        hierarchicalObject.getLocationId(),
        new ArrayList<>(locationComboBox.getItems())));

    sublocationComboBox.setValue(extractPlacementDescriptorEntity(
        hierarchicalObject.getSublocationId(),
        new ArrayList<>(sublocationComboBox.getItems())));

    sectionComboBox.setValue(extractPlacementDescriptorEntity(
        hierarchicalObject.getSectionId(),
        new ArrayList<>(sectionComboBox.getItems())));
  }

  /**
   * Same lookup as PlacementHierarchicalHelper.extractPlacementDescriptorEntity: a null id or no
   * matching id gives null.
   */
  private static <T extends PlacementDescriptorEntity>
  T extractPlacementDescriptorEntity(Long id, List<T> placementDescriptors) {
    if (id == null) {
      return null;
    }

    return placementDescriptors.stream()
            .filter(placementDescriptor -> placementDescriptor.getId().equals(id))
            .findFirst()
            .orElse(null);
  }

  /**
   * Same name match as the helper method of this name; it returns null when no node has the login
   * branch name.
   */
  private static PlacementHierarchicalObject getLoginBranchHierarchicalObject(
      Collection<PlacementHierarchicalObject> placementHierarchicalObjects,
      String loginBranchName) {
    return placementHierarchicalObjects.stream()
            .filter(hierarchicalObject -> hierarchicalObject.getName() != null
                    && hierarchicalObject.getName().equals(loginBranchName))
            .findFirst()
            .orElse(null);
  }

  /**
   * The setting lives in the branch box, and these two methods only delegate to it.
   */
  public boolean isShowLoginBranchAsDefault() {
    return branchComboBox.isShowLoginBranchAsDefault();
  }

  public void setShowLoginBranchAsDefault(boolean showLoginBranchAsDefault) {
    branchComboBox.setShowLoginBranchAsDefault(showLoginBranchAsDefault);
  }

  public boolean getTwoColumnMode() {
    return twoColumnMode;
  }

  /**
   * Stores the flag and rebuilds the layout; calling it again with the same value just refills the
   * same lists.
   */
  public void setTwoColumnMode(boolean twoColumnMode) {
    this.twoColumnMode = twoColumnMode;
    if (twoColumnMode) {
      enableTwoColumnMode();
    } else {
      enableOneColumnMode();
    }
  }

  /**
   * Puts all five boxes in column one and drops column two; the contains check keeps column one
   * from being added twice.
   */
  private void enableOneColumnMode() {
    columnContentList1.clear();
    columnContentList1.add(branchComboBox);
    columnContentList1.add(departmentComboBox);
    columnContentList1.add(sectionComboBox);
    columnContentList1.add(locationComboBox);
    columnContentList1.add(sublocationComboBox);

    if (!getColumnControls().contains(columnContentList1)) {
      getColumnControls().add(columnContentList1);
    }

    getColumnControls().remove(columnContentList2);
  }

  /**
   * Moves location and sublocation into column two. Column one is not re-added here, so this
   * relies on the constructor having already placed it. The contains check keeps column two from
   * being added twice.
   */
  private void enableTwoColumnMode() {
    columnContentList1.clear();
    columnContentList1.add(branchComboBox);
    columnContentList1.add(departmentComboBox);
    columnContentList1.add(sectionComboBox);

    columnContentList2.clear();
    columnContentList2.add(locationComboBox);
    columnContentList2.add(sublocationComboBox);

    if (!getColumnControls().contains(columnContentList2)) {
      getColumnControls().add(columnContentList2);
    }
  }
}
