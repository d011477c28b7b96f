/*
 * Runs a modal dialog that applies one placement, material group, theme, float group and material
 * tag choice to a batch of materials. The controls' live properties go to
 * BatchUpdateMaterialsPresenter through the View interface, and save and cancel clicks are passed
 * on to it. initialize builds the stage once and sets up the placement combo boxes around
 * presenter.initialize, then sets up label printing and how list rows are drawn. Each showDialog
 * call gives the presenter serialized copies of the materials and a success callback, checks the
 * label printer again, and blocks until the stage closes. The presenter's selections are reset
 * when the window is shown and again when the user asks to close it.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.converter.FloatGroupConverter;
import com.lorrovik.dl.ui.controls.converter.MaterialTagConverter;
import com.lorrovik.dl.ui.controls.converter.ThemeConverter;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlFilterComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.apache.commons.lang3.SerializationUtils;

@LoadFxml("/fxml/batchupdatematerials/BatchUpdateMaterialsDialog.fxml")
public class BatchUpdateMaterialsDialog implements Initializable, FbsComponent<ContentColumnTemplate>, BatchUpdateMaterialsPresenter.View {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private LabelControlPlacementHierarchicalControl placementHierarchicalControl;

    @FXML
    private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupComboBox;

    @FXML
    private LabelControlFilterComboBox<ThemeEntity> themeFilterComboBox;

    @FXML
    private Button saveButton;

    @FXML
    private CheckBox printLabelsCheckBox;

    @FXML
    private StackPane printLabelsCheckBoxWrapper;

    @FXML
    private LabelControlFilterComboBox<FloatGroupEntity> floatGroupComboBox;

    @FXML
    private LabelControlFilterComboBox<MaterialTagEntity> materialTagComboBox;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private BatchUpdateMaterialsPresenter presenter;

    /**
     * Colour of the thin bottom line drawn under the named entry that has no id in the theme,
     * float group and tag lists.
     */
    private static final Color LITEGRAY = Color.valueOf("#939585");

    /**
     * Built once in initializeStage and reused by every showDialog call, so the handlers installed
     * there stay in force for every opening.
     */
    private Stage stage;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The stage is built first so later steps can rely on it. Sorting is turned off before
        // presenter.initialize(this) receives the view, and the empty entries are removed only
        // after that call. The branch combo box is left out of both steps.
        initializeStage();
        disableSortingOfPlacementComboBoxesExceptBranch();
        presenter.initialize(this);
        removeEmptyFieldsFromPlacementComboBoxesExceptBranch();
        initializeLabelPrinting();
        initializeComponents();
    }

    @Override
    public ContentColumnTemplate getRoot() {
        return root;
    }

    private void initializeStage() {
        stage = new DialogBuilder().component(root).build();
        stage.setTitle(Translations.translate("desk.batchUpdateMaterials.dialog.title"));
        stage.setResizable(false);

        // JavaFX fires onCloseRequest only when the user closes the window, not when stage.close()
        // is called. The reset on onShown also covers closes made through closeDialog, so every
        // opening starts with cleared selections.
        stage.setOnCloseRequest(event -> presenter.resetSelectedValues());
        stage.setOnShown(event -> presenter.resetSelectedValues());
    }

    /**
     * Runs at start-up and again on each showDialog, so a default label printer chosen between
     * openings is picked up. With no printer the checkbox is disabled and unticked. The hint
     * tooltip goes on the wrapper pane because a disabled control gets no mouse events. When a
     * printer exists, null is passed instead of a tooltip.
     */
    private void initializeLabelPrinting() {
        if (printLabelsCheckBox != null) {
            boolean noDefaultLabelPrinter = persistentClientState.getLabelPrinter() == null;
            printLabelsCheckBox.disableProperty().setValue(noDefaultLabelPrinter);
            if(noDefaultLabelPrinter) {
                printLabelsCheckBox.setSelected(false);
            }

            Tooltip.install(
                    printLabelsCheckBoxWrapper,
                    noDefaultLabelPrinter ? new CustomTooltip(Translations.translate("desk.batchUpdateMaterials.select.default.label.printer")) : null);
        }
    }

    /**
     * The materials are deep-copied before the presenter gets them, so changes it makes to its
     * copies are not seen through the caller's objects. The success callback is only stored here.
     * showAndWait returns once the stage is closed.
     */
    public void showDialog(Iterable<Material> materialsToUpdate, Consumer<List<MaterialUpdate>> onSucceesfullyUpdateMaterialsAction) {
        presenter.setMaterialsToUpdate(cloneList(materialsToUpdate));
        presenter.setOnSucceesfullyUpdateMaterialsAction(onSucceesfullyUpdateMaterialsAction);

        initializeLabelPrinting();

        stage.showAndWait();
    }

    /**
     * Copies each element by Java serialization through SerializationUtils.clone, so the result
     * has the same order and length as the input. For example, three materials give three new
     * instances, and an empty iterable gives an empty list.
     */
    private List<Material> cloneList(Iterable<Material> materials) {
        var result = new ArrayList<Material>();
        materials.forEach(material -> result.add(SerializationUtils.clone(material)));

        return result;
    }

    /**
     * Only the department, section, location and sublocation levels lose sorting; the branch combo
     * box keeps its own order.
     */
    private void disableSortingOfPlacementComboBoxesExceptBranch() {
        placementHierarchicalControl.getControl().getDepartmentComboBox().setDisableSorting(true);
        placementHierarchicalControl.getControl().getSectionComboBox().setDisableSorting(true);
        placementHierarchicalControl.getControl().getLocationComboBox().setDisableSorting(true);
        placementHierarchicalControl.getControl().getSublocationComboBox().setDisableSorting(true);
    }

    /**
     * Same four levels as above: none of them gets an added empty entry, while the branch combo
     * box keeps its setting.
     */
    private void removeEmptyFieldsFromPlacementComboBoxesExceptBranch() {
        placementHierarchicalControl.getControl().getDepartmentComboBox().setAddEmptyValue(false);
        placementHierarchicalControl.getControl().getSectionComboBox().setAddEmptyValue(false);
        placementHierarchicalControl.getControl().getLocationComboBox().setAddEmptyValue(false);
        placementHierarchicalControl.getControl().getSublocationComboBox().setAddEmptyValue(false);
    }

    /**
     * Save and cancel do nothing here beyond calling the presenter, which decides whether and when
     * closeDialog is called.
     */
    @FXML
    private void onSaveChanges() {
        presenter.onSaveChanges();
    }

    @FXML
    private void onCancelDialog() {
        presenter.onCancel();
    }

    /**
     * Converters set how the chosen value is shown as text. Cell factories set how each dropdown
     * row is drawn, including the separator line under the entry that has no id.
     */
    private void initializeComponents() {
        themeFilterComboBox.setConverter(new ThemeConverter());
        floatGroupComboBox.setConverter(new FloatGroupConverter());
        materialTagComboBox.setConverter(new MaterialTagConverter());

        themeFilterComboBox.setCellFactory(listView -> new ListCellTheme());
        floatGroupComboBox.setCellFactory(listView -> new ListCellFloatGroup());
        materialTagComboBox.setCellFactory(listView -> new ListCellMaterialTag());
    }

    /**
     * The View accessors hand back the controls' own live properties rather than copies, so the
     * presenter can bind to them or change them directly.
     */
    @Override
    public BooleanProperty saveButtonDisableProperty() {
        return saveButton.disableProperty();
    }

    @Override
    public BooleanProperty printLabelsCheckBoxSelectedProperty() {
        return printLabelsCheckBox.selectedProperty();
    }

    @Override
    public ObjectProperty<ObservableList<ThemeEntity>> themeFilterComboBoxItemsProperty() {
        return themeFilterComboBox.itemsProperty();
    }

    @Override
    public ObjectProperty<ObservableList<FloatGroupEntity>> floatGroupComboBoxItemsProperty() {
        return floatGroupComboBox.itemsProperty();
    }

    @Override
    public ObjectProperty<ObservableList<MaterialTagEntity>> materialTagComboBoxItemsProperty() {
        return materialTagComboBox.itemsProperty();
    }

    /**
     * Passes the presenter's list consumer to the department level of the placement control. The
     * section, location and sublocation methods below do the same for their levels; the branch
     * level gets no consumer.
     */
    @Override
    public void setDepartmentComboBoxDataSourceModifier(Consumer<List<DepartmentDescriptorEntity>> listConsumer) {
        placementHierarchicalControl.getControl()
                .getDepartmentComboBox()
                .setDataSourceListModifier(listConsumer);
    }

    @Override
    public void setSectionComboBoxDataSourceModifier(Consumer<List<SectionDescriptorEntity>> listConsumer) {
        placementHierarchicalControl.getControl()
                .getSectionComboBox()
                .setDataSourceListModifier(listConsumer);
    }

    @Override
    public void setLocationComboBoxDataSourceModifier(Consumer<List<LocationDescriptorEntity>> listConsumer) {
        placementHierarchicalControl.getControl()
                .getLocationComboBox()
                .setDataSourceListModifier(listConsumer);
    }

    @Override
    public void setSublocationComboBoxDataSourceModifier(Consumer<List<SublocationDescriptorEntity>> listConsumer) {
        placementHierarchicalControl.getControl()
                .getSublocationComboBox()
                .setDataSourceListModifier(listConsumer);
    }

    /**
     * Placement levels expose selectedItemProperty of the hierarchical control's combo boxes,
     * while the group, theme, float group and tag accessors below expose each combo box's
     * valueProperty.
     */
    @Override
    public ObjectProperty<BranchEntity> branchComboBoxValueProperty() {
        return placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<DepartmentDescriptorEntity> materialsDepartmentFilterComboBoxValueProperty() {
        return placementHierarchicalControl.getControl().getDepartmentComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<SectionDescriptorEntity> materialsSectionFilterComboBoxValueProperty() {
        return placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<LocationDescriptorEntity> materialsLocationFilterComboBoxValueProperty() {
        return placementHierarchicalControl.getControl().getLocationComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<SublocationDescriptorEntity> materialsSublocationFilterComboBoxValueProperty() {
        return placementHierarchicalControl.getControl().getSublocationComboBox().selectedItemProperty();
    }

    @Override
    public ObjectProperty<MaterialGroupEntity> materialGroupComboBoxValueProperty() {
        return materialGroupComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<ThemeEntity> themeFilterComboBoxValueProperty() {
        return themeFilterComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<FloatGroupEntity> floatingMaterialFilterComboBoxValueProperty() {
        return floatGroupComboBox.valueProperty();
    }

    @Override
    public ObjectProperty<MaterialTagEntity> materialTagFilterComboBoxValueProperty() {
        return materialTagComboBox.valueProperty();
    }

    /**
     * These two let the presenter show an exclamation mark and tooltip text on the theme field's
     * label.
     */
    @Override
    public BooleanProperty themeFilterComboBoxExclamationProperty() {
        return themeFilterComboBox.showExclamationProperty();
    }

    @Override
    public StringProperty themeFilterComboBoxLabelTooltipTextProperty() {
        return themeFilterComboBox.labelTooltipTextProperty();
    }

    /**
     * A close through stage.close() skips onCloseRequest, so the reset for the next opening comes
     * from the onShown handler.
     */
    @Override
    public void closeDialog() {
        stage.close();
    }

    /**
     * Shows the theme name; a row whose id is null and whose name is non-empty gets the separator
     * border. Example: id null, name "X" gets the line, while id 7 with the same name gets none.
     */
    private static class ListCellTheme extends ListCell<ThemeEntity> {

        @Override
        protected void updateItem(ThemeEntity item, boolean empty) {
            super.updateItem(item, empty);

            // Both a null item and an empty row give no text, and in that case the border is left
            // as it is.
            boolean isEmpty = (item == null) || empty;
            setText(isEmpty ? null : item.getName());

            if (!isEmpty) {
                boolean isEmptyTheme = item.getId() == null && item.getName() != null && !item.getName().isEmpty();
                setBorder(BatchUpdateMaterialsDialog.getBorderStylingForComboBoxElement(isEmptyTheme));
            }
        }
    }

    /**
     * Same row rule as the theme cell, applied to float groups.
     */
    private static class ListCellFloatGroup extends ListCell<FloatGroupEntity> {

        @Override
        protected void updateItem(FloatGroupEntity item, boolean empty) {
            super.updateItem(item, empty);

            boolean isEmpty = (item == null) || empty;
            setText(isEmpty ? null : item.getName());

            if (!isEmpty) {
                boolean isEmptyFloatGroup = item.getId() == null && item.getName() != null && !item.getName().isEmpty();
                setBorder(BatchUpdateMaterialsDialog.getBorderStylingForComboBoxElement(isEmptyFloatGroup));
            }
        }
    }

    /**
     * Same row rule as the theme cell, applied to material tags.
     */
    private static class ListCellMaterialTag extends ListCell<MaterialTagEntity> {

        @Override
        protected void updateItem(MaterialTagEntity item, boolean empty) {
            super.updateItem(item, empty);

            boolean isEmpty = (item == null) || empty;
            setText(isEmpty ? null : item.getName());

            if (!isEmpty) {
                boolean isEmptyElement = item.getId() == null && item.getName() != null && !item.getName().isEmpty();
                setBorder(BatchUpdateMaterialsDialog.getBorderStylingForComboBoxElement(isEmptyElement));
            }
        }
    }

    // The named entry without an id is separated from the real entries by a bottom line
    private static Border getBorderStylingForComboBoxElement(boolean isEmptyElement) {
        // BorderWidths takes top, right, bottom and left in that order, so only a 1.0 bottom edge
        // is drawn.
        if (isEmptyElement) {
            return new Border(new BorderStroke(
                    BatchUpdateMaterialsDialog.LITEGRAY,
                    BorderStrokeStyle.SOLID,
                    CornerRadii.EMPTY,
                    new BorderWidths(0.0, 0.0, 1.0, 0.0)));
        }

        // Returning null clears any border left over when a reused cell now shows a normal entry.
        return null;
    }
}
