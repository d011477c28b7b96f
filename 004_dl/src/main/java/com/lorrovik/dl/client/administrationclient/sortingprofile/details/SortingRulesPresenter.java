/*
 * Presents and edits the sorting rules of one sorting profile: busy tasks call the rule and
 * loaner-group resources, and their success handlers rebuild the observable list of view models
 * and restore the selection in the view. Each rule is wrapped in a view model whose branch,
 * placement, group, tag and loaner-group names are resolved by id against collections the view
 * supplies, plus a loaner-group cache filled on fetch. The handlers share the current profile, the
 * rule being edited, the view-model list and that cache. initialize must run before anything else,
 * and resetBySortingProfile then sets the profile that all later calls use.
 */
package com.lorrovik.dl.client.administrationclient.sortingprofile.details;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.stockmanagement.api.SortingRuleResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorType;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingProfileEntity;
import com.lorrovik.dl.stockmanagement.domain.SortingRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SortingRulesPresenter implements Presenter<SortingRulesPresenter.View> {
    @Inject
    private User currentUser;
    @Inject
    protected IBusyTask<List<SortingRuleEntity>> fetchSortingRulesTask;
    /**
     * Runs the create or update for sortingRuleBeingEdited and yields the stored entity returned
     * by the resource.
     */
    @Inject
    protected IBusyTask<SortingRuleEntity> saveSortingRuleTask;
    /**
     * Takes the rule to delete as input and yields the profile's remaining rules, which are then
     * shown like a fresh fetch.
     */
    @Inject
    protected BusyTask<List<SortingRuleEntity>, SortingRuleEntity> deleteSortingRuleTask;
    /**
     * Takes a move direction and yields the profile's whole rule list after the reorder.
     */
    @Inject
    protected BusyTask<List<SortingRuleEntity>, SortingRuleMoveAction> moveSortingRuleTask;
    @Inject
    private SortingRuleResource sortingRuleResource;
    @Inject
    LoanerGroupBLLResource loanerGroupBLLResource;

    private View view;
    /**
     * Profile whose rules are listed; its id goes into every resource call, so it must be set by
     * resetBySortingProfile first.
     */
    protected SortingProfileEntity sortingProfile;
    /**
     * Created on the first successful fetch and reused afterwards, so the list instance passed to
     * the view stays the same across refreshes.
     */
    protected ObservableList<SortingRuleViewModel> sortingRules;
    /**
     * Null whenever the details pane is hidden; otherwise the rule in the editor, which may be an
     * unsaved entity made by onCreate. The move, delete and field accessors all act on it.
     */
    protected SortingRuleEntity sortingRuleBeingEdited;
    /**
     * Loaner groups referenced by the last fetched rules, used only to turn a rule's loaner-group
     * id into a name; save appends to it.
     */
    private Collection<LoanerGroupEntity> loanerGroupEntities;

    @Override
    public void initialize(View view) {
        this.view = view;

        fetchSortingRulesTask.onExecute(this::onFetchSortingRulesExecute);
        fetchSortingRulesTask.onSucceeded(this::onFetchSortingRulesSucceeded);

        saveSortingRuleTask.onExecute(this::onSaveSortingRuleExecute);
        saveSortingRuleTask.onSucceeded(this::onSaveSortingRuleSucceeded);

        deleteSortingRuleTask.onExecuteWith(sortingRule -> onDeleteSortingRuleExecute(sortingRule));
        deleteSortingRuleTask.onSucceeded(this::onDeleteSortingRuleSucceeded);

        moveSortingRuleTask.onExecuteWith(moveAction -> onMoveSortingRuleExecute(moveAction));
        // A move returns the full reordered list, so it reuses the fetch success handler, which
        // keeps the moved rule selected by matching its id.
        moveSortingRuleTask.onSucceeded(this::onFetchSortingRulesSucceeded);

        // Every selection change in the list goes through the unsaved-changes check before the
        // editor switches rules.
        view.selectedSortingRuleProperty().addListener((observable, oldValue, newValue) -> onSelectedItemChanged(newValue));

    }

    public void resetBySortingProfile(SortingProfileEntity sortingProfile){
        this.sortingProfile = sortingProfile;

        // Discards unsaved edits without asking and clears the editor, so nothing from the
        // previous profile stays in edit.
        onCancel();

        // A null or unsaved profile has no id to fetch rules by, so the fetch is skipped.
        if (sortingProfile == null || sortingProfile.isNew())
            return;

        fetchSortingRulesTask.run();
    }

    private void onSelectedItemChanged(SortingRuleViewModel sortingRuleViewModel) {
        // If the user refuses to discard pending edits, the editor stays on the current rule.
        if (!mayRemoveItemBeingEdited())
            return;

        if (sortingRuleViewModel == null) {
            hideDetails();
            return;
        }

        showData(sortingRuleViewModel.getSortingRule());
    }

    public void onDelete(){
        if (sortingRuleBeingEdited == null){
            return;
        }
        if (!view.showConfirmDeleteDialog())
            return;

        // The task passes the rule to onDeleteSortingRuleExecute and its returned list to
        // onDeleteSortingRuleSucceeded.
        deleteSortingRuleTask.runWith(sortingRuleBeingEdited);
    }

    public void onMoveToTop(){
        if (sortingRuleBeingEdited==null){
            return;
        }
        // Each move button only starts the task with a direction; the rule to move is read from
        // sortingRuleBeingEdited when the task executes.
        moveSortingRuleTask.runWith(SortingRuleMoveAction.MOVE_TO_TOP);
    }

    public void onMoveDown(){
        if (sortingRuleBeingEdited == null){
            return;
        }
        moveSortingRuleTask.runWith(SortingRuleMoveAction.MOVE_DOWN);
    }

    public void onMoveUp(){
        if (sortingRuleBeingEdited==null){
            return;
        }
        moveSortingRuleTask.runWith(SortingRuleMoveAction.MOVE_UP);
    }

    public void onCreate(){
        if (!mayRemoveItemBeingEdited())
            return;

        SortingRuleEntity sortingRule = new SortingRuleEntity();
        sortingRule.setAgencyId(currentUser.getAgencyId());
        sortingRule.setSortingProfile(this.sortingProfile);
        // New rules go after the highest existing priority: priorities 1, 3 and 2 give 4, and an
        // empty list gives 1. The maximum is used rather than the count, so gaps in the numbering
        // do not cause a clash.
        int priority = sortingRules.isEmpty() ? 1 : sortingRules.stream().max(Comparator.comparing(SortingRuleViewModel::getPriority)).get().getPriority() +1;
        sortingRule.setPriority(priority);
        // The new rule is only put in the editor; it is not added to the list until a save
        // succeeds.
        showData(sortingRule);
    }

    public void onSave(){
        saveSortingRuleTask.run();
    }

    public void onCancel(){
        if (view.hasUnsavedChanges())
            view.cancelChanges();
        hideDetails();
    }

    /**
     * Returns true when there is nothing to lose or the user agrees to discard, reverting the
     * view's edits in that case; returns false only when the user declines.
     */
    protected boolean mayRemoveItemBeingEdited(){
        if (!view.hasUnsavedChanges()){
            return true;
        }
        boolean mayDiscardChanges = view.showConfirmDiscardChangesDialog();
        if (!mayDiscardChanges){
            return false;
        }
        view.cancelChanges();
        return true;
    }

    protected List<SortingRuleEntity> onFetchSortingRulesExecute() {
        List<SortingRuleEntity> sortingRuleEntities = sortingRuleResource.fetchSortingRules(currentUser.getAgencyId(), sortingProfile.getId());
        // Collects the distinct use of loaner-group ids so their names can be loaded in one
        // request; rules without a loaner group contribute nothing.
        List<Long> loanerGroupsIds = sortingRuleEntities.stream().map(SortingRuleEntity::getLoanerGroupId).filter(Objects::nonNull).collect(Collectors.toList());
        List<LoanerGroupEntity> loanerGroups = loanerGroupBLLResource.getLoanerGroupsByIds(currentUser.getAgencyId(), loanerGroupsIds);
        // The cache is replaced in the execute step, so it is ready before the success handler
        // builds view models from it.
        this.loanerGroupEntities = loanerGroups;
        return sortingRuleEntities;
    }

    protected void onFetchSortingRulesSucceeded(Collection<SortingRuleEntity> sortingRuleEntities) {
        List<SortingRuleViewModel> sortingRuleViewModels = sortingRuleEntities.stream().map(this::getSortingRuleViewModel).collect(Collectors.toList());

        // Captured before the list changes so the selection restore uses the rule that was in the
        // editor before the refresh.
        SortingRuleEntity previousSelection = sortingRuleBeingEdited;

        if (sortingRules == null)
            sortingRules = FXCollections.observableArrayList(sortingRuleViewModels);
        else
            sortingRules.setAll(sortingRuleViewModels);

        view.showSortingRules(sortingRules);

        // A new rule has no stored id to match in the refreshed list, so it is dropped along with
        // an empty selection.
        if (previousSelection == null || previousSelection.isNew()){
            hideDetails();
            return;
        }

        // Matches by id because the refreshed entities are new objects; if the rule no longer
        // exists the details are hidden.
        Optional<SortingRuleViewModel> itemToSelectOpt = sortingRules.stream().filter(p -> p.getId().equals(previousSelection.getId())).findFirst();
        if (itemToSelectOpt.isPresent())
            view.selectItem(itemToSelectOpt.get());
        else
            hideDetails();
    }

    private void hideDetails(){
        sortingRuleBeingEdited = null;
        view.hideDetails();
    }

    /**
     * Each name is null when the rule has no id for that field or when no entity in the lookup
     * collection has that id.
     */
    private SortingRuleViewModel getSortingRuleViewModel(SortingRuleEntity sortingRule){
        Collection<MaterialGroupEntity> materialGroups = view.getMaterialGroups();
        Collection<FloatGroupEntity> floatGroups = view.getFloatGroups();
        return new SortingRuleViewModel(sortingRule
                ,getBranchName(sortingRule.getBranchId())
                ,getPlacementDescriptorName(sortingRule.getDepartmentId(), PlacementDescriptorType.Department)
                ,getPlacementDescriptorName(sortingRule.getSectionId(), PlacementDescriptorType.Section)
                ,getPlacementDescriptorName(sortingRule.getLocationId(), PlacementDescriptorType.Location)
                ,getPlacementDescriptorName(sortingRule.getSublocationId(), PlacementDescriptorType.Sublocation)
                ,Optional.ofNullable(findEntity(materialGroups,sortingRule.getMaterialGroupId())).map(MaterialGroupEntity::getName).orElse(null)
                ,Optional.ofNullable(findEntity(floatGroups,sortingRule.getFloatGroupId())).map(FloatGroupEntity::getName).orElse(null)
                ,Optional.ofNullable(findEntity(view.getMaterialTags(),sortingRule.getMaterialTagId())).map(MaterialTagEntity::getName).orElse(null)
                ,getBranchName(sortingRule.getPickupBranchId())
                ,Optional.ofNullable(findEntity(loanerGroupEntities,sortingRule.getLoanerGroupId())).map(LoanerGroupEntity::getName).orElse(null)
        );
    }

    /**
     * Null id short-circuits to null; otherwise returns the first entity whose id equals it, or
     * null if none does.
     */
    private <T extends HasLongId> T findEntity(Collection<T> entities, Long id){
        if (id == null)
            return null;

        return entities.stream().filter(b -> b.getId().equals(id)).findFirst().orElse(null);
    }

    protected String getBranchName(BranchId branchId){
        if (branchId == null)
            return null;

        // Branches are matched by comparing full ids with equals, not by comparing the branch id
        // objects.
        Optional<BranchEntity> branchOpt =view.getBranches().stream().filter(p -> p.getBranchId().getFullId().equals(branchId.getFullId())).findFirst();
        return branchOpt.isPresent() ? branchOpt.get().getName() : null;
    }

    protected String getPlacementDescriptorName(Long id, PlacementDescriptorType placementDescriptorType){
        PlacementDescriptorEntity placementDescriptor = getById(id, placementDescriptorType);
        return placementDescriptor == null ? null : placementDescriptor.getName();
    }

    private void showData(SortingRuleEntity sortingRule){
        sortingRuleBeingEdited = sortingRule;
        view.editSortingRule(sortingRule);
    }

    /**
     * Picks the view collection for the descriptor type and finds the entry with the given id; the
     * unchecked cast relies on callers asking for the type that matches the kind, and an unknown
     * kind searches an empty list and yields null.
     */
    private <T extends PlacementDescriptorEntity> T getById(Long id, PlacementDescriptorType placementDescriptorType){
        if (id == null)
            return null;

        Collection<T> placementDescriptors;

        switch (placementDescriptorType){
            case Department:
                placementDescriptors = (Collection<T>) view.getDepartments();
                break;
            case Section:
                placementDescriptors = (Collection<T>) view.getSections();
                break;
            case Location:
                placementDescriptors = (Collection<T>) view.getLocations();
                break;
            case Sublocation:
                placementDescriptors = (Collection<T>) view.getSublocations();
                break;
            default:
                placementDescriptors = new ArrayList<>();
        }

        Optional<T> pdOpt = placementDescriptors.stream().filter(p -> p.getId().equals(id)).findFirst();
        return pdOpt.isPresent() ? pdOpt.get() : null;
    }

    protected SortingRuleEntity onSaveSortingRuleExecute() {
        // Loads the chosen loaner group into the cache before saving, so the success handler can
        // show its name even when no fetched rule used it.
        if (sortingRuleBeingEdited.getLoanerGroupId() != null) {
            LoanerGroupEntity loanerGroupById = loanerGroupBLLResource.getLoanerGroupById(currentUser.getAgencyId(), sortingRuleBeingEdited.getLoanerGroupId());
            loanerGroupEntities.add(loanerGroupById);
        }
        // A new entity is created under the current profile; an existing one is updated by its id.
        if (sortingRuleBeingEdited.isNew()){
            return sortingRuleResource.createSortingRule(currentUser.getAgencyId(), sortingProfile.getId(), sortingRuleBeingEdited);
        }
        else {
            return sortingRuleResource.updateSortingRule(currentUser.getAgencyId(), sortingProfile.getId(), sortingRuleBeingEdited.getId(), sortingRuleBeingEdited);
        }
    }

    protected void onSaveSortingRuleSucceeded(SortingRuleEntity sortingRule) {
        // Marks the editor's mapper as unchanged now that the edits are stored.
        view.getMapper().clearHasChangedProperty();
        // Replaces the old view model by id; a newly created rule matches none and is simply
        // appended, so in both cases the entry ends up at the end of the list.
        sortingRules.removeIf(p -> p.getId().equals(sortingRule.getId()));
        SortingRuleViewModel sortingRuleViewModel = getSortingRuleViewModel(sortingRule);
        sortingRules.add(sortingRuleViewModel);
        view.selectItem(sortingRuleViewModel);
        // The editor is switched to the entity returned by the resource rather than the one that
        // was edited.
        showData(sortingRule);
        view.showSortingRuleSavedMessage();
    }

    protected List<SortingRuleEntity> onDeleteSortingRuleExecute(SortingRuleEntity sortingRule) {
        return sortingRuleResource.deleteSortingRule(currentUser.getAgencyId(), sortingProfile.getId(), sortingRule);
    }

    protected void onDeleteSortingRuleSucceeded(Collection<SortingRuleEntity> sortingRules) {
        // Clearing the edited rule first makes the refresh below hide the details instead of
        // trying to reselect the deleted rule.
        hideDetails();
        onFetchSortingRulesSucceeded(sortingRules);
        view.showSortingRuleDeletedMessage();
    }

    /**
     * Sends sortingRuleBeingEdited with the chosen direction and returns the reordered list from
     * the resource.
     */
    protected List<SortingRuleEntity> onMoveSortingRuleExecute(SortingRuleMoveAction moveAction) {
        sortingRuleBeingEdited.getId();
        switch (moveAction) {
            case MOVE_UP:
                return sortingRuleResource.moveSortingRuleUp(currentUser.getAgencyId(), sortingProfile.getId(), sortingRuleBeingEdited);
            case MOVE_DOWN:
                return sortingRuleResource.moveSortingRuleDown(currentUser.getAgencyId(), sortingProfile.getId(), sortingRuleBeingEdited);
            case MOVE_TO_TOP:
                return sortingRuleResource.moveSortingRuleToTop(currentUser.getAgencyId(), sortingProfile.getId(), sortingRuleBeingEdited);
            default:
                return null;
        }
    }

    //region getters & setters

    public BranchEntity getBranch(){
        // The accessors below bind editor fields to sortingRuleBeingEdited and need it to be
        // non-null; getters turn the stored id back into an entity from the view's collections.
        if (sortingRuleBeingEdited.getBranchId() == null)
            return null;

        Optional<BranchEntity> branchOpt = view.getBranches().stream()
                .filter(p -> p.getBranchId().getFullId().equals(sortingRuleBeingEdited.getBranchId().getFullId()))
                .findFirst();
        return branchOpt.isPresent() ? branchOpt.get() : null;
    }
    public void setBranch(BranchEntity branch){
        // Setters store only the id of the chosen entity; passing null clears that field of the
        // rule.
        sortingRuleBeingEdited.setBranchId(branch == null ? null : branch.getBranchId());
    }

    public DepartmentDescriptorEntity getDepartment(){
        // The cast matches the Department kind passed to getById, which searches the view's
        // department collection.
        return (DepartmentDescriptorEntity) getById(sortingRuleBeingEdited.getDepartmentId(), PlacementDescriptorType.Department);
    }
    public void setDepartment(DepartmentDescriptorEntity departmentDescriptor){
        sortingRuleBeingEdited.setDepartmentId(departmentDescriptor == null ? null : departmentDescriptor.getId());
    }

    public void setSection(SectionDescriptorEntity sectionDescriptor){
        sortingRuleBeingEdited.setSectionId(sectionDescriptor == null ? null : sectionDescriptor.getId());
    }

    public SectionDescriptorEntity getSection(){
        return (SectionDescriptorEntity) getById(sortingRuleBeingEdited.getSectionId(), PlacementDescriptorType.Section);
    }

    public LocationDescriptorEntity getLocation(){
        return (LocationDescriptorEntity)getById(sortingRuleBeingEdited.getLocationId(), PlacementDescriptorType.Location);
    }

    public void setLocation(LocationDescriptorEntity locationDescriptor) {
        sortingRuleBeingEdited.setLocationId(locationDescriptor == null ? null : locationDescriptor.getId());
    }

    public SublocationDescriptorEntity getSublocation(){
        return (SublocationDescriptorEntity)getById(sortingRuleBeingEdited.getSublocationId(), PlacementDescriptorType.Sublocation);
    }

    public void setSublocation(SublocationDescriptorEntity sublocationDescriptor){
        sortingRuleBeingEdited.setSublocationId(sublocationDescriptor == null ? null : sublocationDescriptor.getId());
    }

    public void setIsReserved(Boolean isReserved){
        sortingRuleBeingEdited.setIsReserved(isReserved);
    }

    public Boolean getIsReserved(){
        return sortingRuleBeingEdited.getIsReserved();
    }
    /**
     * Returns the live cache, so callers see the entries added on later fetches and saves.
     */
    public Collection<LoanerGroupEntity> getLoanerGroupEntities() {
        return loanerGroupEntities;
    }

    //endregion

    public interface View{
        /**
         * Receives the same list instance on every refresh, since later updates replace its
         * contents in place.
         */
        void showSortingRules(ObservableList<SortingRuleViewModel> sortingRules);

        /**
         * The collections below are the lookup sources for turning a rule's ids into names and
         * into the entities shown in its editor.
         */
        Collection<BranchEntity> getBranches();
        Collection<MaterialGroupEntity> getMaterialGroups();
        Collection<FloatGroupEntity> getFloatGroups();
        Collection<MaterialTagEntity> getMaterialTags();
        Collection<DepartmentDescriptorEntity> getDepartments();
        Collection<SectionDescriptorEntity> getSections();
        Collection<LocationDescriptorEntity> getLocations();
        Collection<SublocationDescriptorEntity> getSublocations();

        void editSortingRule(SortingRuleEntity sortingRule);
        void hideDetails();
        boolean hasUnsavedChanges();
        void cancelChanges();
        boolean showConfirmDeleteDialog();
        boolean showConfirmDiscardChangesDialog();
        void showSortingRuleSavedMessage();
        void showSortingRuleDeletedMessage();

        void selectItem(SortingRuleViewModel sortingRuleViewModel);
        Mapper<SortingRuleEntity> getMapper();
        /**
         * The presenter listens on this property to react when the user picks another rule.
         */
        ReadOnlyObjectProperty<SortingRuleViewModel> selectedSortingRuleProperty();
    }
}
