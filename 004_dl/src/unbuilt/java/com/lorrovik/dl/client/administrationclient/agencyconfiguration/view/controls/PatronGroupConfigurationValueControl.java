/*
 * Edits a configuration value that holds a loaner group id, shown as a non-editable
 * popup-selection field inside an HBox. editConfiguration converts the stored string to a Long id
 * with the key's type handler, finds the matching entity among the popup's tree items and shows
 * its name. The add action opens the hierarchy popup and, on a new choice, updates the shown group
 * and raises hasChanged. getValue reads the popup's selected item instead of the shown group,
 * returning an empty string when none is selected. Validity is reported as true on every call.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.PatronGroupTypeHandler;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.popupselection.SinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForTypeHandler(PatronGroupTypeHandler.class)
public class PatronGroupConfigurationValueControl implements ConfigurationValueControl {

    private static final int CUSTOM_WIDTH = 250;
    private static final int CUSTOM_HEIGHT = 30;
    @Inject private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupFromHierarchyPopUp;
    private final LabelControlSinglePopupSelection labelControlSinglePopupSelection;
    private final HBox hBox;
    private final BooleanProperty hasChanged = new SimpleBooleanProperty(false);
    /**
     * The group currently shown; it is passed to the popup as the starting selection and compared
     * with the new choice.
     */
    private LoanerGroupEntity selectedValue = null;

    public PatronGroupConfigurationValueControl() {
        hBox = new HBox();
        labelControlSinglePopupSelection = new LabelControlSinglePopupSelection();
        labelControlSinglePopupSelection.setOnAddAction(this::onAddAction);
        labelControlSinglePopupSelection.setEditBoxEditable(false);
        labelControlSinglePopupSelection.setLabelVisible(false);
        hBox.getChildren().add(labelControlSinglePopupSelection);
    }

    private void onAddAction(final ActionEvent event) {
        // Any result other than OK leaves the value and the change flag untouched.
        if (HierarchyPopUpResult.OK != addLoanerGroupFromHierarchyPopUp.addSingleValueFromHierarchyPopup(selectedValue)) {
            return;
        }
        // Choosing the group already shown is not counted as a change.
        if (addLoanerGroupFromHierarchyPopUp.getSelectedItem().equals(selectedValue)) {
            return;
        }
        hasChanged.set(true);
        selectedValue = addLoanerGroupFromHierarchyPopUp.getSelectedItem();
        if (null != selectedValue) {
            setTextOnLabelControl(selectedValue.getName());
        } else {
            setTextOnLabelControl(null);
        }
    }

    @Override
    public Region getContentToDisplayInControl() {
        return hBox;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        hBox.setMaxWidth(CUSTOM_WIDTH);
        hBox.setMinWidth(CUSTOM_WIDTH);
        hBox.setMinHeight(CUSTOM_HEIGHT);
        hBox.setMaxHeight(CUSTOM_HEIGHT);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {
        // Blank or invalid input clears the displayed text first; the id lookup below still runs.
        if (StringUtils.isBlank(value) || !key.getTypeHandler().isValid(value)) {
            ((SinglePopupSelection) labelControlSinglePopupSelection.getControl()).textProperty().setValue(null);
        }
        // The cast requires this key's type handler to return a Long.
        Long id = (Long) key.getTypeHandler().convertToType(value);
        // Matches by id among the popup's tree items; an id not in the tree leads to the else
        // branch, which clears both the selection and the text.
        Optional<LoanerGroupEntity> loanerGroupEntityOpt = addLoanerGroupFromHierarchyPopUp.getTreeItems().stream().filter(lge -> lge.getId().equals(id)).findFirst();
        if (loanerGroupEntityOpt.isPresent()) {
            selectedValue = loanerGroupEntityOpt.get();
            setTextOnLabelControl(selectedValue.getName());
        } else {
            selectedValue = null;
            setTextOnLabelControl(null);
        }
        // The value has just been loaded, so nothing counts as changed yet.
        hasChanged.set(false);
    }

    private void setTextOnLabelControl(String value) {
        ((SinglePopupSelection) labelControlSinglePopupSelection.getControl()).textProperty().setValue(value);
    }

    @Override
    public ReadOnlyBooleanProperty validProperty() {
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // The id is returned as its decimal string, and an empty string when the popup has no
        // selection.
        return null != addLoanerGroupFromHierarchyPopUp.getSelectedItem() ? addLoanerGroupFromHierarchyPopUp.getSelectedItem().getId().toString(): "";
    }
}
