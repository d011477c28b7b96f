/*
 * Shows one theme in a sliding pane for creating or editing, and links the view's form properties
 * to the entity's fields through a Mapper that tracks changes and can roll them back. Both entry
 * points go through handleSetup, which stores the entity and save callback and detaches the
 * previous mapper. It then rebuilds the placement list and builds a fresh mapper before showing
 * the pane. Placements sit in an observable list shared with the view's table, while the branch
 * list is refilled by a BranchProvider handler registered after injection. initialize must supply
 * the view before any setup or button method runs.
 */
package com.lorrovik.dl.client.administrationclient.theme.details;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

public class ThemeDetailsPresenter implements ThemeDetailsPresenterActions {

    /**
     * One validator serves every theme shown here; each new mapper gets it, and the delete, save
     * and cancel disable bindings depend on its validity.
     */
    private final ValidationBinder<ThemeEntity> themeEntityValidator = new BeanValidator<>(ThemeEntity.class);
    /**
     * Filled only by the BranchProvider handler; getAllowedBranches derives the branch choices for
     * placements from it.
     */
    private final ObservableList<BranchEntity> branchesList = FXCollections.observableArrayList();
    /**
     * Working list behind the placement table; the mapper watches it and writes a copy back into
     * the entity.
     */
    private final ObservableList<PlacementEntity> placementsList = FXCollections.observableArrayList();
    private ThemeEntity themeEntity;
    private View view;
    /**
     * Set only by showThemeDetails, so createNewTheme leaves whatever value an earlier call
     * stored.
     */
    private Consumer<ThemeEntity> deleteAction;
    private Consumer<ThemeEntity> saveAction;
    /**
     * Null until the first setup; each setup replaces it with a mapper bound to the new entity.
     */
    private Mapper<ThemeEntity> themeEntityMapper;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private User user;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    @Login
    private MaterialGroupProvider materialGroupProvider;
    @Inject
    private MessageService messageService;

    @PostConstruct
    public void postContruct() {
        // setAll replaces the whole content, so each delivery from the provider replaces the
        // previous branches instead of adding to them.
        dataProviderManager.registerHandler(BranchProvider.class, branches -> branchesList.setAll(branches));
    }

    @Override
    public void initialize(View view) {
        this.view = view;
    }

    @Override
    public boolean isSlidingPaneVisible() {
        return slidingPane.isVisible();
    }

    @Override
    public void clearHasChangedProperty() {
        themeEntityMapper.clearHasChangedProperty();
    }

    @Override
    public void createNewTheme(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction) {
        // The header comes from a translation key and the delete button is hidden; cancel treats
        // the theme as new only while its id is null.
        handleSetup(themeEntity,
                    saveAction,
                    Translations.translate("administration.theme.details.createtitle"),
                    false);
    }

    @Override
    public void showThemeDetails(ThemeEntity themeEntity, Consumer<ThemeEntity> deleteAction,
                                 Consumer<ThemeEntity> saveAction) {
        this.deleteAction = deleteAction;
        // The theme's own name becomes the header, and the delete button is shown.
        handleSetup(themeEntity,
                    saveAction,
                    themeEntity.getName(),
                    true);
    }

    private void handleSetup(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction, String headerTitle,
                             boolean deleteButtonVisible) {
        this.themeEntity = themeEntity;
        this.saveAction = saveAction;
        // Detaching must come before setupPlacements, because setAll on placementsList would
        // otherwise fire the old mapper's listener and push the new theme's placements into the
        // previous entity.
        detachMapper();
        view.headerTitleStringProperty().setValue(headerTitle);
        view.deleteButtonVisibleProperty().setValue(deleteButtonVisible);
        setupPlacements(themeEntity);
        setupMapper(themeEntity);
        slidingPane.show(view.getComponent(), themeEntityMapper, null);
    }

