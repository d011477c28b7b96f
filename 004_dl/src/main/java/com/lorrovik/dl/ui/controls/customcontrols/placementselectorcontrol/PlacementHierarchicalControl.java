/*
 * Builds a form control of five labelled combo boxes for branch, department, section, location and
 * sublocation, laid out in one or two columns. A selection change in any box, or a new delivery
 * from the placement provider, runs onPlacementChanged. That check can mark the branch box with an
 * exclamation and a tooltip when the chosen combination matches no cached placement. The branch
 * box button opens a hierarchy popup, and the chosen item fills the boxes while the internalChange
 * guard is set. A recalculate button is attached to the branch box only while both of its
 * visibility flags are true.
 */
package com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.GetIconButton;
import com.lorrovik.dl.ui.controls.buttons.RefreshButton;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlDepartmentComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlLocationComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSectionComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlSublocationComboBox;
import com.lorrovik.dl.util.CDI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Control for selecting a placement (branch, department, section, location and sublocation).
 */
public class PlacementHierarchicalControl extends ContentColumnTemplate {
    private final ConfigurationFacade configurationFacade = CDI.getBean(ConfigurationFacade.class);
    private final MessageService messageService = CDI.getBean(MessageService.class);
    /**
     * The popup instance is fetched once per control and reused for every press of the branch box
     * button.
     */
    private final AddFromHierarchyPlacementPopUp selectPlacementHierarchicalPopup = CDI.getBean(AddFromHierarchyPlacementPopUp.class);
    private final PlacementProvider placementProvider = CDI.getBean(PlacementProvider.class, new Login.Literal());
    private final LoginBranchManager loginBranchManager = CDI.getBean(LoginBranchManager.class);

    private final ColumnContentList columnContentList1 = new ColumnContentList();
    private final ColumnContentList columnContentList2 = new ColumnContentList();

    private final LabelControlBranchComboBox branchComboBox = new LabelControlBranchComboBox(new GetIconButton());
    private final LabelControlSectionComboBox sectionComboBox = new LabelControlSectionComboBox();
    private final LabelControlDepartmentComboBox departmentComboBox = new LabelControlDepartmentComboBox();
    private final LabelControlLocationComboBox locationComboBox = new LabelControlLocationComboBox();
    private final LabelControlSublocationComboBox sublocationComboBox = new LabelControlSublocationComboBox();

    /**
     * Holds the not-in-use message. Through the bindings made in the constructor, any non-empty
     * value shows the exclamation and tooltip on the branch box, and null clears both.
     */
    private final StringProperty placementNotInUseStringProperty = new SimpleStringProperty();
    private boolean twoColumnMode;
    private boolean showPlacementNotInUseInfo;
    /**
     * Set while populateComboBoxesFromHierarchicalObject fills the boxes, so the five selection
     * listeners do not run the check after each single box change.
     */
    private boolean internalChange;
    private BooleanProperty recalculatePlacementButtonVisible = new SimpleBooleanProperty(true);
    private ObjectProperty<EventHandler<ActionEvent>> onRecalculatePlacement = new SimpleObjectProperty<>();
    /**
     * This second visibility condition is set from the placement rules configuration, and the
     * button is shown only when it and recalculatePlacementButtonVisible are both true.
     */
    private BooleanProperty recalculatePlacementButtonConfiguredVisible = new SimpleBooleanProperty(true);
    /**
     * Records whether the branch box width has already been reduced for the button, so the
     * reduction is applied once per show and undone once per hide.
     */
    private boolean recalculatePlacementButtonShown;

    public PlacementHierarchicalControl() {
        setExcludeBorder(true);
        // Starts in the one-column layout, which also adds the first column list to the column
        // controls; enableTwoColumnMode relies on that list already being present.
        enableOneColumnMode();
        branchComboBox.setOnButtonAction(event -> onShowHierarchicalPlacements());
        branchComboBox.showExclamationProperty().bind(placementNotInUseStringProperty.isNotEmpty());
        branchComboBox.labelTooltipTextProperty().bind(placementNotInUseStringProperty);

        setupRecalculatePlacementButton();

        // Re-evaluates the in-use check whenever new placements arrive, because the current
        // selection may now match or stop matching.
        placementProvider.registerHandler(placements -> onPlacementChanged());
        // All five selection listeners call the same check, which compares the full combination
        // and not only the box that changed.
        branchComboBox.getControl().getNode().selectedItemProperty().addListener((observable, oldValue, newValue) -> onPlacementChanged());

        departmentComboBox.getControl().getNode().selectedItemProperty().addListener((observable, oldValue, newValue) -> onPlacementChanged());
        locationComboBox.getControl().getNode().selectedItemProperty().addListener((observable, oldValue, newValue) -> onPlacementChanged());
        sublocationComboBox.getControl().getNode().selectedItemProperty().addListener((observable, oldValue, newValue) -> onPlacementChanged());
        sectionComboBox.getControl().getNode().selectedItemProperty().addListener((observable, oldValue, newValue) -> onPlacementChanged());
    }

