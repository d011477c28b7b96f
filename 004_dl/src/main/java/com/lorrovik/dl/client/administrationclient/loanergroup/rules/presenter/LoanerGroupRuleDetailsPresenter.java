/*
 * Drives the sliding-pane form for creating, editing and deleting one loaner group rule, and for
 * recalculating the members of the rule's group. initialize must run first: it stores the view and
 * registers the callbacks of the four tasks. create or edit then sets the shared entity, loads
 * municipalities into the view, builds a new Mapper pairing each view control with an entity
 * getter and setter, and shows the pane. Saving picks the create or update task from
 * entity.isNew(). Each success handler swaps in the entity the resource returned, rebuilds the
 * mapper and tells LoanerGroupRulesPresenter, so the list and the form stay on the same instance.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.types.LocalizedData;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.loaner.api.LoanerGroupRuleResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.BlockedState;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleOperator;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.organisation.MunicipalityEntity;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import static com.lorrovik.dl.loanerregistry.domain.Country.DK;
import static com.lorrovik.dl.translation.client.Translations.translate;

public class LoanerGroupRuleDetailsPresenter {

    @Inject private User user;
    @Inject private SlidingPane slidingPane;
    @Inject private LoanerGroupRulesPresenter loanerGroupRulesPresenter;

    @Inject private LoanerGroupRuleResource loanerGroupRuleResource;

    @Inject private BusyTask<LoanerGroupRuleEntity, LoanerGroupRuleEntity> createLoanerGroupRuleTask;
    @Inject private BusyTask<LoanerGroupRuleEntity, LoanerGroupRuleEntity> updateLoanerGroupRuleTask;
    @Inject private BusyTask<LoanerGroupRuleEntity, LoanerGroupRuleEntity> deleteLoanerGroupRuleTask;
    @Inject private BaseTask<Void, LoanerGroupEntity> refreshLoanerGroupMembersTask;
    @Inject private MessageService messageService;

    /**
     * One validator serves every mapper: setupMapper attaches it to each new mapper, and its
     * isValid property feeds the save-disabled binding.
     */
    private final ValidationBinder<LoanerGroupRuleEntity> validator = new BeanValidator<>(LoanerGroupRuleEntity.class);
    private View view;
    private Mapper<LoanerGroupRuleEntity> mapper;
    /**
     * Cached by setData so convertIdsToMunicipalities can resolve stored ids, which is why setData
     * runs before setupMapper.
     */
    private List<MunicipalityEntity> municipalities;
    /**
     * The rule on screen. create and edit replace it, and so do the create and update success
     * handlers, with the entity the resource returned.
     */
    private LoanerGroupRuleEntity entity;

    public void initialize(View view) {
        this.view = view;

        initializeValidator();
        initializeDeleteTask();
        initializeCreateTask();
        initializeUpdateTask();
        initializeRefreshGroupMembersTask();
        
        // Choosing any blocked reason forces the state to BLOCKED. A change that leaves the list
        // empty, such as a clear, does not touch the state.
        ListChangeListener<LocalizedData> blockedReasonsChangeListener = change -> {
            if (!change.getList().isEmpty()) view.blockedState().setValue(BlockedState.BLOCKED);
        };
        
        // Setting the state to EMPTY or NOT_BLOCKED clears the chosen reasons. The reasons
        // listener is detached during the clear, so the clear is not handled by it.
        ChangeListener<BlockedState> blockedStateChangeListener = (observable, oldValue, newValue) -> {
            if (newValue == BlockedState.EMPTY || newValue == BlockedState.NOT_BLOCKED) {
                view.blockedReasons().removeListener(blockedReasonsChangeListener);
                view.blockedReasons().clear();
                view.blockedReasons().addListener(blockedReasonsChangeListener);
            }
        };

        view.blockedReasons().addListener(blockedReasonsChangeListener);
        view.blockedState().addListener(blockedStateChangeListener);
    }

    public LoanerGroupRuleEntity getLoanerGroupRuleEntity() {
        return entity;
    }

    public void create(LoanerGroupRulesDTO loanerGroupRulesDTO) {
        // The recalculate-loaners control stays hidden while the rule is unsaved. The create
        // success handler or onCloseSlidingPane shows it again.
        view.recalculateLoanersVisibleProperty().setValue(false);
        // entity must exist before setData, which reads isNew and the revision history from it.
        entity = createNewEntityWithDefaultValues();
        setData(loanerGroupRulesDTO);
        setupMapper();
        showSlidingPane();
    }

    public void edit(LoanerGroupRuleEntity entity, LoanerGroupRulesDTO loanerGroupRulesDTO) {
        // The passed instance is edited in place: the mapper's setters write straight into it.
        this.entity = entity;
        setData(loanerGroupRulesDTO);
        setupMapper();
        showSlidingPane();
    }

    public void saveLoanerGroupRule() {
        // isNew picks the task. The matching success handler then replaces entity, so a second
        // save of a just-created rule goes through update.
        if (entity.isNew()) {
            createLoanerGroupRuleTask.runWith(entity);
        } else {
            updateLoanerGroupRuleTask.runWith(entity);
        }
    }

    public void deleteLoanerGroupRule() {
        // The changed flag is cleared before the confirmation, so it stays cleared even if the
        // user declines.
        mapper.clearHasChangedProperty();
        if (userConfirmDeletion()) {
            deleteLoanerGroupRuleTask.runWith(entity);
        }
    }

    public void refreshLoanerGroupMembers() {
        // Boolean.TRUE.equals treats a null flag like false, so the warning is shown only when
        // special handling is explicitly true.
        if (Boolean.TRUE.equals(entity.getLoanerGroup().getSpecialHandling())) {
            boolean userClickedContinue = messageService.askWithWarningSign(
                    translate("administration.loanerGroup.rules.details.warning.header.specialHandling"),
                    translate("administration.loanerGroup.rules.details.warning.message.specialHandling"));

            if (userClickedContinue) {
                refreshLoanerGroupMembersTask.runWith(entity.getLoanerGroup());
            }
        } else {
            refreshLoanerGroupMembersTask.runWith(entity.getLoanerGroup());
        }
    }

    public void cancel() {
        slidingPane.tryHide();
    }

    private void initializeDeleteTask() {
        deleteLoanerGroupRuleTask.onExecuteWith(this::onExecuteDeleteLoanerGroupRuleTask);
        deleteLoanerGroupRuleTask.onSucceeded(this::onSucceededDeleteLoanerGroupRuleTask);
    }

    /**
     * Returns its input so the success handler has the rule to remove from the list.
     */
    private LoanerGroupRuleEntity onExecuteDeleteLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        loanerGroupRuleResource.deleteLoanerGroupRule(user.getAgencyId(), entity);
        return entity;
    }

    private void onSucceededDeleteLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        showNotification("administration.loanerGroup.rules.details.notification.ruleWasDeleted");
        // The list drops the rule and the changed flag is cleared before tryHide.
        loanerGroupRulesPresenter.removeEntityAndRefresh(entity);
        mapper.clearHasChangedProperty();
        slidingPane.tryHide();
    }

    private void initializeCreateTask() {
        createLoanerGroupRuleTask.onExecuteWith(this::onExecuteCreateLoanerGroupRuleTask);
        createLoanerGroupRuleTask.onSucceeded(this::onSucceededCreateLoanerGroupRuleTask);
        createLoanerGroupRuleTask.onFailed((throwable) -> onFailedTask(throwable, createLoanerGroupRuleTask));
    }

    private LoanerGroupRuleEntity onExecuteCreateLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        return loanerGroupRuleResource.createLoanerGroupRule(user.getAgencyId(), entity);
    }

    private void onSucceededCreateLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        // Later edits must go to the returned instance, so the mapper is rebuilt over it.
        this.entity = entity;
        showNotification("administration.loanerGroup.rules.details.notification.ruleWasCreated");
        view.updateRevisionHistory(entity);
        setupMapper();
        loanerGroupRulesPresenter.addEntityAndRefresh(entity);
        // The rule is now persisted, so the recalculate control that create hid is shown.
        view.recalculateLoanersVisibleProperty().setValue(true);
    }

    private void initializeUpdateTask() {
        updateLoanerGroupRuleTask.onExecuteWith(this::onExecuteUpdateLoanerGroupRuleTask);
        updateLoanerGroupRuleTask.onSucceeded(this::onSucceededUpdateLoanerGroupRuleTask);
        updateLoanerGroupRuleTask.onFailed((throwable) -> onFailedTask(throwable, updateLoanerGroupRuleTask));
    }

    private LoanerGroupRuleEntity onExecuteUpdateLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        return loanerGroupRuleResource.updateLoanerGroupRule(user.getAgencyId(), entity);
    }

    private void onSucceededUpdateLoanerGroupRuleTask(LoanerGroupRuleEntity entity) {
        this.entity = entity;
        showNotification("administration.loanerGroup.rules.details.notification.ruleWasUpdated");
        view.updateRevisionHistory(entity);
        setupMapper();
        loanerGroupRulesPresenter.updateEntityAndRefresh(entity);
    }

    /**
     * Only a LibraryException whose error type is DUPLICATE_ENTITIES gets the dedicated duplicate
     * message. Any other throwable, including other LibraryException types, goes to the task's
     * generic server-error dialog.
     */
    private void onFailedTask(Throwable throwable, BusyTask busyTask) {
        if (throwable instanceof LibraryException && ((LibraryException) throwable).getErrorType() == ErrorType.DUPLICATE_ENTITIES) {
                messageService.showErrorMessage(
                        translate("administration.loanerGroup.rules.details.message.error.duplicate.group.header"),
                        translate("administration.loanerGroup.rules.details.message.error.duplicate.group.message")
                );
        } else {
            busyTask.showUnexpectedServerError(throwable, "task.onfailed.error.caption", "task.onfailed.error.message");
        }
    }

    private void initializeRefreshGroupMembersTask() {
        refreshLoanerGroupMembersTask.onExecuteWith(this::onExecuteRefreshGroupMembersTask);
        refreshLoanerGroupMembersTask.onSucceeded(this::onSucceededRefreshGroupMembersTask);
    }

    private Void onExecuteRefreshGroupMembersTask(LoanerGroupEntity loanerGroup) {
        loanerGroupRuleResource.refreshGroupMembers(user.getAgencyId(), loanerGroup);
        // The task is typed Void, so null is the only value it can return.
        return null;
    }

    private void onSucceededRefreshGroupMembersTask(Void aVoid) {
        messageService.showInformalNotification(translate("administration.loanerGroup.rules.details.notification.patronsRecalculated"));
    }

    private boolean userConfirmDeletion() {
        return askUser("general.question.caption.delete", "administration.loanerGroup.rules.details.message.confirmDelete");
    }

    private void setData(LoanerGroupRulesDTO loanerGroupRulesDTO) {
        municipalities = loanerGroupRulesDTO.getMunicipalityEntities();
        view.setMunicipalities(municipalities);

        // A new rule cannot be deleted yet, so its delete button is disabled.
        view.disableDeleteButton(entity.isNew());
        view.updateRevisionHistory(entity);
    }

    private void setupMapper() {
        // The old mapper's listeners are detached and its changed flag cleared before a new mapper
        // binds the same view properties.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
            mapper.clearHasChangedProperty();
        }
        mapper = new Mapper<>(entity);

        setupMapperBindings();
        slidingPane.setMapper(mapper);

        mapper.setValidator(validator);
        // Save is enabled only when something changed and the validator reports valid. For
        // example, a change that fails validation keeps it disabled. bind replaces the binding
        // made by any earlier call.
        view.saveDisabledProperty().bind(mapper.hasChangedProperty().not().or(validator.isValidProperty().not()));
    }

    private Mapper<LoanerGroupRuleEntity> setupMapperBindings() {
        // The group name is display-only: the setter ignores input, and the getter yields null
        // when the rule has no group.
        mapper.change(view.loanerGroupText(),
                loanerGroup -> {},
                () -> {
                    if (entity.getLoanerGroup() != null) return entity.getLoanerGroup().getName();
                    return null;
                });

        mapper.change(view.loanerType(),
                loanerType -> loanerTypeChange(entity, loanerType),
                entity::getLoanerType);

        mapper.change(view.countries(),
                list -> entity.setCountries(new ArrayList<>(list)),
                () -> entity.getCountries());
        
        mapper.change(view.municipalities(),
                municipalityComboItems -> entity.setMunicipalityIds(convertMunicipalitiesToIds(new ArrayList<>(municipalityComboItems))),
                () -> convertIdsToMunicipalities(entity.getMunicipalityIds()));
        
        mapper.change(view.countryOperator(),
                operator -> entity.setCountryOperator(operator == LoanerGroupRuleOperator.BLANK ? null : operator),
                () -> {
                    if (entity.getCountryOperator() == null) {
                        return LoanerGroupRuleOperator.BLANK;
                    }
                    return entity.getCountryOperator();
                });

        mapper.change(view.municipalityOperator(),
                operator -> entity.setMunicipalityIdOperator(operator == LoanerGroupRuleOperator.BLANK ? null : operator),
                () -> {
                    if (entity.getMunicipalityIdOperator() == null) {
                        return LoanerGroupRuleOperator.BLANK;
                    }
                    return entity.getMunicipalityIdOperator();
                });

        mapper.change(view.blockedReasons(),
                blockedReasonsComboItems -> entity.setBlockedReasons(convertLocalizedDataToBlockedReasonKeys(new ArrayList<>(blockedReasonsComboItems))),
                () -> convertBlockedReasonsToLocalizedData(entity.getBlockedReasons(), view.allBlockedReasons()));
        
        mapper.change(view.blockedState(), entity::setBlockedState, entity::getBlockedState);

        mapper.change(view.ageFrom(), entity::setMinimumAge, entity::getMinimumAge);
        mapper.change(view.ageTo(), entity::setMaximumAge, entity::getMaximumAge);
        mapper.change(view.description(), entity::setDescription, entity::getDescription);

        // Recalculation is disabled while the form has unsaved changes.
        view.recalculateLoanersDisabledProperty().bind(mapper.hasChangedProperty());

        return mapper;
    }
   
    /**
     * Output follows the order of the combo items, not the stored order. With items keyed a, b, c
     * and stored keys [c, a], the result is [item a, item c]. A null item list yields an empty
     * list, and items that are null or have a null key are skipped.
     */
    private List<LocalizedData> convertBlockedReasonsToLocalizedData(List<String> blockedReasons, ObservableList<LocalizedData> blockedReasonsComboItems) {
        if (blockedReasonsComboItems == null) {
            return Collections.emptyList();
        } else {
            return blockedReasonsComboItems.stream().filter(item -> {
                if (item == null || item.getKey() == null) {
                    return false;
                } else {
                    return blockedReasons.contains(item.getKey());
                }
            }).collect(Collectors.toList());
        }
    }
    
    private List<String> convertLocalizedDataToBlockedReasonKeys(ArrayList<LocalizedData> blockedReasonsComboItems) {
        return blockedReasonsComboItems.stream()
                .map(LocalizedData::getKey)
                .collect(Collectors.toList());
    }

    /**
     * Any type change clears both age fields, then validates the entity so the error handlers
     * reflect the new type.
     */
    private void loanerTypeChange(LoanerGroupRuleEntity entity, LoanerType loanerType) {
        entity.setLoanerType(loanerType);
        view.ageFrom().setValue(null);
        view.ageTo().setValue(null);
        validator.validate(entity);
    }

    /**
     * Output follows the order of the ids. For ids [5, 3] the result is [municipality 5,
     * municipality 3]. An id not in the cached municipalities is dropped, and a repeated id is
     * added once per occurrence.
     */
    private List<MunicipalityEntity> convertIdsToMunicipalities(List<Long> ids) {
        List<MunicipalityEntity> result = new ArrayList<>();
        for (Long id : ids) {
            for (MunicipalityEntity municipality : municipalities) {
                if (municipality.getId().equals(id)) {
                    result.add(municipality);
                }
            }
        }
        return result;
    }

    private List<Long> convertMunicipalitiesToIds(List<MunicipalityEntity> municipalityEntities) {
        List<Long> result = new ArrayList<>();
        for (MunicipalityEntity municipalityEntity : municipalityEntities) {
            result.add(municipalityEntity.getId());
        }
        return result;
    }
    
    private LoanerGroupRuleEntity createNewEntityWithDefaultValues() {
        // A new rule defaults to a PERSON type, the DK country with the EQUALS operator, and the
        // user's agency.
        LoanerGroupRuleEntity loanerGroupRuleEntity = new LoanerGroupRuleEntity();
        loanerGroupRuleEntity.setLoanerType(LoanerType.PERSON);
        loanerGroupRuleEntity.addCountry(DK);
        loanerGroupRuleEntity.setCountryOperator(LoanerGroupRuleOperator.EQUALS);
        loanerGroupRuleEntity.setAgencyId(user.getAgencyId());
        return loanerGroupRuleEntity;
    }

    private void showSlidingPane() {
        // An already visible pane is not reshown. It still picks up the new mapper, because
        // setupMapper passes it to slidingPane.setMapper.
        if (slidingPane.isVisible()) return;
        slidingPane.show(view, mapper, this::onCloseSlidingPane);
    }

    private void initializeValidator() {
        view.addErrorHandlers(validator);
    }

    private void showNotification(String resourceKey) {
        messageService.showInformalNotification(translate(resourceKey));
    }

    private boolean askUser(String titleResourceKey, String messageResourceKey) {
        return messageService.ask(translate(titleResourceKey), translate(messageResourceKey));
    }

    private void onCloseSlidingPane() {
        // Closing the pane undoes the hiding done by create.
        view.recalculateLoanersVisibleProperty().setValue(true);
    }

    /**
     * Contract the presenter needs from its view: observable properties and lists that the mapper
     * binds, plus callbacks for municipalities, delete-button state, revision history and error
     * handlers.
     */
    public static interface View extends FbsComponent<NoTabsFlyInTemplate> {

        void setMunicipalities(List<MunicipalityEntity> municipalities);

        void disableDeleteButton(boolean disable);

        void updateRevisionHistory(AbstractEntity entity);

        void addErrorHandlers(ValidationBinder<LoanerGroupRuleEntity> validator);

        BooleanProperty saveDisabledProperty();

        StringProperty loanerGroupText();

        ObjectProperty<LoanerType> loanerType();

        ObservableList<Country> countries();

        ObservableList<MunicipalityEntity> municipalities();
        
        ObservableList<LocalizedData> blockedReasons();
        ObservableList<LocalizedData> allBlockedReasons();

        ObjectProperty<LoanerGroupRuleOperator> countryOperator();

        ObjectProperty<LoanerGroupRuleOperator> municipalityOperator();

        ObjectProperty<BlockedState> blockedState();

        ObjectProperty<Integer> ageTo();

        ObjectProperty<Integer> ageFrom();

        StringProperty description();

        BooleanProperty recalculateLoanersVisibleProperty();

        BooleanProperty recalculateLoanersDisabledProperty();
    }
}