    private void setupPlacements(ThemeEntity themeEntity) {
        // A null placement collection empties the table instead of failing.
        if (themeEntity.getPlacements() != null) {
            List<PlacementEntity> tempPlacementEntities = new ArrayList<>(themeEntity.getPlacements());
            themeEntity.setPlacements(new ArrayList<>());
            for (PlacementEntity placementEntity : tempPlacementEntities) {
                // Each old placement is replaced by a new PlacementEntity built from it, and the
                // table list then holds these same new instances as the entity.
                themeEntity.getPlacements().add(new PlacementEntity(placementEntity));
            }
            placementsList.setAll(themeEntity.getPlacements());
            view.placementTableScrollToTop();
        } else {
            placementsList.clear();
        }
    }

    @Override
    public void onSaveButtonClicked() {
        // Passes the current entity object to the callback given at setup; this presenter does not
        // hide the pane on save.
        saveAction.accept(themeEntity);
    }

    @Override
    public void onCancelButtonClicked() {
        // A new theme just asks the pane to hide; an existing one is rolled back only after the
        // user confirms, and the pane stays open.
        if (isCreating()) {
            slidingPane.tryHide();
        } else if (messageService.ask(Translations.translate("general.areyousure.caption"),
                                      Translations.translate("general.areyousure.message"))) {
            themeEntityMapper.rollback();
        }
    }

    private boolean isCreating() {
        return themeEntity.getId() == null;
    }

    @Override
    public void onDeleteButtonClicked() {
        deleteAction.accept(themeEntity);
    }

    @Override
    public void onRemoveBranchButtonClicked(List<PlacementEntity> removedPlacements) {
        // Selection is cleared afterwards so the table does not keep pointing at rows that were
        // removed.
        placementsList.removeAll(removedPlacements);
        view.clearPlacementSelection();
    }

    @Override
    public void onAddPlacementButtonClicked() {
        // With a null current value every branch already used by a placement is excluded; e.g.
        // branches A, B, C with placements on A and C leave [B], so the new row gets B.
        List<BranchEntity> allowedBranches = getAllowedBranches(null);
        if (allowedBranches.isEmpty()) {
            messageService.showErrorMessage(Translations.translate(
                        "administration.theme.details.table.nomorebranches.caption"),
                                            Translations.translate(
                                                        "administration.theme.details.table.nomorebranches.message"));
            // No placement is added when all branches are used; the user only sees the error
            // message.
            return;
        }
        PlacementEntity newPlacementEntity = new PlacementEntity();
        // New placements take the logged-in user's agency id and the first still-free branch.
        newPlacementEntity.setAgencyId(user.getAgencyId());
        newPlacementEntity.setBranch(allowedBranches.get(0));
        placementsList.add(newPlacementEntity);
        view.placementTableScrollToItem(newPlacementEntity);
    }

    @Override
    public void closeSlidingPane() {
        // The mapper is null before the first setup, so only an existing one is rolled back before
        // hiding.
        if (themeEntityMapper != null) {
            themeEntityMapper.rollback();
        }
        slidingPane.tryHide();
    }

    @Override
    public ObservableList<BranchEntity> getBranchesList() {
        return branchesList;
    }

    private void detachMapper() {
        if (themeEntityMapper != null) {
            themeEntityMapper.detachAllChangeListeners();
        }
    }

