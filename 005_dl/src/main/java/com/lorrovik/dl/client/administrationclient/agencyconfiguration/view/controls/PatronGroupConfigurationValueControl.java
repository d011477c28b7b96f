/*
 * Edits a configuration value that stores the id of one loaner group. The value is shown as the
 * group's name in a popup selection control whose text cannot be typed in, and the add action
 * opens a hierarchy popup to pick a different group. editConfiguration looks up the stored id
 * among the popup's tree items and resets hasChanged, and picking a different group in the popup
 * sets it. getValue returns the id of the popup's current selection as text, or an empty string
 * when nothing is selected.
 */
package com.lorrovik.dl.client.administrationclient.agencyconfiguration.view.controls;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.PatronGroupTypeHandler;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import org.apache.commons.lang3.StringUtils;

@ApplicationScoped
@EditorForTypeHandler(PatronGroupTypeHandler.class)
public class PatronGroupConfigurationValueControl implements ConfigurationValueControl {

    private static final int CUSTOM_WIDTH = 250;
    private static final int CUSTOM_HEIGHT = 30;

    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupFromHierarchyPopUp;

    private final LabelControlSinglePopupSelection labelControlSinglePopupSelection;
    private final HBox hBox;
    private final BooleanProperty hasChanged = new SimpleBooleanProperty(false);

    /**
     * The group shown in the control; null when none is configured or the stored id matches no
     * tree item.
     */
    private LoanerGroupEntity selectedValue = null;

    public PatronGroupConfigurationValueControl() {

        this.hBox = new HBox();
        this.labelControlSinglePopupSelection = new LabelControlSinglePopupSelection();
        this.labelControlSinglePopupSelection.setOnAddAction(this::onAddAction);
        // The text changes only through the popup, and the control's own label is hidden.
        this.labelControlSinglePopupSelection.setEditBoxEditable(false);
        this.labelControlSinglePopupSelection.setLabelVisible(false);
        this.hBox.getChildren().add(labelControlSinglePopupSelection);
    }

    private void onAddAction(ActionEvent actionEvent) {

        // Opens the popup with the current group as its selection; any result other than OK leaves
        // the state unchanged.
        if (HierarchyPopUpResult.OK != this.addLoanerGroupFromHierarchyPopUp.addSingleValueFromHierarchyPopup(selectedValue)) {
            return;
        }

        // Picking the group that is already shown does not count as a change.
        if (Objects.equals(addLoanerGroupFromHierarchyPopUp.getSelectedItem(), this.selectedValue)) {
            return;
        }

        this.hasChanged.set(true);

        this.selectedValue = addLoanerGroupFromHierarchyPopUp.getSelectedItem();

        // The popup may return no selection, which clears the shown name.
        if (null != selectedValue) {
            this.setTextOnLabelControl(this.selectedValue.getName());
        } else {
            this.setTextOnLabelControl(null);
        }
    }

    @Override
    public Region getContentToDisplayInControl() {
        return this.hBox;
    }

    @Override
    public void configureCustomSize(double parentWidth) {
        // Fixed size of 250 by 30, ignoring parentWidth.
        this.hBox.setMaxWidth(CUSTOM_WIDTH);
        this.hBox.setMinWidth(CUSTOM_WIDTH);
        this.hBox.setMinHeight(CUSTOM_HEIGHT);
        this.hBox.setMaxHeight(CUSTOM_HEIGHT);
    }

    @Override
    public void editConfiguration(ConfigurationKey key, String value) {

        // Blank or invalid input blanks the text first, but processing still continues to the
        // lookup below.
        if (StringUtils.isBlank(value) || !key.getTypeHandler().isValid(value)) {
            labelControlSinglePopupSelection.getControl().textProperty().setValue(null);
        }

        // The type handler's result is cast to Long, so the handler must convert this key's value
        // to a Long id.
        Long id = (Long) key.getTypeHandler().convertToType(value);

        // Look up the configured group among the groups offered by the popup
        Optional<LoanerGroupEntity> loanerGroupEntityOpt = this.addLoanerGroupFromHierarchyPopUp
                .getTreeItems().stream()
                .filter(lge -> lge.getId().equals(id)).findFirst();

        if (loanerGroupEntityOpt.isPresent()) {
            this.selectedValue = loanerGroupEntityOpt.get();
            this.setTextOnLabelControl(this.selectedValue.getName());
        } else {
            this.selectedValue = null;
            this.setTextOnLabelControl(null);
        }
        // Loading a value never counts as a change, whatever was shown before.
        hasChanged.set(false);
    }

    private void setTextOnLabelControl(String value) {
        labelControlSinglePopupSelection.getControl().textProperty().setValue(value);
    }


    @Override
    public ReadOnlyBooleanProperty validProperty() {
        // Always valid; a new property is returned on each call.
        return new SimpleBooleanProperty(true);
    }

    @Override
    public ReadOnlyBooleanProperty hasChangedProperty() {
        return hasChanged;
    }

    @Override
    public String getValue() {
        // Reads the popup's selection rather than selectedValue, so the id is that of the last
        // group picked in the popup.
        return null != addLoanerGroupFromHierarchyPopUp.getSelectedItem() ?
                addLoanerGroupFromHierarchyPopUp.getSelectedItem().getId().toString()
                : "";
    }

}