    private void setupRecalculatePlacementButton() {
        // A change to either flag rebuilds or removes the button, and these handlers run only when
        // a value changes, not at registration.
        recalculatePlacementButtonVisible.addListener((observable, oldValue, newValue) -> showHideRecalculateButton());
        recalculatePlacementButtonConfiguredVisible.addListener((observable, oldValue, newValue) -> showHideRecalculateButton());
        // Through the callback registered for the branch box's view, the configured flag is
        // re-read from the placement rules setting.
        ApplicationLifeCycleManager.setOnViewVisible(branchComboBox, () -> recalculatePlacementButtonConfiguredVisible.setValue(configurationFacade.getValue(ConfigurationConstants.activatePlacementRules)));
    }

    private void showHideRecalculateButton() {
        // The and binding is evaluated once here, and both flags must be true for the button to be
        // attached.
        if(Boolean.TRUE.equals(recalculatePlacementButtonVisible.and(recalculatePlacementButtonConfiguredVisible).get()))
        {
            // A new button is built on every true evaluation, and its action stays bound to
            // onRecalculatePlacement, so a handler set later still reaches it.
            RefreshButton recalculatePlacementButton = new RefreshButton();
            recalculatePlacementButton.setTooltip(new CustomTooltip(Translations.translate("desk.material.placement.recalculate.tooltip")));
            recalculatePlacementButton.onActionProperty().bind(onRecalculatePlacementProperty());
            branchComboBox.setButton(recalculatePlacementButton);
            // Width shrinks by 0.1 when the button is added and grows by 0.1 when a shown button
            // is removed, so repeated toggling keeps the width balanced.
            if(!recalculatePlacementButtonShown)
                branchComboBox.setControlWidth(branchComboBox.getControlWidth() - 0.1);
            // Example: two true evaluations in a row shrink the width by 0.1 only once, because
            // the flag is already true on the second pass.
            recalculatePlacementButtonShown = true;
        }
        else
        {
            // Passing null detaches the button from the branch box.
            branchComboBox.setButton(null);
            if(recalculatePlacementButtonShown)
                branchComboBox.setControlWidth(branchComboBox.getControlWidth() + 0.1);
            recalculatePlacementButtonShown = false;
        }
    }
    
    /**
     * Appends the descriptor returned by each getNo…Descriptor helper to the four descriptor
     * boxes. The branch box gets none, and every call appends the descriptors again.
     */
    public void addNoPlacementDescriptorsForSearch() {
        departmentComboBox.getControl().getNode().getItems().add(PlacementHierarchicalHelper.getNoDepartmentDescriptor());
        locationComboBox.getControl().getNode().getItems().add(PlacementHierarchicalHelper.getNoLocationDescriptor());
        sublocationComboBox.getControl().getNode().getItems().add(PlacementHierarchicalHelper.getNoSublocationDescriptor());
        sectionComboBox.getControl().getNode().getItems().add(PlacementHierarchicalHelper.getNoSectionDescriptor());
    }

    public LabelControlBranchComboBox getBranchComboBox() {
        return branchComboBox;
    }

    public LabelControlDepartmentComboBox getDepartmentComboBox() {
        return departmentComboBox;
    }

    public LabelControlLocationComboBox getLocationComboBox() {
        return locationComboBox;
    }

    public LabelControlSublocationComboBox getSublocationComboBox() {
        return sublocationComboBox;
    }

    public LabelControlSectionComboBox getSectionComboBox() {
        return sectionComboBox;
    }

    private void onPlacementChanged() {
        // Nothing is checked while the boxes are being filled internally or before a branch is
        // chosen, since the branch id is required below.
        if(internalChange || branchComboBox.getSelectedItem() == null)
            return;

        // When this info is switched off, the message keeps its last value.
        if(showPlacementNotInUseInfo) {
            // The check runs against the provider's cached list, using the branch id and the four
            // descriptor ids of the current selections.
            final boolean isPlacementInUse = isPlacementInUse(placementProvider.getCachedData(),
                    branchComboBox.getSelectedItem().getId(),
                    PlacementHierarchicalHelper.extractPlacementDescriptorId(departmentComboBox.getSelectedItem()),
                    PlacementHierarchicalHelper.extractPlacementDescriptorId(locationComboBox.getSelectedItem()),
                    PlacementHierarchicalHelper.extractPlacementDescriptorId(sublocationComboBox.getSelectedItem()),
                    PlacementHierarchicalHelper.extractPlacementDescriptorId(sectionComboBox.getSelectedItem()));
            // A match stores null, which clears the exclamation; otherwise the translated message
            // is shown.
            placementNotInUseStringProperty.setValue(isPlacementInUse ? null : Translations.translate("placementHierarchicalControl.placementNotInUseMessage"));
        }
    }