    private void setupMapper(ThemeEntity themeEntity) {
        themeEntityMapper = new Mapper<>(themeEntity);
        // Each call pairs a view property with a setter that writes the entity and a getter that
        // reads it back, so the mapper can track and undo edits.
        themeEntityMapper.change(view.nameTextFieldStringProperty(),
                                 name -> themeEntity.setName(name),
                                 () -> themeEntity.getName());
        themeEntityMapper.change(view.initialsTextFieldStringProperty(),
                                 responsible -> themeEntity.setResponsible(responsible),
                                 () -> themeEntity.getResponsible());
        themeEntityMapper.change(view.responsibleBranchComboBoxValueProperty(),
                                 branch -> themeEntity.setResponsibleBranch(branch),
                                 () -> themeEntity.getResponsibleBranch());
        themeEntityMapper.change(view.materialGroupComboBoxValueProperty(),
                                 group -> themeEntity.setMaterialGroupId(group == null ? null : group.getId()),
                                 () -> materialGroupProvider.findMaterialGroup(themeEntity.getMaterialGroupId()));
        themeEntityMapper.change(view.selectedFloatGroupProperty(),
                                 floatGroup -> themeEntity.setFloatGroupId(floatGroup == null ? null : floatGroup.getId()),
                                 () -> findFloatGroup(themeEntity.getFloatGroupId()));
        themeEntityMapper.change(view.descriptionTextAreaStringProperty(),
                                 description -> themeEntity.setDescription(description),
                                 () -> themeEntity.getDescription());
        themeEntityMapper.change(view.fromDateValueProperty(),
                                 fromDate -> themeEntity.setFromDate(fromDate),
                                 () -> themeEntity.getFromDate());
        themeEntityMapper.change(view.toDateValueProperty(),
                                 toDate -> themeEntity.setToDate(toDate),
                                 () -> themeEntity.getToDate());
        themeEntityMapper.change(view.removeAttachmentCheckBoxSelectedProperty(),
                                 removeRelation -> themeEntity.setRemoveRelationOnCheckin(removeRelation),
                                 () -> themeEntity.isRemoveRelationOnCheckin());
        themeEntityMapper.change(view.recurrentThemeCheckBoxSelectedProperty(),
                                 recurrent -> themeEntity.setRecurrent(recurrent),
                                 () -> themeEntity.isRecurrent());

        // Both directions copy the list, and the getter gives an empty list for null placements so
        // the mapper never reads null here.
        themeEntityMapper.change(placementsList,
                                 placements -> themeEntity.setPlacements(new ArrayList<>(placements)),
                                 () -> themeEntity.getPlacements() == null ? new ArrayList<>()
                                             : new ArrayList<>(themeEntity.getPlacements()));
        themeEntityMapper.setValidator(themeEntityValidator);

        // Delete is disabled while the entity is invalid, save while it is invalid or unchanged,
        // and cancel while nothing changed; rebinding on each setup replaces the earlier JavaFX
        // bindings.
        BooleanBinding notValid = themeEntityValidator.isValidProperty().not();
        view.deleteButtonDisableProperty().bind(notValid);
        view.saveButtonDisableProperty().bind(notValid.or(themeEntityMapper.hasChangedProperty().not()));
        view.cancelButtonDisableProperty().bind(themeEntityMapper.hasChangedProperty().not());
        slidingPane.setMapper(themeEntityMapper);
    }

    @Override
    public ValidationBinder<ThemeEntity> getThemeEntityValidator() {
        return themeEntityValidator;
    }

    @Override
    public ObservableList<PlacementEntity> getPlacementsList() {
        return placementsList;
    }

    private void updatePlacementsList(PlacementEntity updatedPlacementEntity) {
        // Removing the same instance and adding it back at its old index makes the list fire a
        // change, so the table and mapper see edits made to the entity's fields. The selection is
        // saved and restored because the removal can clear it. The entity is expected to be in the
        // list already.
        PlacementEntity selectedPlacementEntity = view.getSelectedPlacementEntity();
        int placementEntityIndex = placementsList.indexOf(updatedPlacementEntity);
        placementsList.remove(updatedPlacementEntity);
        placementsList.add(placementEntityIndex, updatedPlacementEntity);
        view.setSelectedPlacementEntity(selectedPlacementEntity);
    }

    @Override
    public List<BranchEntity> getAllowedBranches(BranchEntity currentValue) {
        // Starts from all known branches and drops those used by a placement, except currentValue,
        // so a row's combo box still offers its own branch; e.g. placements on A and C with
        // currentValue C allow [B, C] from A, B, C.
        List<BranchEntity> allowedBranches = new ArrayList<>(branchesList);
        for (PlacementEntity placementEntity : placementsList) {
            if (!placementEntity.getBranch().equals(currentValue)) {
                allowedBranches.remove(placementEntity.getBranch());
            }
        }
        return allowedBranches;
    }

