/*
 * Edits the reservation rules of one branch: the set of branches it may reserve stock from, plus
 * its reservation-note print setting. prepareToEdit must run before any save, cancel or tab
 * switch, because it stores the Mapper those handlers read and binds the combo box and both
 * selection lists to the BranchModel through it. The unsaved flag follows the mapper's change flag
 * and enables the save button. Saving is delegated to the details presenter, with a confirmation
 * first when the branch's own entry is missing from its reservation branches. Leaving the tab
 * rolls the mapper back.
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

import jakarta.inject.Inject;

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
     * Tracks whether the mapper reports changes; it drives the save button and the cancel check,
     * and is rebound on every prepareToEdit.
     */
    private final BooleanProperty unsavedProperty = new SimpleBooleanProperty(false);
    private Mapper<BranchModel> mapper;
    /**
     * Branches not yet chosen as reservation branches; the same list instance is read and refilled
     * by the available list view's mapper entry.
     */
    private List<BranchEntity> availableBranches;

    /**
     * The tooltip is set once for the current selection and then again on every selection change.
     */
    @Override public void initialize(URL location, ResourceBundle resources) {
        initializeBindings();
        imsConfigurationLabel.getControl().getStyleClass().add("label-headline");
        detailTextLabelControlLabel.getControl().getStyleClass().add("label-headline");
        setImsConfigurationTooltip(imsConfigurationCombobox.getSelectedItem());
        imsConfigurationCombobox.selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> setImsConfigurationTooltip(newValue));
    }

    /**
     * The translation key is the combo box path, then the enum constant name, then ".tooltip"; for
     * a path "p." and constant X that is "p.X.tooltip". A null selection leaves the current
     * tooltip unchanged. The update runs through FxUtils.executeMethodDelayed rather than
     * directly.
     */
    private void setImsConfigurationTooltip(BranchReservationNoteConfiguration newvalue) {
        FxUtils.executeMethodDelayed(() -> {
            if (newvalue != null) {
                String tooltipText = Translations
                        .translate(imsConfigurationCombobox.getPath() + newvalue.name() + ".tooltip");
                imsConfigurationCombobox.setControlTooltip(tooltipText);
            }
        });
    }

    /**
     * The short-circuit means the dialog is shown only when the check fails, and the save goes
     * ahead only if the user agrees. The branch name is filled into the warning text.
     */
    @FXML
    private void onSave() {
        // Asks for confirmation when the own branch is not among the reservation branches
        if (checkForReservationsInOwnBranch() || messageService.ask(
                Translations.translate("dlg.warning.title"),
                MessageFormat.format(
                        Translations.translate("administration.branchconfiguration.warning.message"),
                        mapper.getEntity().getBranchEntity().getName()))) {
            mainPresenter.save(Translations.translate(
                    "administration.branchconfiguration.details.message.reservationRulesUpdated"));
        }
    }

    @FXML
    private void onCancel() {
        // Cancels at once when nothing is unsaved; otherwise the presenter's prompt must return
        // true.
        if (hasUnsavedProperty().not().get() || mainPresenter.askToCancelWithoutSaving()) {
            mainPresenter.cancel();
        }
    }

    /**
     * The reservation rule is created if needed, and the available list is computed, before
     * setupMapper registers the lists, so both mapper getters have data to read.
     */
    void prepareToEdit(Mapper<BranchModel> mapper, Collection<BranchEntity> branches) {
        this.mapper = mapper;
        final BranchModel entity = mapper.getEntity();
        setupSelectionList(entity, branches);
        setupMapper();
        detailTextLabelControlLabel
                .setText(Translations.translate("administration.branchconfiguration.tab.reservationrules.text",
                        entity.getName()));
        imsConfigurationLabel
                .setText(Translations.translate("administration.branchconfiguration.tab.imsconfiguration.label"));
    }

    /**
     * Relies on setupSelectionList having set a rule entity; for a newly created rule the set is
     * empty, so this returns false and onSave asks for confirmation.
     */
    private boolean checkForReservationsInOwnBranch() {
        return mapper.getEntity()
                .getReservationRuleEntity()
                .getReservationBranches()
                .contains(mapper.getEntity()
                        .getBranchEntity());
    }

    private void setupSelectionList(BranchModel branchModel, Collection<BranchEntity> branches) {
        selectionList.reset();
        // A branch without a rule gets one owned by itself with an empty, mutable set, so later
        // code can call contains, clear and addAll on it.
        if (branchModel.getReservationRuleEntity() == null) {
            branchModel.setReservationRuleEntity(createReservationRuleEntity(branchModel.getBranchEntity()));
        }

        // Available branches are the given branches minus the current reservation branches; with
        // branches A, B, C and reservation set {B}, the result is [A, C].
        availableBranches = branches.stream()
                .filter(t -> !branchModel.getReservationRuleEntity().getReservationBranches().contains(t))
                .collect(Collectors.toList());
    }

    private ReservationRuleEntity createReservationRuleEntity(BranchEntity ownerBranch) {
        final ReservationRuleEntity reservationRuleEntity = new ReservationRuleEntity();
        reservationRuleEntity.setOwnerBranch(ownerBranch);
        reservationRuleEntity.setReservationBranches(new HashSet<>());
        return reservationRuleEntity;
    }

    private void setupMapper() {
        final BranchModel branchModel = this.mapper.getEntity();

        this.mapper.change(imsConfigurationCombobox.selectedItemProperty(),
                bc -> branchModel.getBranchEntity().setPrintReservationNoteConfiguration(bc),
                () -> branchModel.getBranchEntity().getPrintReservationNoteConfiguration());

        // The setter clears and refills the rule's existing Set instead of replacing it, so the
        // entity keeps the same collection. The getter hands over a new ArrayList copy of the set.
        this.mapper.change(selectionList.getSelectedListView().getItems(), branchEntities -> {
            Set<BranchEntity> reservationBranches = branchModel.getReservationRuleEntity().getReservationBranches();
            reservationBranches.clear();
            reservationBranches.addAll(branchEntities);
        }, () -> new ArrayList<>(branchModel.getReservationRuleEntity().getReservationBranches()));
        this.mapper.change(selectionList.getAvailableListView().getItems(), branchEntities -> {
            availableBranches.clear();
            availableBranches.addAll(branchEntities);
        }, () -> availableBranches);
        // Detaches from the previous mapper's change flag before following the new one, because
        // prepareToEdit can run once per edited branch.
        unsavedProperty.unbind();
        unsavedProperty.bind(mapper.hasChangedProperty());
    }

    private void initializeBindings() {
        // Save is disabled whenever the unsaved flag is false.
        saveButton.disableProperty().bind(unsavedProperty.not());
    }

    ReadOnlyBooleanProperty hasUnsavedProperty() {
        return unsavedProperty;
    }

    /**
     * Rolls back pending edits when the user leaves the tab; mapper must already be set by
     * prepareToEdit.
     */
    public void onNavigateFromTab() {
        mapper.rollback();
    }
}
