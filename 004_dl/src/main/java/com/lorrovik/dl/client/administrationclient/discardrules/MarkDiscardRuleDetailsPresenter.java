/*
 * Edits one mark-discard rule in a sliding pane. handleSetup stores the entity and the caller's
 * save callback, sets the header and delete-button visibility, rebuilds a Mapper that pairs each
 * view property with a writer and a reader on the entity, and then shows the pane. Material groups
 * are kept on the entity as an id set, and placements as DiscardRulePlacementHierarchyEntity
 * objects, so both are converted in each direction. The save and delete buttons only hand the
 * edited entity to callbacks supplied by the overview. initialize must run before either show
 * method, because handleSetup and setupMapper read the view.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.stockmanagement.domain.DiscardRulePlacementHierarchyEntity;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.placementselectorcontrol.PlacementHierarchicalObject;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

@SuppressWarnings({"squid:S3864", "squid:CallToDeprecatedMethod", "checkstyle:localfinalvariablename"})
public class MarkDiscardRuleDetailsPresenter {
    // Created once and shared by every mapper that setupMapper builds; its isValidProperty drives
    // the save button.
    private final ValidationBinder<MarkDiscardRuleEntity> markDiscardRuleValidator = new BeanValidator<>(
            MarkDiscardRuleEntity.class);

    // Null until the first handleSetup and replaced on each later one, which is why callers check
    // it for null.
    private Mapper<MarkDiscardRuleEntity> markDiscardRuleMapper;

    private MarkDiscardRuleEntity markDiscardRule;

    private View view;

    // Set only by showMarkDiscardRuleDetails; create mode leaves it unchanged and hides the delete
    // button instead.
    private Consumer<MarkDiscardRuleEntity> deleteAction;

    private Consumer<MarkDiscardRuleEntity> saveAction;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    @Login
    private MaterialGroupProvider materialGroupProvider;

    @Inject
    @Login
    private PlacementProvider placementProvider;

    @Inject
    private DiscardRulePlacementHelper discardRulePlacementHelper;

    public void initialize(View view) {
        this.view = view;
    }

    public void closeSlidingPane() {
        slidingPane.tryHide();
    }

    // Does nothing if no rule has been shown yet, because the mapper is still null.
    public void clearHasChangedProperty() {
        if (markDiscardRuleMapper != null) {
            markDiscardRuleMapper.clearHasChangedProperty();
        }
    }

    public ValidationBinder<MarkDiscardRuleEntity> getMarkDiscardRuleValidator() {
        return markDiscardRuleValidator;
    }

    // Create mode uses a translated header and hides the delete button, since the rule is not yet
    // stored.
    public void createNewMarkDiscardRule(MarkDiscardRuleEntity newMarkDiscardRuleEntity,
        Consumer<MarkDiscardRuleEntity> saveAction) {
        handleSetup(newMarkDiscardRuleEntity, saveAction, Translations.translate("administration.markdiscardrule.create"),
            false);
    }

    public void showMarkDiscardRuleDetails(MarkDiscardRuleEntity markDiscardRule,
        Consumer<MarkDiscardRuleEntity> deleteAction, Consumer<MarkDiscardRuleEntity> saveAction) {
        this.deleteAction = deleteAction;
        // Edit mode titles the pane with the rule's current name and shows the delete button.
        handleSetup(markDiscardRule, saveAction, markDiscardRule.getName(), true);
    }

    private void handleSetup(MarkDiscardRuleEntity markDiscardRule, Consumer<MarkDiscardRuleEntity> saveAction, String headerTitle,
        boolean updateState) {
        this.markDiscardRule = markDiscardRule;
        this.saveAction = saveAction;

        view.headerTitleStringProperty().setValue(headerTitle);
        view.deleteButtonVisibleProperty().setValue(updateState);

        // The mapper must be rebuilt before show so the pane receives the mapper for this entity,
        // not the previous one.
        setupMapper();

        slidingPane.show(view.getFbsComponent(), markDiscardRuleMapper, null);
    }

    private boolean isCreating() {
        // A null id marks a rule that has no stored identity yet; cancel uses this to skip the
        // confirmation.
        return markDiscardRule.getId() == null;
    }

    private void setupMapper() {
        // The old mapper's listeners are detached before a new one is built on the same view
        // properties.
        if (markDiscardRuleMapper != null) {
            markDiscardRuleMapper.detachAllChangeListeners();
        }

        markDiscardRuleMapper = new Mapper<>(markDiscardRule);
        // Each change call gives the mapper a view property, a lambda that writes the value into
        // markDiscardRule, and a lambda that reads it back from the entity.
        markDiscardRuleMapper.change(view.nameTextFieldStringProperty(), name -> markDiscardRule.setName(name),
            () -> markDiscardRule.getName());
        markDiscardRuleMapper.change(view.descriptionTextFieldStringProperty(), description -> markDiscardRule
            .setDescription(description), () -> markDiscardRule.getDescription());
        // The view lists MaterialGroupEntity objects but the rule stores only their ids.
        // Collecting into a Set collapses repeated ids, and the reader looks each id up again
        // through materialGroupProvider.
        markDiscardRuleMapper.change(view.selectedMaterialGroups(), selectedMaterialGroups -> markDiscardRule
            .setMaterialGroupIds(selectedMaterialGroups.stream().map(materialGroup -> materialGroup.getId())
                .collect(Collectors.toSet())),
            () -> convertIdsToMaterialGroup(markDiscardRule.getMaterialGroupIds()));
        // Placements are turned into hierarchy entities when written and matched back to the
        // view's hierarchical objects when read.
        markDiscardRuleMapper.change(view.selectedPlacements(), selectedPlacements -> setSelectedPlacementsOnMarkRule(
                selectedPlacements), () -> extractPlacementHierarchyObject(markDiscardRule));
        markDiscardRuleMapper.change(view.acquisitionDateOlderThanDaysNumericFieldIntegerProperty(),
            acquisitionDateOlderThanDays -> markDiscardRule.setAcquisitionDateOlderThanDays(acquisitionDateOlderThanDays),
                () -> markDiscardRule.getAcquisitionDateOlderThanDays());
        markDiscardRuleMapper.change(view.numberOfLoansNumericFieldIntegerProperty(),
            numberOfLoans -> markDiscardRule.setBelowNumberOfLoans(numberOfLoans), () -> markDiscardRule.getBelowNumberOfLoans());
        markDiscardRuleMapper.change(view.daysToCalculateNumberOfLoansNumericFieldIntegerProperty(),
            daysToCalculateNumberOfLoans -> markDiscardRule
                .setDaysToCalculateNumberOfLoans(daysToCalculateNumberOfLoans),
            () -> markDiscardRule.getDaysToCalculateNumberOfLoans());

        markDiscardRuleMapper.setValidator(markDiscardRuleValidator);
        // Save is enabled only when the rule is valid and has changed; cancel only when it has
        // changed. bind replaces any binding left by an earlier setupMapper call.
        BooleanBinding notValid = markDiscardRuleValidator.isValidProperty().not();
        view.saveButtonDisableProperty().bind(notValid.or(markDiscardRuleMapper.hasChangedProperty().not()));
        view.cancelButtonDisableProperty().bind(markDiscardRuleMapper.hasChangedProperty().not());
        slidingPane.setMapper(markDiscardRuleMapper);
    }

    // Replaces the rule's whole placement set with one newly built entity per selected placement.
    private void setSelectedPlacementsOnMarkRule(List<? extends PlacementHierarchicalObject> selectedPlacements) {
        Set<DiscardRulePlacementHierarchyEntity> placementEntities = selectedPlacements.stream().map(this::createDiscardRulePlacementHierarchy)
                .collect(Collectors.toSet());
        markDiscardRule.setDiscardRulePlacementHierarchies(placementEntities);
    }

    // Each level is resolved by id against the cached placements and the agency comes from the
    // logged-in user. For example, an object with branch id 5, department id 12 and no lower ids
    // yields an entity with two descriptors and null section, location and sublocation.
    private DiscardRulePlacementHierarchyEntity createDiscardRulePlacementHierarchy(PlacementHierarchicalObject placementHierarchicalObject) {
        DiscardRulePlacementHierarchyEntity discardRulePlacementHierarchy = new DiscardRulePlacementHierarchyEntity();
        discardRulePlacementHierarchy.setAgencyId(user.getAgencyId());
        discardRulePlacementHierarchy.setBranch(getDescriptor(PlacementEntity::getBranch,
                placementHierarchicalObject.getBranchId()));
        discardRulePlacementHierarchy.setDepartment(getDescriptor(PlacementEntity::getDepartment,
                placementHierarchicalObject.getDepartmentId()));
        discardRulePlacementHierarchy.setSection(getDescriptor(PlacementEntity::getSection,
                placementHierarchicalObject.getSectionId()));
        discardRulePlacementHierarchy.setLocation(getDescriptor(PlacementEntity::getLocation,
                placementHierarchicalObject.getLocationId()));
        discardRulePlacementHierarchy.setSublocation(getDescriptor(PlacementEntity::getSublocation,
                placementHierarchicalObject.getSublocationId()));

        return discardRulePlacementHierarchy;
    }

    // Every id is resolved through the provider one by one; the result's order follows the set's
    // iteration order.
    private List<MaterialGroupEntity> convertIdsToMaterialGroup(Set<Long> materialGroupIds) {
        return materialGroupIds.stream().map(materialGroupId -> materialGroupProvider
            .findMaterialGroup(materialGroupId)).collect(Collectors.toList());
    }

    // Looks up the descriptor with the given id among the cached placements.
    private <R extends HasLongId> R getDescriptor(Function<PlacementEntity, R> extractorFunction, Long id) {
        // A level with no id stays null without scanning the cache.
        if (id == null) {
            return null;
        }

        // Scans the cached placements, extracts the requested level, skips placements without that
        // level, and returns the first whose id matches. Objects.equals compares the Long values,
        // not references. No match gives null.
        return placementProvider.getCachedData().stream().map(extractorFunction).filter(Objects::nonNull)
                .filter(hasLongId -> Objects.equals(hasLongId.getId(), id)).findFirst().orElse(null);
    }

    // The saved hierarchies are matched against the hierarchical objects the view currently
    // offers.
    private List<PlacementHierarchicalObject> extractPlacementHierarchyObject(MarkDiscardRuleEntity ruleEntity) {
        Set<DiscardRulePlacementHierarchyEntity> placements = ruleEntity.getDiscardRulePlacementHierarchies();
        List<PlacementHierarchicalObject> cachedPlacementHierarchicalObjects = view.getPlacementHierarchicalObjects();

        return discardRulePlacementHelper.extractPlacementHierarchyObjectFromEntity(placements,
                cachedPlacementHierarchicalObjects);
    }

    // Passes the same entity instance that the mapper has been writing into; the callback decides
    // between create and update.
    public void onSaveButtonClicked() {
        saveAction.accept(markDiscardRule);
    }

    public void onCancelButtonClicked() {
        // A new rule is simply hidden. An existing rule is rolled back only after the user
        // confirms, and declining keeps the edits.
        if (isCreating()) {
            slidingPane.tryHide();
        } else {
            if (messageService.ask(Translations.translate("general.areyousure.caption"),
                Translations.translate("general.areyousure.message"))) {
                markDiscardRuleMapper.rollback();
            }
        }
    }

    public void onDeleteButtonClicked() {
        // Uses the delete action from the latest showMarkDiscardRuleDetails call.
        deleteAction.accept(markDiscardRule);
    }

    // Supplies the bindable properties that setupMapper and handleSetup wire up, plus the
    // component the sliding pane shows.
    public interface View {
        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        StringProperty nameTextFieldStringProperty();

        StringProperty descriptionTextFieldStringProperty();

        ObservableList<MaterialGroupEntity> selectedMaterialGroups();

        ObservableList<PlacementHierarchicalObject> selectedPlacements();

        ObjectProperty<Integer> acquisitionDateOlderThanDaysNumericFieldIntegerProperty();

        ObjectProperty<Integer> numberOfLoansNumericFieldIntegerProperty();

        ObjectProperty<Integer> daysToCalculateNumberOfLoansNumericFieldIntegerProperty();

        StringProperty headerTitleStringProperty();

        BooleanProperty deleteButtonVisibleProperty();

        FbsComponent getFbsComponent();

        /**
         * Candidate objects that saved placement hierarchies are matched against when the view is
         * filled.
         */
        List<PlacementHierarchicalObject> getPlacementHierarchicalObjects();
    }
}