    @Override
    public void setNewBranchOnPlacement(PlacementEntity placementEntity, BranchEntity newBranchEntity) {
        // A null or unchanged branch is ignored, so a placement never loses its branch here and
        // the list is not refreshed without need.
        if (newBranchEntity == null || newBranchEntity.equals(placementEntity.getBranch())) {
            return;
        }
        placementEntity.setBranch(newBranchEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewDepartmentOnPlacement(PlacementEntity placementEntity,
                                            DepartmentDescriptorEntity newDepartmentDescriptorEntity) {
        // Objects.equals lets a null department clear the field, and an unchanged value skips the
        // refresh; the section, location and sublocation setters below work the same way.
        if (Objects.equals(newDepartmentDescriptorEntity, placementEntity.getDepartment())) {
            return;
        }
        placementEntity.setDepartment(newDepartmentDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewSectionOnPlacement(PlacementEntity placementEntity,
                                         SectionDescriptorEntity newSectionDescriptorEntity) {
        // Same rule as the department: null clears the section, and an unchanged one causes no
        // refresh.
        if (Objects.equals(newSectionDescriptorEntity, placementEntity.getSection())) {
            return;
        }
        placementEntity.setSection(newSectionDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewLocationOnPlacement(PlacementEntity placementEntity,
                                          LocationDescriptorEntity newLocationDescriptorEntity) {
        // Same rule for the location: only a real change updates the placement and refreshes its
        // row.
        if (Objects.equals(newLocationDescriptorEntity, placementEntity.getLocation())) {
            return;
        }
        placementEntity.setLocation(newLocationDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewSublocationOnPlacement(PlacementEntity placementEntity,
                                             SublocationDescriptorEntity newSublocationDescriptorEntity) {
        // Same rule for the sublocation, the last placement field that can be edited here.
        if (Objects.equals(newSublocationDescriptorEntity, placementEntity.getSublocation())) {
            return;
        }
        placementEntity.setSublocation(newSublocationDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    private FloatGroupEntity findFloatGroup(Long floatGroupId) {
        // A null id means no float group is set, so the search over the view's groups is skipped.
        if (floatGroupId == null) {
            return null;
        }
        // Linear search by id over the view's float groups; the first match wins and an unknown id
        // gives null.
        return view.getFloatGroups().stream()
                    .filter(matGroup -> matGroup.getId().equals(floatGroupId))
                    .findFirst()
                    .orElse(null);
    }

    /**
     * The view the presenter drives; its properties feed the mapper and the button bindings, and
     * its table methods keep scrolling and selection in step with placementsList.
     */
    public interface View {
        FbsComponent getComponent();

        StringProperty headerTitleStringProperty();

        StringProperty nameTextFieldStringProperty();

        StringProperty initialsTextFieldStringProperty();

        ObjectProperty<BranchEntity> responsibleBranchComboBoxValueProperty();

        ObjectProperty<MaterialGroupEntity> materialGroupComboBoxValueProperty();

        StringProperty descriptionTextAreaStringProperty();

        ObjectProperty<LocalDate> fromDateValueProperty();

        ObjectProperty<LocalDate> toDateValueProperty();

        BooleanProperty removeAttachmentCheckBoxSelectedProperty();

        BooleanProperty recurrentThemeCheckBoxSelectedProperty();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        BooleanProperty deleteButtonVisibleProperty();

        BooleanProperty deleteButtonDisableProperty();

        void placementTableScrollToTop();

        void placementTableScrollToItem(PlacementEntity placementEntity);

        PlacementEntity getSelectedPlacementEntity();

        void setSelectedPlacementEntity(PlacementEntity selectedPlacementEntity);

        void clearPlacementSelection();

        ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty();

        List<MaterialGroupEntity> getMaterialGroups();

        List<FloatGroupEntity> getFloatGroups();
    }
}