    private void onShowHierarchicalPlacements() {
        // The popup tree is built from the cached placements rather than a fresh load.
        final Collection<PlacementHierarchicalObject> placementHierarchicalObjects = PlacementHierarchicalHelper.convertPlacementsToHierarchicalObjects(placementProvider.getCachedData());
        // The entry whose name equals the login branch name, or null when none does, is passed to
        // the popup.
        final PlacementHierarchicalObject loginBranchHierarchicalObject = getLoginBranchHierarchicalObject(placementHierarchicalObjects, loginBranchManager.getLoginBranchName());
        // The boxes change only when the popup returns OK, and any other result leaves the
        // selection untouched.
        if(selectPlacementHierarchicalPopup.addSingleValueFromHierarchyPopup(loginBranchHierarchicalObject) == HierarchyPopUpResult.OK) {
            final PlacementHierarchicalObject selectedHierarchicalObject = selectPlacementHierarchicalPopup.getSelectedItem();

            populateComboBoxesFromHierarchicalObject(selectedHierarchicalObject);
        }
    }

    private void populateComboBoxesFromHierarchicalObject(PlacementHierarchicalObject hierarchicalObject) {
        // suppress change handling until all combo boxes are set
        internalChange = true;

        // The branch is looked up by id among the box's items, and the box is set to null if none
        // matches.
        branchComboBox.setValue(branchComboBox
                .getItems()
                .stream()
                .filter(branch -> branch.getId().equals(hierarchicalObject.getBranchId()))
                .findFirst()
                .orElse(null));

        // Items are copied into a new list to hand the generic helper a List of the descriptor
        // type; an id not found in the items sets the box to null.
        departmentComboBox.setValue(extractPlacementDescriptorEntity(hierarchicalObject.getDepartmentId(), new ArrayList<>(departmentComboBox.getItems())));
        sectionComboBox.setValue(extractPlacementDescriptorEntity(hierarchicalObject.getSectionId(), new ArrayList<>(sectionComboBox.getItems())));
        locationComboBox.setValue(extractPlacementDescriptorEntity(hierarchicalObject.getLocationId(), new ArrayList<>(locationComboBox.getItems())));
        sublocationComboBox.setValue(extractPlacementDescriptorEntity(hierarchicalObject.getSublocationId(), new ArrayList<>(sublocationComboBox.getItems())));

        // The guard is cleared before one explicit check, so the check sees the complete new
        // selection once instead of each partial state.
        internalChange = false;
        onPlacementChanged();
    }

