/*
 * Runs a sliding-pane editor for one theme entity at a time, for both new and existing themes.
 * createNewTheme and showThemeDetails both go through handleSetup, which copies the theme's
 * placements into placementsList, builds a Mapper that links each view property to a getter/setter
 * pair on the entity, binds button disable states to the validator and the mapper's change flag,
 * and shows the pane. Table edits change placementsList, and the mapper writes that list back to
 * the entity. The branch choices come from a provider handler registered after injection.
 * initialize must run before any show call, because handleSetup reads the view.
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

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ThemeDetailsPresenter implements ThemeDetailsPresenterActions
{
    /**
     * One validator is shared by every theme shown, and its isValidProperty drives the delete and
     * save button bindings built in setupMapper.
     */
    private final ValidationBinder<ThemeEntity> themeEntityValidator = new BeanValidator<>(ThemeEntity.class);
    private final ObservableList<BranchEntity> branchesList = FXCollections.observableArrayList();
    /**
     * Backs the placements table; the mapper copies its contents into the entity's placements
     * whenever it changes.
     */
    private final ObservableList<PlacementEntity> placementsList = FXCollections.observableArrayList();
    /**
     * Set by handleSetup; the save, cancel and delete handlers read it and so expect a theme to
     * have been shown first.
     */
    private ThemeEntity themeEntity;

    private View view;
    /**
     * Assigned only by showThemeDetails; createNewTheme hides the delete button instead.
     */
    private Consumer<ThemeEntity> deleteAction;
    private Consumer<ThemeEntity> saveAction;
    /**
     * Replaced on every handleSetup and null until the first one, which is why closeSlidingPane
     * and detachMapper check for null.
     */
    private Mapper<ThemeEntity> themeEntityMapper;

    @Inject private SlidingPane slidingPane;
    @Inject private User user;
    @Inject private DataProviderManager dataProviderManager;
    @Inject @Login private MaterialGroupProvider materialGroupProvider;
    @Inject private MessageService messageService;


    @PostConstruct
    public void postContruct()
    {
        // Each branch load from BranchProvider replaces the whole branch list; the cast narrows
        // the handler's argument to branch entities.
        dataProviderManager.registerHandler(BranchProvider.class, branches -> branchesList.setAll((Collection<? extends BranchEntity>) branches));
    }

    @Override
    public void initialize(View view)
    {
        // handleSetup and the placement methods call into this view, so this must happen before a
        // theme is shown.
        this.view = view;
    }

    @Override
    public boolean isSlidingPaneVisible()
    {
        return slidingPane.isVisible();
    }

    @Override
    public void clearHasChangedProperty()
    {
        themeEntityMapper.clearHasChangedProperty();
    }

    @Override
    public void createNewTheme(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction)
    {
        // A new theme gets a translated title and no delete button.
        handleSetup(themeEntity, saveAction, Translations.translate("administration.theme.details.createtitle"), false);
    }

    @Override
    public void showThemeDetails(ThemeEntity themeEntity, Consumer<ThemeEntity> deleteAction, Consumer<ThemeEntity> saveAction)
    {
        this.deleteAction = deleteAction;
        // An existing theme's name becomes the header, and the delete button is shown.
        handleSetup(themeEntity, saveAction, themeEntity.getName(), true);
    }

    private void handleSetup(ThemeEntity themeEntity, Consumer<ThemeEntity> saveAction, String headerTitle, boolean deleteButtonVisible)
    {
        this.themeEntity = themeEntity;
        this.saveAction = saveAction;

        // Detaching the old mapper's listeners first stops edits in the reused view properties
        // from still writing into the previously shown entity.
        detachMapper();
        view.headerTitleStringProperty().setValue(headerTitle);
        view.deleteButtonVisibleProperty().setValue(deleteButtonVisible);

        // Placements are filled in before the mapper is built, so the mapper's getters read the
        // same list the table shows.
        setupPlacements(themeEntity);
        setupMapper(themeEntity);
        slidingPane.show(view.getComponent(), themeEntityMapper, null);
    }

    private void setupPlacements(ThemeEntity themeEntity)
    {
        if (themeEntity.getPlacements() != null)
        {
            // Each placement is replaced by a new PlacementEntity built from it, so the entity's
            // list and its elements are new objects rather than the caller's instances.
            final List<PlacementEntity> tempPlacementEntities = new ArrayList<>(themeEntity.getPlacements());
            themeEntity.setPlacements(new ArrayList<>());
            
            for (PlacementEntity placementEntity : tempPlacementEntities)
            {
                themeEntity.getPlacements().add(new PlacementEntity(placementEntity));
            }
            
            placementsList.setAll(themeEntity.getPlacements());
            // Only a theme with placements scrolls the table back to the top.
            view.placementTableScrollToTop();
        }
        else
        {
            // A theme with null placements shows an empty table.
            placementsList.clear();
        }
    }

    @Override
    public void onSaveButtonClicked()
    {
        // The live entity goes to the caller, already carrying every change the mapper has written
        // into it.
        saveAction.accept(themeEntity);
    }

    @Override
    public void onCancelButtonClicked()
    {
        // A new theme is just closed. For an existing theme the user must confirm before rollback,
        // and the pane stays open either way.
        if (isCreating())
        {
            slidingPane.tryHide();
        }
        else
        {
            if (messageService.ask(Translations.translate("general.areyousure.caption"), Translations.translate("general.areyousure.message")))
            {
                themeEntityMapper.rollback();
            }
        }
    }

    private boolean isCreating()
    {
        // A null id is taken to mean the theme is being created rather than edited.
        return themeEntity.getId() == null;
    }

    @Override
    public void onDeleteButtonClicked()
    {
        deleteAction.accept(themeEntity);
    }

    @Override
    public void onRemoveBranchButtonClicked(List<PlacementEntity> removedPlacements)
    {
        placementsList.removeAll(removedPlacements);
        // The selection is cleared so no removed row stays selected.
        view.clearPlacementSelection();
    }

    @Override
    public void onAddPlacementButtonClicked()
    {
        // With null as the current value, every branch already used by a placement is excluded.
        // With branches A, B and C and placements on A and C, this yields [B], and the new
        // placement gets B.
        final List<BranchEntity> allowedBranches = getAllowedBranches(null);
        if (allowedBranches.isEmpty())
        {
            messageService.showErrorMessage(Translations.translate("administration.theme.details.table.nomorebranches.caption"), Translations.translate("administration.theme.details.table.nomorebranches.message"));
            return;
        }

        final PlacementEntity newPlacementEntity = new PlacementEntity();
        // The new placement takes the agency of the logged-in user.
        newPlacementEntity.setAgencyId(user.getAgencyId());
        newPlacementEntity.setBranch(allowedBranches.get(0));
        placementsList.add(newPlacementEntity);
        view.placementTableScrollToItem(newPlacementEntity);
    }

    @Override
    public void closeSlidingPane()
    {
        // A mapper exists only once a theme has been shown.
        if (themeEntityMapper != null)
        {
            themeEntityMapper.rollback();
        }
        slidingPane.tryHide();
    }

    @Override
    public ObservableList<BranchEntity> getBranchesList()
    {
        return branchesList;
    }

    private void detachMapper()
    {
        if (themeEntityMapper != null)
        {
            themeEntityMapper.detachAllChangeListeners();
        }
    }

    private void setupMapper(ThemeEntity themeEntity)
    {
        themeEntityMapper = new Mapper<>(themeEntity);
        // Each change call links a view property, a setter and a getter. The lambdas capture this
        // method's themeEntity, so this mapper only ever writes to the entity it was built for.
        themeEntityMapper.change(view.nameTextFieldStringProperty(), name -> themeEntity.setName(name), () -> themeEntity.getName());
        themeEntityMapper.change(view.initialsTextFieldStringProperty(), responsible -> themeEntity.setResponsible(responsible), () -> themeEntity.getResponsible());
        themeEntityMapper.change(view.responsibleBranchComboBoxValueProperty(), branch -> themeEntity.setResponsibleBranch(branch), () -> themeEntity.getResponsibleBranch());
        // The entity keeps only the material group's id: a null selection stores a null id, and
        // the getter looks the id up again through the provider.
        themeEntityMapper.change(view.materialGroupComboBoxValueProperty(), group -> themeEntity.setMaterialGroupId((group == null) ? null : group.getId()), () -> materialGroupProvider.findMaterialGroup(themeEntity.getMaterialGroupId()));
        // Float groups are also stored by id, and findFloatGroup resolves the id against the
        // view's float group list.
        themeEntityMapper.change(view.selectedFloatGroupProperty(), floatGroup -> themeEntity.setFloatGroupId((floatGroup == null) ? null : floatGroup.getId()), () -> findFloatGroup(themeEntity.getFloatGroupId()));
        themeEntityMapper.change(view.descriptionTextAreaStringProperty(), description -> themeEntity.setDescription(description), () -> themeEntity.getDescription());
        themeEntityMapper.change(view.fromDateValueProperty(), fromDate -> themeEntity.setFromDate(fromDate), () -> themeEntity.getFromDate());
        themeEntityMapper.change(view.toDateValueProperty(), toDate -> themeEntity.setToDate(toDate), () -> themeEntity.getToDate());
        themeEntityMapper.change(view.removeAttachmentCheckBoxSelectedProperty(), removeRelation -> themeEntity.setRemoveRelationOnCheckin(removeRelation), () -> themeEntity.isRemoveRelationOnCheckin());
        themeEntityMapper.change(view.recurrentThemeCheckBoxSelectedProperty(), recurrent -> themeEntity.setRecurrent(recurrent), () -> themeEntity.isRecurrent());
        // The setter stores a fresh copy of the table list. The getter returns a copy, or an empty
        // list when the entity's placements are null, so the mapper never sees null.
        themeEntityMapper.change(placementsList, placements -> themeEntity.setPlacements(new ArrayList<>(placements)), () -> themeEntity.getPlacements() == null ? new ArrayList<>() : new ArrayList<>(themeEntity.getPlacements()));

        themeEntityMapper.setValidator(themeEntityValidator);

        // Delete is disabled while the entity is invalid; save needs the entity both valid and
        // changed; cancel needs a change. These bindings are rebuilt for each new mapper, and bind
        // replaces any earlier binding on the same property.
        final BooleanBinding notValid = themeEntityValidator.isValidProperty().not();
        view.deleteButtonDisableProperty().bind(notValid);
        view.saveButtonDisableProperty().bind(notValid.or(themeEntityMapper.hasChangedProperty().not()));
        view.cancelButtonDisableProperty().bind(themeEntityMapper.hasChangedProperty().not());

        slidingPane.setMapper(themeEntityMapper);
    }

    @Override
    public ValidationBinder<ThemeEntity> getThemeEntityValidator()
    {
        return themeEntityValidator;
    }

    @Override
    public ObservableList<PlacementEntity> getPlacementsList()
    {
        return placementsList;
    }

    private void updatePlacementsList(final PlacementEntity updatedPlacementEntity)
    {
        // Removing and reinserting at the same index makes placementsList fire a change, so the
        // table redraws the row and the mapper writes the list back. For a placement at index 2,
        // it is removed and put back at 2. The selection is saved first and restored afterwards
        // because the removal loses it.
        final PlacementEntity selectedPlacementEntity = view.getSelectedPlacementEntity();
        final int placementEntityIndex = placementsList.indexOf(updatedPlacementEntity);
        placementsList.remove(updatedPlacementEntity);
        placementsList.add(placementEntityIndex, updatedPlacementEntity);
        view.setSelectedPlacementEntity(selectedPlacementEntity);
    }

    @Override
    public List<BranchEntity> getAllowedBranches(BranchEntity currentValue)
    {
        // Starts from all branches and removes each branch used by a placement, except
        // currentValue, so a placement's own combo still offers its branch. With branches A, B and
        // C, placements on A and B, and currentValue B, the result is [B, C].
        final List<BranchEntity> allowedBranches = new ArrayList<>(branchesList);
        for (PlacementEntity placementEntity : placementsList)
        {
            // Every placement is expected to have a branch, since getBranch() is dereferenced
            // here.
            if (!placementEntity.getBranch().equals(currentValue))
            {
                allowedBranches.remove(placementEntity.getBranch());
            }
        }
        return allowedBranches;
    }

    @Override
    public void setNewBranchOnPlacement(PlacementEntity placementEntity, BranchEntity newBranchEntity)
    {
        // A null branch or the placement's current branch changes nothing and fires no list
        // update.
        if (newBranchEntity != null && !newBranchEntity.equals(placementEntity.getBranch()))
        {
            placementEntity.setBranch(newBranchEntity);
            updatePlacementsList(placementEntity);
        }
    }

    @Override
    public void setNewDepartmentOnPlacement(PlacementEntity placementEntity, DepartmentDescriptorEntity newDepartmentDescriptorEntity)
    {
        // Objects.equals allows null, so a null department clears the field. An equal value
        // returns early, so the list and mapper see no change.
        if (Objects.equals(newDepartmentDescriptorEntity, placementEntity.getDepartment()))
        {
            return;
        }

        placementEntity.setDepartment(newDepartmentDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewSectionOnPlacement(PlacementEntity placementEntity, SectionDescriptorEntity newSectionDescriptorEntity)
    {
        // Same early return and list refresh as for the department; the location and sublocation
        // setters below follow the same pattern.
        if (Objects.equals(newSectionDescriptorEntity, placementEntity.getSection()))
        {
            return;
        }

        placementEntity.setSection(newSectionDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewLocationOnPlacement(PlacementEntity placementEntity, LocationDescriptorEntity newLocationDescriptorEntity)
    {
        if (Objects.equals(newLocationDescriptorEntity, placementEntity.getLocation()))
        {
            return;
        }

        placementEntity.setLocation(newLocationDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    @Override
    public void setNewSublocationOnPlacement(PlacementEntity placementEntity, SublocationDescriptorEntity newSublocationDescriptorEntity)
    {
        if (Objects.equals(newSublocationDescriptorEntity, placementEntity.getSublocation()))
        {
            return;
        }

        placementEntity.setSublocation(newSublocationDescriptorEntity);
        updatePlacementsList(placementEntity);
    }

    private FloatGroupEntity findFloatGroup(Long floatGroupId)
    {
        // A null id returns null without scanning the float groups.
        if (floatGroupId == null)
        {
            return null;
        }

        // Takes the first float group whose id equals the given id, or null when none matches.
        return view.getFloatGroups().stream().filter(matGroup -> matGroup.getId().equals(floatGroupId)).findFirst().orElse(null);
    }

    /**
     * The presenter reads field values through these properties via the mapper and drives the
     * header and button states through the rest.
     */
    public interface View
    {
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

        /**
         * updatePlacementsList uses this getter and the setter below to keep the row selection
         * across a remove-and-reinsert.
         */
        PlacementEntity getSelectedPlacementEntity();

        void setSelectedPlacementEntity(PlacementEntity selectedPlacementEntity);

        void clearPlacementSelection();

        ObjectProperty<FloatGroupEntity> selectedFloatGroupProperty();

        List<MaterialGroupEntity> getMaterialGroups();

        List<FloatGroupEntity> getFloatGroups();

    }
}
