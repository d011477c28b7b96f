/*
 * Backs the reservation-rules tab of the branch configuration details, where an administrator
 * picks which branches a branch reserves from and how reservation notes are printed. prepareToEdit
 * receives a Mapper over the BranchModel being edited and the candidate branches, makes sure the
 * model has a reservation rule, splits the candidates into selected and available, and wires the
 * combo box and both list views to the model through the mapper. The mapper's changed flag feeds
 * unsavedProperty, which enables the save button. Saving, cancelling and the unsaved-changes
 * prompt go through the shared details presenter.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchReservationNoteConfiguration;
import com.lorrovik.dl.stockmanagement.domain.ReservationRuleEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

public class BranchConfigurationReservationRulesTabController implements Initializable {

    @FXML
    private SelectionList<BranchEntity> selectionList;

    @FXML
    private SaveButton saveButton;

    @FXML
    private LabelControlLabel detailTextLabelControlLabel;

    @FXML
    private ContentColumnTemplate reservationRuleColumnTemplate;

    @FXML
    private LabelControlLabel imsConfigurationLabel;

    @FXML
    private LabelControlEnumComboBox<BranchReservationNoteConfiguration> imsConfigurationCombobox;

    @Inject
    private MessageService messageService;

    @Inject
    private BranchConfigurationDetailsPresenter mainPresenter;

    /**
     * True while the mapper reports changes; rebound to each new mapper in setupMapper and exposed
     * read-only to callers through hasUnsavedProperty.
     */
    private final BooleanProperty unsavedProperty = new SimpleBooleanProperty(false);

    private Mapper<BranchModel> mapper;

    /**
     * Candidate branches not in the reservation set; the mapper's available-list reader copies
     * from it and its writer refills it in place.
     */
    private List<BranchEntity> availableBranches;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Binding the save button first leaves it disabled until a mapper has reported a change.
        initializeBindings();
        imsConfigurationLabel.getControl().getStyleClass().add("label-headline");
        detailTextLabelControlLabel.getControl().getStyleClass().add("label-headline");
        // Sets the tooltip for the current selection, and the listener keeps it in step with later
        // selections.
        setImsConfigurationTooltip(imsConfigurationCombobox.getSelectedItem());
        imsConfigurationCombobox.selectedItemProperty().addListener((observable, oldValue, newValue) -> setImsConfigurationTooltip(newValue));
    }

    /**
     * Builds the translation key as the combo box path, then the enum constant name, then
     * ".tooltip". A null selection leaves the existing tooltip as it is. The update runs through
     * FxUtils.executeMethodDelayed rather than inline.
     */
    private void setImsConfigurationTooltip(BranchReservationNoteConfiguration newvalue) {
        FxUtils.executeMethodDelayed(() -> {
            if(newvalue != null) {
                String tooltipText = Translations.translate(imsConfigurationCombobox.getPath() + newvalue.name() + ".tooltip");
                imsConfigurationCombobox.setControlTooltip(tooltipText);
            }
        });
    }


    @FXML
    private void onSave() {
        // Saves at once when the branch is among its own reservation branches. Otherwise it shows
        // a warning naming the branch and saves only if the user confirms; short-circuiting skips
        // the question in the first case.
        if (checkForReservationsInOwnBranch() || messageService.ask(Translations.translate("dlg.warning.title"),
                MessageFormat.format(Translations.translate("administration.branchconfiguration.warning.message"),
                        mapper.getEntity().getBranchEntity().getName()))) {
            mainPresenter.save(Translations.translate("administration.branchconfiguration.details.message.reservationRulesUpdated"));
        }
    }

    @FXML
    private void onCancel() {
        // Cancels directly when nothing changed; with unsaved changes the presenter must confirm
        // first.
        if (hasUnsavedProperty().not().get() || mainPresenter.askToCancelWithoutSaving()) {
            mainPresenter.cancel();
        }
    }

    /**
     * setupSelectionList must run before setupMapper: it guarantees a non-null reservation rule
     * and fills availableBranches, both of which the mapper lambdas read.
     */
    void prepareToEdit(Mapper<BranchModel> mapper, Collection<BranchEntity> branches) {
        this.mapper = mapper;
        BranchModel entity = mapper.getEntity();
        setupSelectionList(entity, branches);
        setupMapper();
        detailTextLabelControlLabel.setText(Translations.translate("administration.branchconfiguration.tab.reservationrules.text", entity.getName()));
        imsConfigurationLabel.setText(Translations.translate("administration.branchconfiguration.tab.imsconfiguration.label"));
    }

    /**
     * True when the owning branch's entity is in the reservation set. It needs a reservation rule,
     * which setupSelectionList creates when it is missing.
     */
    private boolean checkForReservationsInOwnBranch() {
        return mapper.getEntity().getReservationRuleEntity().getReservationBranches()
                .contains(mapper.getEntity().getBranchEntity());
    }

    private void setupSelectionList(BranchModel branchModel, Collection<BranchEntity> branches) {
        selectionList.reset();
        // A branch without a rule gets an empty one owned by itself, so the later code never sees
        // a null rule.
        if (branchModel.getReservationRuleEntity() == null) {
            branchModel.setReservationRuleEntity(createReservationRuleEntity(branchModel.getBranchEntity()));
        }
        // Keeps only candidates not already reserved. For example, candidates A, B, C with
        // reservation set {B} give available [A, C]. Membership uses the set's equality rules for
        // BranchEntity.
        availableBranches = branches.stream()
                .filter(t -> !branchModel.getReservationRuleEntity().getReservationBranches().contains(t))
                .collect(Collectors.toList());
    }

    private ReservationRuleEntity createReservationRuleEntity(BranchEntity ownerBranch) {
        ReservationRuleEntity reservationRuleEntity = new ReservationRuleEntity();
        reservationRuleEntity.setOwnerBranch(ownerBranch);
        // A mutable HashSet, because the selected-list writer clears and refills this set in
        // place.
        reservationRuleEntity.setReservationBranches(new HashSet<>());
        return reservationRuleEntity;
    }

    private void setupMapper() {
        BranchModel branchModel = this.mapper.getEntity();
        // Each change call pairs a UI source with a writer into the model and a reader that
        // supplies its value; here the combo box maps to the branch's reservation note
        // configuration.
        mapper.change(imsConfigurationCombobox.selectedItemProperty(),
                bc -> branchModel.getBranchEntity().setPrintReservationNoteConfiguration(bc),
                () -> branchModel.getBranchEntity().getPrintReservationNoteConfiguration());
        mapper.change(selectionList.getSelectedListView().getItems(), branchEntities -> {
            // Clears and refills the existing set rather than replacing it, so the rule entity
            // keeps the same Set instance.
            Set<BranchEntity> reservationBranches = branchModel.getReservationRuleEntity().getReservationBranches();
            reservationBranches.clear();
            reservationBranches.addAll(branchEntities);
        }, () -> new ArrayList<>(branchModel.getReservationRuleEntity().getReservationBranches()));

        // The read side returns a copy of the list.
        mapper.change(selectionList.getAvailableListView().getItems(), branchEntities -> {
            availableBranches.clear();
            availableBranches.addAll(branchEntities);
        }, () -> new ArrayList<>(availableBranches));
        // The unbind keeps the property from following the mapper of an earlier edit.
        unsavedProperty.unbind();
        unsavedProperty.bind(mapper.hasChangedProperty());
    }

    private void initializeBindings() {
        saveButton.disableProperty().bind(unsavedProperty.not());
    }

    ReadOnlyBooleanProperty hasUnsavedProperty() {
        return unsavedProperty;
    }

    /**
     * Discards unsaved mapper changes when the user leaves the tab; requires prepareToEdit to have
     * set the mapper.
     */
    public void onNavigateFromTab() {
        mapper.rollback();
    }
}