    /**
     * Returns the first descriptor whose non-null id equals id, or null when id is null or nothing
     * matches. Example: id 7 against items with ids null, 3 and 7 returns the third item, and the
     * null-id entry is skipped rather than compared.
     */
    private static <T extends PlacementDescriptorEntity> T extractPlacementDescriptorEntity(Long id, List<T> placementDescriptors) {
        if(id == null)
            return null;

        return placementDescriptors.stream()
                .filter(placementDescriptor -> placementDescriptor.getId() != null && placementDescriptor.getId().equals(id))
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches by name, not by id. A null loginBranchName matches nothing because equals with null
     * is false, and entries without a name are skipped.
     */
    private static PlacementHierarchicalObject getLoginBranchHierarchicalObject(Collection<PlacementHierarchicalObject> placementHierarchicalObjects, String loginBranchName) {
        return placementHierarchicalObjects
                .stream()
                .filter(hierarchicalObject -> hierarchicalObject.getName() != null && hierarchicalObject.getName().equals(loginBranchName))
                .findFirst()
                .orElse(null);
    }

    /**
     * True if any cached placement has the same branch id and equal descriptor ids in all four
     * positions. Objects.equals treats two nulls as equal, so an empty selection only matches a
     * placement whose extracted id is also null. Example: branch 5 and department 12 with the rest
     * null matches a placement of branch 5 and department 12 whose other three extracted ids are
     * null.
     */
    private static boolean isPlacementInUse(List<PlacementEntity> placements, long branchId, Long departmentId, Long locationId, Long subLocationId, Long sectionId) {
        return placements
                .stream()
                .anyMatch(placement -> placement.getBranch().getId() == branchId
                        && Objects.equals(PlacementHierarchicalHelper.extractPlacementDescriptorId(placement.getDepartment()), departmentId)
                        && Objects.equals(PlacementHierarchicalHelper.extractPlacementDescriptorId(placement.getLocation()), locationId)
                        && Objects.equals(PlacementHierarchicalHelper.extractPlacementDescriptorId(placement.getSublocation()), subLocationId)
                        && Objects.equals(PlacementHierarchicalHelper.extractPlacementDescriptorId(placement.getSection()), sectionId));
    }

    /**
     * Delegates to the branch box, and this control keeps no copy of the setting.
     */
    public boolean isShowLoginBranchAsDefault() {
        return branchComboBox.isShowLoginBranchAsDefault();
    }

    public void setShowLoginBranchAsDefault(boolean showLoginBranchAsDefault) {
        branchComboBox.setShowLoginBranchAsDefault(showLoginBranchAsDefault);
    }

    public boolean getAddEmptyBranchValue() {
        return branchComboBox.isAddEmptyValue();
    }

    public void setAddEmptyBranchValue(boolean addEmptyBranchValue) {
        branchComboBox.setAddEmptyValue(addEmptyBranchValue);
    }

    public boolean getShowPlacementNotInUseInfo() {
        return showPlacementNotInUseInfo;
    }

    /**
     * Affects only later checks; setting it neither recomputes nor clears the current message.
     */
    public void setShowPlacementNotInUseInfo(boolean showPlacementNotInUseInfo) {
        this.showPlacementNotInUseInfo = showPlacementNotInUseInfo;
    }

    public boolean getTwoColumnMode() {
        return twoColumnMode;
    }

    /**
     * The flag is stored and the layout is rebuilt at once. Both enable methods refill their
     * column lists from scratch, so switching back and forth does not duplicate boxes.
     */
    public void setTwoColumnMode(boolean twoColumnMode) {
        this.twoColumnMode = twoColumnMode;

        if(twoColumnMode) {
            enableTwoColumnMode();
        }
        else {
            enableOneColumnMode();
        }
    }

    /**
     * Puts all five boxes in one list in the order branch, department, section, location,
     * sublocation. The second list is removed, and the first is added only if it is not already
     * present.
     */
    private void enableOneColumnMode() {
        columnContentList1.clear();
        columnContentList1.add(branchComboBox);
        columnContentList1.add(departmentComboBox);
        columnContentList1.add(sectionComboBox);
        columnContentList1.add(locationComboBox);
        columnContentList1.add(sublocationComboBox);

        if(!getColumnControls().contains(columnContentList1)) {
            getColumnControls().add(columnContentList1);
        }

        getColumnControls().remove(columnContentList2);
    }

    /**
     * Places branch, department and section in the first list, and location and sublocation in the
     * second, which is added after the first if absent.
     */
    private void enableTwoColumnMode() {
        columnContentList1.clear();
        columnContentList1.add(branchComboBox);
        columnContentList1.add(departmentComboBox);
        columnContentList1.add(sectionComboBox);
        columnContentList2.clear();
        columnContentList2.add(locationComboBox);
        columnContentList2.add(sublocationComboBox);

        if(!getColumnControls().contains(columnContentList2)) {
            getColumnControls().add(columnContentList2);
        }
    }

    public boolean isRecalculatePlacementButtonVisible() {
        return recalculatePlacementButtonVisible.get();
    }

    /**
     * Exposing the property lets callers bind the visibility, and any change to it runs
     * showHideRecalculateButton.
     */
    public BooleanProperty recalculatePlacementButtonVisibleProperty() {
        return recalculatePlacementButtonVisible;
    }

    public void setRecalculatePlacementButtonVisible(boolean recalculatePlacementButtonVisible) {
        this.recalculatePlacementButtonVisible.set(recalculatePlacementButtonVisible);
    }

    public EventHandler<ActionEvent> getOnRecalculatePlacement() {
        return onRecalculatePlacement.get();
    }

    /**
     * The button's action is bound to this property, so a change also applies to a button that is
     * already shown.
     */
    public ObjectProperty<EventHandler<ActionEvent>> onRecalculatePlacementProperty() {
        return onRecalculatePlacement;
    }

    public void setOnRecalculatePlacement(EventHandler<ActionEvent> onRecalculatePlacement) {
        this.onRecalculatePlacement.set(onRecalculatePlacement);
    }
}
