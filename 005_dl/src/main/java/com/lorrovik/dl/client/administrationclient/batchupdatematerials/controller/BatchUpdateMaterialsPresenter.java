/*
 * Drives a dialog that applies one set of chosen placement, group, theme and tag values to many
 * materials at once. initialize binds the view's combo boxes and Save button to
 * BatchUpdateMaterialsModel. onSaveChanges lets the model build the changed materials, hands them
 * to the progress dialog and closes this view. When the progress dialog reports a result,
 * onBatchUpdateFinished notifies the registered callback, may start label printing, and refetches
 * placements. Label printing runs through GetRecordsForLabelPrintTask, whose success handler reads
 * resultOfBatchUpdate, so that field must be set before the task runs.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller;

import com.lorrovik.dl.client.administrationclient.batchupdatematerials.model.BatchUpdateMaterialsModel;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.GetRecordsForLabelPrintTask;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.RecordDataForLabelPrint;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.printmodel.LabelPrintWrapper;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.Persistable;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialPeriodicalNameDTO;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.template.MaterialLabelFactory;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

public class BatchUpdateMaterialsPresenter implements Presenter<BatchUpdateMaterialsPresenter.View>, BatchUpdateMaterialsPresenterActions {
    /**
     * Receives the successfully updated entries from onBatchUpdateFinished, so it has to be
     * registered before any batch finishes.
     */
    private Consumer<List<MaterialUpdate>> onSucceesfullyUpdateMaterialsAction;

    @Inject
    private User user;
    @Inject
    private StockManagementResource stockManagementResource;
    @Inject
    private TransformAndPrintService transformAndPrintService;
    @Inject
    private GetRecordsForLabelPrintTask getRecordsForLabelPrintTask;
    @Inject
    private BatchUpdateMaterialsModel batchUpdateMaterialModel;
    @Inject
    @Login
    private PlacementProvider placementProvider;
    @Inject
    @Login
    private MaterialGroupProvider materialGroupProvider;
    @Inject
    private LabelPrintWrapper labelPrintWrapper;
    @Inject
    private ConfigurationFacade configurationFacade;
    @Inject
    private BatchUpdateMaterialsProgressDialogController batchUpdateMaterialsProgressDialogController;

    private View view;

    /**
     * Holds the materials the model built on save, or an empty list after cancel; the getter and
     * setter copy the list so callers never share it with this field.
     */
    private List<Material> updatedMaterialsToUpdate = new ArrayList<>();

    /**
     * Set in onBatchUpdateFinished and read by printLabels and transformAndPrintLabels.
     */
    protected BatchUpdateMaterialsResult resultOfBatchUpdate;

    @Override
    public void initialize(View view) {
        this.view = view;
        // Registered once here, so every later runWith delivers its records to
        // transformAndPrintLabels.
        initGetRecordsForLabelPrintTask();
        // Save stays disabled until the model reports that at least one value was chosen.
        view.saveButtonDisableProperty().bind(batchUpdateMaterialModel.isAnythingUpdatedProperty().not());
        // One-way from the checkbox to the model; printLabels reads the model's flag after the
        // batch finishes.
        batchUpdateMaterialModel.printLabelsAfterUpdateProperty().bind(view.printLabelsCheckBoxSelectedProperty());
        // The view gets the model's own observable lists, so later changes to themes, float groups
        // or tags show without rebinding.
        view.themeFilterComboBoxItemsProperty().set(batchUpdateMaterialModel.themesProperty());
        view.floatGroupComboBoxItemsProperty().set(batchUpdateMaterialModel.floatGroupsProperty());
        // The view receives consumers from the model for the department, section, location and
        // sublocation lists rather than the lists themselves.
        view.setDepartmentComboBoxDataSourceModifier(batchUpdateMaterialModel.departmentDataSourceConsumer());
        view.setSectionComboBoxDataSourceModifier(batchUpdateMaterialModel.sectionDataSourceConsumer());
        view.setLocationComboBoxDataSourceModifier(batchUpdateMaterialModel.locationDataSourceConsumer());
        view.setSublocationComboBoxDataSourceModifier(batchUpdateMaterialModel.subLocationDataSourceConsumer());
        view.materialTagComboBoxItemsProperty().set(batchUpdateMaterialModel.materialTagsProperty());

        // Bind view controls to model properties
        view.branchComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedBranchProperty());
        // Bidirectional, so a user choice reaches the model and a change made in the model, such
        // as a reset, shows in the combo box.
        view.materialsDepartmentFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedDepartmentProperty());
        view.materialsSectionFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedSectionProperty());
        view.materialsLocationFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedLocationProperty());
        view.materialsSublocationFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedSublocationProperty());
        view.materialGroupComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedMaterialGroupProperty());
        view.floatingMaterialFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedFloatGroupProperty());
        view.themeFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedThemeProperty());
        view.materialTagFilterComboBoxValueProperty().bindBidirectional(batchUpdateMaterialModel.selectedMaterialTagProperty());
        initializeThemeWarningIndicator(view);
    }

    private void initializeThemeWarningIndicator(View view) {
        // Re-evaluated on every theme selection, so the warning and tooltip always match the
        // current value.
        view.themeFilterComboBoxValueProperty().addListener((observable, oldValue, theme) -> {

            // A null theme or one without an id never shows the warning; otherwise the warning is
            // on exactly when the theme is not active.
            boolean isInactiveTheme = theme != null && theme.getId() != null && !theme.isActive();
            view.themeFilterComboBoxExclamationProperty().setValue(isInactiveTheme);

            // The tooltip shows the theme's from and to dates; null clears it whenever the warning
            // is off.
            String tooltipMessage = isInactiveTheme
                ? Translations.translate("desk.material.tooltip.inactive.message",
                DateUtils.dateToString(theme.getFromDate()),
                DateUtils.dateToString(theme.getToDate()))
                : null;

            view.themeFilterComboBoxLabelTooltipTextProperty().setValue(tooltipMessage);
        });
    }

    // PresenterActions

    @Override
    public void onSaveChanges() {
        // The model applies the chosen values to the current selection; the result is copied into
        // updatedMaterialsToUpdate before the dialog reads it.
        setUpdatedMaterialsToUpdate(batchUpdateMaterialModel.updateMaterials(batchUpdateMaterialModel.materialsToUpdateProperty()));
        // Deferred to the FX thread; the progress dialog calls onBatchUpdateFinished with its
        // result when it is done.
        FxUtils.runLater(() -> batchUpdateMaterialsProgressDialogController.showDialog(getUpdatedMaterialsToUpdate(), this::onBatchUpdateFinished));
        view.closeDialog();
    }

    @Override
    public void onCancel() {
        // Clears the pending list, so getUpdatedMaterialsToUpdate returns an empty list after
        // cancel.
        setUpdatedMaterialsToUpdate(Collections.emptyList());
        view.closeDialog();
    }

    @Override
    public void resetSelectedValues() {
        batchUpdateMaterialModel.resetSelectedValues();
    }

    @Override
    public void setMaterialsToUpdate(List<Material> materialsToUpdate) {
        // setAll replaces the previous selection; the order of this list is the selection order
        // used to sort labels.
        batchUpdateMaterialModel.materialsToUpdateProperty().setAll(materialsToUpdate);
    }

    @Override
    public void setOnSucceesfullyUpdateMaterialsAction(Consumer<List<MaterialUpdate>> onSucceesfullyUpdateMaterialsAction) {
        this.onSucceesfullyUpdateMaterialsAction = onSucceesfullyUpdateMaterialsAction;
    }

    // Other

    public void onBatchUpdateFinished(BatchUpdateMaterialsResult batchUpdateMaterialsResult) {
        // Stored first because printLabels and the asynchronous label task read it.
        resultOfBatchUpdate = batchUpdateMaterialsResult;
        onSucceesfullyUpdateMaterialsAction.accept(resultOfBatchUpdate.getSuccessfullyUpdatedMaterials());
        printLabels();
        // Placement data is refetched after every finished batch, whether or not labels are
        // printed.
        placementProvider.fetchData();
    }

    private void initGetRecordsForLabelPrintTask() {
        getRecordsForLabelPrintTask.onSucceeded(this::transformAndPrintLabels);
    }

    private void printLabels() {
        // Nothing is printed when no material succeeded, even if the checkbox is selected.
        if (resultOfBatchUpdate.getSuccessfullyUpdatedMaterials().isEmpty()) {
            return;
        }
        if (batchUpdateMaterialModel.printLabelsAfterUpdateProperty().get()) {
            // Fetches the bibliographic records asynchronously; the labels themselves are built in
            // transformAndPrintLabels.
            getRecordsForLabelPrintTask.runWith(getSuccessfullyUpdatedMaterialsSortedBySelectionOrder(resultOfBatchUpdate.getSuccessfullyUpdatedMaterialsAsMaterials()));
        }
    }

    void transformAndPrintLabels(Collection<RecordDataForLabelPrint> records) {
        List<ExtendedMaterialModel> materialModels = new ArrayList<>();
        // Sorted again with the same rule as in printLabels, so labels follow the selection order.
        List<Material> sortedMaterials = getSuccessfullyUpdatedMaterialsSortedBySelectionOrder(resultOfBatchUpdate.getSuccessfullyUpdatedMaterialsAsMaterials());
        // One call fetches periodical names for all materials; Collectors.toMap throws
        // IllegalStateException if a material id comes back twice.
        Map<Long, MaterialPeriodicalNameDTO> periodicalNameDTOMap =
            stockManagementResource.fetchMaterialPeriodicalNames(
                user.getAgencyId(),
                sortedMaterials.stream().map(Persistable::getId).collect(Collectors.toList())
            ).stream().collect(Collectors.toMap(MaterialPeriodicalNameDTO::getMaterialId, p -> p));
        // labels are created in selection order
        sortedMaterials.forEach(material -> {
            // Matches on record id; a material with no matching record gets a new empty
            // RecordDataForLabelPrint instead of being skipped.
            RecordDataForLabelPrint recordDataForLabelPrint = records.stream()
                .filter(dataForLabelPrint -> dataForLabelPrint.getBibliographicInformationForMaterialLabelPrint().getRecordId().getId().equals(material.getRecordId()))
                .findFirst().orElse(new RecordDataForLabelPrint());

            // The periodical name is null when the server returned none for this material; the
            // material group name comes from the active group id.
            ExtendedMaterialModel model = MaterialLabelFactory.createExtendedMaterialModel(
                material,
                recordDataForLabelPrint.getBibliographicInformationForMaterialLabelPrint(),
                null,
                periodicalNameDTOMap.get(material.getId()) != null ? periodicalNameDTOMap.get(material.getId()).getPeriodicalName() : null,
                materialGroupProvider.findMaterialGroup(material.getActiveMaterialGroupId()).getName(),
                null,
                null,
                Locale.getDefault(),
                configurationFacade.getValue(ConfigurationConstants.shelfmarkClassifications),
                "",
                false);
            materialModels.add(model);
        });

        // All labels go into one print job, queued through the transform-and-print service.
        PrintJobConfiguration<ExtendedMaterialModel> printJobConfiguration = labelPrintWrapper.getConfiguration(materialModels);
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

    public List<Material> getUpdatedMaterialsToUpdate() {
        return new ArrayList<>(updatedMaterialsToUpdate);
    }

    public void setUpdatedMaterialsToUpdate(List<Material> updatedMaterialsToUpdate) {
        this.updatedMaterialsToUpdate = new ArrayList<>(updatedMaterialsToUpdate);
    }

    /**
     * Returns updated materials sorted the same way they were selected.
     */
    private List<Material> getSuccessfullyUpdatedMaterialsSortedBySelectionOrder(Collection<Material> successfullyUpdatedMaterials) {
        // Item numbers in the order the materials were set through setMaterialsToUpdate.
        List<String> sortedIds = batchUpdateMaterialModel.materialsToUpdateProperty().stream().map(Material::getItemNumber).collect(Collectors.toList());
        // Sorts by position in the selection, for example selection A, B, C and successes C, A
        // give A, C; an item number not in the selection has index -1 and sorts first, and because
        // the sort is stable, ties keep their input order.
        return successfullyUpdatedMaterials
            .stream()
            .sorted(Comparator.comparingLong(a -> sortedIds.indexOf(a.getItemNumber())))
            .collect(Collectors.toList());
    }

    // Interface

    public interface View {
        /**
         * The presenter binds or sets these properties only in initialize and its listener, and
         * calls closeDialog after save and cancel.
         */
        BooleanProperty saveButtonDisableProperty();

        BooleanProperty printLabelsCheckBoxSelectedProperty();

        ObjectProperty<ObservableList<ThemeEntity>> themeFilterComboBoxItemsProperty();

        ObjectProperty<ObservableList<FloatGroupEntity>> floatGroupComboBoxItemsProperty();

        ObjectProperty<ObservableList<MaterialTagEntity>> materialTagComboBoxItemsProperty();

        void setDepartmentComboBoxDataSourceModifier(Consumer<List<DepartmentDescriptorEntity>> departments);

        void setSectionComboBoxDataSourceModifier(Consumer<List<SectionDescriptorEntity>> sections);

        void setLocationComboBoxDataSourceModifier(Consumer<List<LocationDescriptorEntity>> locations);

        void setSublocationComboBoxDataSourceModifier(Consumer<List<SublocationDescriptorEntity>> sublocations);

        // model references:
        ObjectProperty<BranchEntity> branchComboBoxValueProperty();

        ObjectProperty<DepartmentDescriptorEntity> materialsDepartmentFilterComboBoxValueProperty();
        ObjectProperty<SectionDescriptorEntity> materialsSectionFilterComboBoxValueProperty();
        ObjectProperty<LocationDescriptorEntity> materialsLocationFilterComboBoxValueProperty();
        ObjectProperty<SublocationDescriptorEntity> materialsSublocationFilterComboBoxValueProperty();
        ObjectProperty<MaterialGroupEntity> materialGroupComboBoxValueProperty();
        ObjectProperty<ThemeEntity> themeFilterComboBoxValueProperty();
        ObjectProperty<FloatGroupEntity> floatingMaterialFilterComboBoxValueProperty();
        ObjectProperty<MaterialTagEntity> materialTagFilterComboBoxValueProperty();
        // end model references

        BooleanProperty themeFilterComboBoxExclamationProperty();

        /**
         * Holds the inactive-theme message, or null when the selected theme shows no warning.
         */
        StringProperty themeFilterComboBoxLabelTooltipTextProperty();

        void closeDialog();
    }
}
