/*
 * Drives the loaner status panel: it creates a blank loaner of a chosen type, shows existing
 * loaners, and saves, updates or deletes them through asynchronous BusyTasks, then routes each
 * task's result back to the View. initialize must run first, because it stores the View and
 * registers every task callback. A create or update passes through up to three gates in order:
 * parsing the birth date from the national id, checking for a missing guardian on an underage
 * loaner, and resolving the homebound delivery responsible by name. Only then does save run the
 * create or update task. The current loaner, the pending operation, the consent captured before
 * saving, the route id and the creation-error flag are fields shared between the step that starts
 * a task and the callback that finishes it.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.HomeboundDeliveryResponsibleNameInfoProvider;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.details.LoanerIdentifierView;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.guardian.GuardianController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.DeleteLoanerTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.ResolveHomeboundDeliveryResponsibleTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.SaveLoanerTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks.UpdateLoanerTask;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.api.LoanerAuthenticateResource;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.api.NationalRegistrySynchronizationResource;
import com.lorrovik.dl.loaner.domain.ConsentChangeDTO;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loaner.domain.LoanerEntityUpdateDTO;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.api.LoanerConfigurationKeys;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.domain.CompanyLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.Country;
import com.lorrovik.dl.loanerregistry.domain.GroupLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerConsentType;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierType;
import com.lorrovik.dl.loanerregistry.domain.LoanerType;
import com.lorrovik.dl.loanerregistry.domain.NationalIdentificationNumberType;
import com.lorrovik.dl.loanerregistry.domain.PersonLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyIdentifier;
import com.lorrovik.dl.loanerregistry.domain.companyidentifier.CompanyNationalityIdentifier;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryResponsibleInfoDTO;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonIdentifier;
import com.lorrovik.dl.loanerregistry.domain.personidentifier.PersonLoanerIdentifierType;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.rest.RestValidatorDetails;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.time.LocalDate;
import java.time.Period;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * The injected BusyTasks, resources and the stored View are shared by every call, because the
 * presenter is a singleton. Its callbacks only make sense for the single loaner currently held in
 * the loaner field.
 */
@Singleton
public class LSTPresenter implements Presenter<LSTPresenter.View> {

    /**
     * The View renders one details pane per loaner type and exposes the edit state the presenter
     * reads back when saving. That state includes the selected route id, the typed responsible
     * name and whether that name was edited, create mode, and the guardian dirty flag.
     */
    public interface View {
        LoanerType getSelectedEntityType();

        void selectEntityType(int entityTypeIndex);

        void activatePersonDetailsPane(PersonLoanerEntity personLoaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities);

        void activateLibraryDetailsPane(LibraryLoanerEntity libraryLoaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities);

        void activateGroupDetailsPane(GroupLoanerEntity groupLoaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities);

        void activateCompanyDetailsPane(CompanyLoanerEntity companyLoaner, Long homeboundDeliveryRouteId, Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities);

        LSTPresenter getPresenter();

        ValidationBinder<? extends LoanerEntity> getValidator();

        Mapper<? extends LoanerEntity> getMapper();

        void setEditMode();

        void setCreateMode();

        void setSelectMode();

        void hideSlidingPane();

        void reloadAfterDeletion();

        void updateParent(LoanerEntity loanerEntity);

        void reloadParent();

        BooleanProperty getGuardianDirtyProperty();

        void updateGuardianButtonText(PersonLoanerEntity personLoanerEntity);

        void updateGuardianVisibilityProperty(PersonLoanerEntity personLoanerEntity);

        Long getSelectedHomeboundDeliveryRouteId();

        String getHomeboundDeliveryResponsibleName();

        boolean isHomeboundDeliveryResponsibleEdited();

        void setIsLockedOutIconVisibleProperty(boolean value);

        void resetLockedOutIdentifiers();

        LoanerIdentifierView getLoanerIdentifierView();

        void disableSaveButton();

        void enableSavedButton();
        boolean isCreateMode();

        void setCreateMode(boolean createMode);

        void updatePersonLoanerBirthDate(LocalDate birthDate);
    }

    /**
     * Records whether the current save must run saveLoanerTask or updateLoanerTask once the
     * asynchronous responsible lookup returns.
     */
    enum Operation {
        CREATE, UPDATE
    }
    
    /**
     * createLoaner puts this number on the loaner-number identifier it adds to a new loaner. The
     * same string is compared with equals to detect whether that identifier is already present.
     */
    public static final String TEMP_LOANER_NUMBER = "C001";

    @Inject
    protected MessageService messageService;

    @Inject
    DeleteLoanerTask deleteLoanerTask;

    @Inject
    private User user;

    @Inject
    SaveLoanerTask saveLoanerTask;

    @Inject
    UpdateLoanerTask updateLoanerTask;

    @Inject
    ResolveHomeboundDeliveryResponsibleTask resolveResponsibleTask;

    @Inject
    @Login
    HomeboundDeliveryResponsibleNameInfoProvider responsibleNameInfoProvider;

    /**
     * Takes a national identification number and yields the birth date parsed from it on the
     * server. A null result leaves the view's birth date unchanged.
     */
    @Inject
    BusyTask<LocalDate, String> parseBirthDateTask;

    @Inject
    LoanerRegistryResource loanerRegistryResource;

    @Inject
    LoanerResource loanerResource;

    @Inject
    GuardianController guardianController;

    @Inject
    private UnsavedChangesModel unsavedChangedProperty;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    LoanerAuthenticateResource loanerAuthenticateResource;

    /**
     * Takes the identifiers to unlock and yields nothing. The work is done in
     * onUnlockLoanerIdentifiersTaskExecutedWith and the view is reset in
     * onUnlockLoanerIdentifiersTaskSucceeded.
     */
    @Inject
    BusyTask<Void, List<LoanerIdentifierEntity>> unlockLoanerIdentifierTask;
    @Inject
    private NationalRegistrySynchronizationResource nationalRegistrySynchronizationResource;

    private LoanerEntity loaner;

    /**
     * The national-registry sync consent as stored before this save. createLoaner sets it to
     * FALSE, onSaveUpdate reads it from the server copy, and
     * handleNationalRegistrySynchronizationConsent compares it with the saved result after an
     * update.
     */
    private Boolean consentBeforeSave;

    /**
     * Set by resolveResponsibleThenSave before any task starts. The resolve-responsible callback
     * reads it when the lookup finishes, so it picks the operation of the latest save request.
     */
    private Operation pendingOperation;

    /**
     * Route id handed to the details pane. displayLoanerStatus takes it from the server status,
     * onSelectType clears it for new loaners, and a successful update copies it from the view's
     * current selection.
     */
    private Long homeboundDeliveryRouteId;

    /**
     * Set only when a create fails because the identifier number already exists while the view is
     * in create mode. On the retry createLoaner then skips adding the temporary loaner-number
     * identifier, and onSelectType clears the flag.
     */
    private boolean creationError;

    /**
     * Receives the new loaner's id after a successful create. It must be set through
     * setShowLoanerStatusInSlidingPaneCallback before any create completes.
     */
    private Consumer<Long> showLoanerStatusInSlidingPaneCallback;

    /**
     * Login attempts that locked identifiers out, taken from the last displayed LoanerStatus. They
     * are passed unchanged to every details pane until another status is displayed.
     */
    private Collection<LoanerIdentifierLoginAttemptEntity> lockedOutAttemptEntities;

    private View view;

    @Override
    public void initialize(View view) {
        // The view must be stored before the calls below, because several callbacks and
        // setSelectMode rely on it.
        this.view = view;
        view.setSelectMode();
        // Preselects the first entity type in the type chooser.
        view.selectEntityType(0);
        // Each BusyTask gets its work function and result handlers here. Running a task before
        // initialize would therefore have no handlers attached.
        unlockLoanerIdentifierTask.onExecuteWith((List<LoanerIdentifierEntity> loanerIdentifierEntity) -> onUnlockLoanerIdentifiersTaskExecutedWith(loanerIdentifierEntity));
        unlockLoanerIdentifierTask.onSucceeded((Void unlock) -> onUnlockLoanerIdentifiersTaskSucceeded(unlock));
        parseBirthDateTask.onExecuteWith((String personId) -> parseBirthDateTaskExecuteWith(personId));
        parseBirthDateTask.onSucceeded((LocalDate dateOfBirth) -> parseBirthDateTaskSucceeded(dateOfBirth));
        updateLoanerTask.onSucceeded(this::onUpdateLoanerTaskSucceeded);
        updateLoanerTask.onFailed((Throwable t) -> saveFailureHandler(t,updateLoanerTask));
        saveLoanerTask.onSucceeded(this::onCreateLoanerTaskSucceeded);
        saveLoanerTask.onFailed((Throwable t) -> saveFailureHandler(t, saveLoanerTask));
        // The lambda reads pendingOperation when the lookup succeeds, not when it is registered,
        // so it saves with whatever operation resolveResponsibleThenSave last recorded.
        resolveResponsibleTask.onSucceeded((HomeboundDeliveryResponsibleInfoDTO responsible) -> onResolveResponsibleSucceeded(responsible, pendingOperation));
        resolveResponsibleTask.onFailed((Throwable t) -> saveFailureHandler(t, resolveResponsibleTask));
        deleteLoanerTask.onSucceeded(this::deleteLoanerTaskSucceeded);
        deleteLoanerTask.onFailed(this::deleteFailureHandler);
    }

    /**
     * Maps a failed create, update or responsible lookup to a message. Known LibraryException
     * types get a translated caption and text. Validation exceptions get one line per recognised
     * field path. Anything else, including LibraryException types not listed in the switch, falls
     * through to the task's generic server-error dialog.
     */
    private void saveFailureHandler(Throwable t, BusyTask busyTask) {
        if (t instanceof LibraryException) {
            LibraryException libraryException = (LibraryException) t;
            switch (libraryException.getErrorType()) {
                case ENTITY_NOT_FOUND:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.ENTITY_NOT_FOUND.caption"), Translations.translate("desk.loaner.error.message.ENTITY_NOT_FOUND"));
                    return;
                case LOANER_NUMBER_EXISTS:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.LOANER_NUMBER_EXISTS.caption"), Translations.translate("desk.loaner.error.message.LOANER_NUMBER_EXISTS"));
                    return;
                case LOANER_IDENTIFIER_NUMBER_EXISTS:
                    // Only this case marks a creation error, so that the retried create does not
                    // add a second temporary loaner-number identifier.
                    createFailed();
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.LOANER_IDENTIFIER_NUMBER_EXISTS.caption"), Translations.translate("desk.loaner.error.message.LOANER_IDENTIFIER_NUMBER_EXISTS"));
                    return;
                case CPR_NUMBER_EXISTS:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.CPR_NUMBER_EXISTS.caption"), Translations.translate("desk.loaner.error.message.CPR_NUMBER_EXISTS"));
                    return;
                case LIBRARY_ID_EXISTS:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.LIBRARY_ID_EXISTS.caption"), Translations.translate("desk.loaner.error.message.LIBRARY_ID_EXISTS"));
                    return;
                case EAN_NUMBER_EXISTS:
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.EAN_NUMBER_EXISTS.caption"), Translations.translate("desk.loaner.error.message.EAN_NUMBER_EXISTS"));
                    return;
                case LOANER_IDENTIFIER_TYPE_EXISTS:
                    // The identifier type is the text between the first square brackets of the
                    // exception message. For example, a message containing "[X]" gives the
                    // translation key "LoanerIdentifierType.X", and that translation fills the %s
                    // of the user-id message.
                    String type = Translations.translate("LoanerIdentifierType." + StringUtils.substringBetween(libraryException.getMessage(), "[", "]"));
                    messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.LOANER_USERID.caption"), String.format(Translations.translate("desk.loaner.error.message.LOANER_USERID"), type));
                    return;
            }
        } else if (t instanceof RestFBSValidationException) {
            // Builds one message line per validation detail. A newline separates it from any
            // earlier text.
            StringBuilder sb = new StringBuilder();
            List<RestValidatorDetails> details = ((RestFBSValidationException) t).getDetails();
            for (RestValidatorDetails vd : details) {
                if (sb.length() != 0) {
                    sb.append('\n');
                }
                // Path matching is by substring, so any path that contains these fragments counts.
                // Details on paths that match none of the three branches add no text.
                if (vd.getPath().indexOf("arg1.telephoneNumbers[].number") != -1) {
                    sb.append(Translations.translate("desk.loaner.error.message.TELEPHONENUMBERS"));
                } else if (vd.getPath().indexOf("arg1.emailAddresses[].address") != -1) {
                    sb.append(Translations.translate("desk.loaner.error.message.EMAIL"));
                } else if (vd.getPath().indexOf("arg1.loanerEntity.companyIdentifier") != -1) {
                    sb.append(vd.getMessage());
                }
            }
            messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.VALIDATION.caption"), sb.toString());
            return;
        }
        // Reached for non-library, non-validation errors and for library error types the switch
        // does not handle.
        busyTask.showUnexpectedServerError(t,Translations.translate("default.error.caption"),Translations.translate("default.error"));
    }

    /**
     * Sets the flag only in create mode. A duplicate-identifier error during an update clears it
     * instead.
     */
    private void createFailed() {
        if(view.isCreateMode()){
            creationError = true;
        }else{
            creationError = false;}
    }

    private void assertViolationOnField(List<RestValidatorDetails> details, String violation, String field) {
        for (RestValidatorDetails detail : details) {
            if (detail.getMessage().contains(violation) && detail.getPath().equals(field)) {
                return;
            }
        }
    }

    /**
     * The order matters. Consent is reported using the saved loaner together with
     * consentBeforeSave, and the route id is taken from the view before the pane is rebuilt by
     * doDisplayLoaner. The parent list is updated with the saved entity as well.
     */
    private void onUpdateLoanerTaskSucceeded(LoanerEntity loaner) {
        handleNationalRegistrySynchronizationConsent(loaner);
        homeboundDeliveryRouteId = getHomeboundDeliveryRouteId();
        this.loaner = loaner;
        view.updateParent(loaner);
        doDisplayLoaner();
    }

    /**
     * A created loaner is not redisplayed here. Its id goes to the callback, which is expected to
     * load and show its status.
     */
    public void onCreateLoanerTaskSucceeded(LoanerEntity loaner) {
        showLoanerStatusInSlidingPaneCallback.accept(loaner.getId());
    }

    /**
     * Route id and locked-out attempts must be stored before displayLoaner, because
     * doDisplayLoaner passes them to the pane it activates.
     */
    public void displayLoanerStatus(LoanerStatus loanerStatus) {
        homeboundDeliveryRouteId = loanerStatus.getHomeboundDeliveryRouteEntityId();
        lockedOutAttemptEntities = loanerStatus.getLoginAttemptEntities();
        displayLoaner(loanerStatus.getLoaner());
    }

    /**
     * Switches the view to editing an existing loaner. The route id and locked-out attempts from
     * the previous displayLoanerStatus stay in effect.
     */
    public void displayLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
        view.setEditMode();
        view.setCreateMode(false);
        doDisplayLoaner();
    }

    public void displaySelect() {
        view.setSelectMode();
    }

    /**
     * Starts a new loaner of the chosen type with the user's agency. Company and library loaners
     * first get their company nationality identifier type from configuration. The creation flag
     * and route id are reset so that nothing from a previous loaner carries over.
     */
    public void onSelectType(LoanerType selectedEntityType) {
        loaner = selectedEntityType.newInstance();
        if (selectedEntityType.getClassType().equals(CompanyLoanerEntity.class)) {
            setCompanyNationalityIdentifierType(((CompanyLoanerEntity) loaner).getCompanyIdentifier());
        }
        if (selectedEntityType.getClassType().equals(LibraryLoanerEntity.class)) {
            setCompanyNationalityIdentifierType(((LibraryLoanerEntity) loaner).getLibraryCompanyIdentifier());
        }
        loaner.setAgencyId(user.getAgencyId());
        view.setCreateMode();
        creationError = false;
        homeboundDeliveryRouteId = null;
        doDisplayLoaner();
    }

    /**
     * The configured national identification number type is mapped by enum constant name. valueOf
     * throws IllegalArgumentException if CompanyNationalityIdentifier has no constant with that
     * name.
     */
    public void setCompanyNationalityIdentifierType(CompanyIdentifier loaner) {
        NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
        loaner.setCompanyNationalityIdentifierType(CompanyNationalityIdentifier.valueOf(nationalIdentificationNumberType.name()));
    }

    public void onCancelCreate() {
        view.hideSlidingPane();
    }

    /**
     * Clears the shared unsaved-changes flag. The guardian dirty flag is cleared only when the
     * view provides one.
     */
    public void cancelChanges() {
        unsavedChangedProperty.getUnsavedChangedProperty().set(false);
        if (view.getGuardianDirtyProperty() != null) {
            view.getGuardianDirtyProperty().set(false);
        }
    }

    public void onCancelEdit() {
        view.hideSlidingPane();
    }

    
    public LoanerEntity getLoaner() {
        return loaner;
    }

    /**
     * Reloads the loaner from the server when a tab is entered, so the pane shows server state.
     * Nothing happens for an absent loaner, an unsaved loaner without id, or create mode.
     */
    public void setOnNavigateToTab() {
        if ((loaner != null) && (loaner.getId() != null) && !view.isCreateMode()) {
            loaner = loanerRegistryResource.fetchLoanerByLoanerId(user.getAgencyId(), loaner.getId());
            doDisplayLoaner();
        }
    }
    
    protected LocalDate parseBirthDateTaskExecuteWith(String nationalIdentificationNumber) {
        return loanerResource.parseBirthDateFromNationalIdentificationNumber(user.getAgencyId(), nationalIdentificationNumber);
    }

    /**
     * A null birth date is ignored. The guardian check still runs with the date the loaner already
     * has, and it uses mandatory mode, so a missing guardian blocks the create with an error.
     */
    protected void parseBirthDateTaskSucceeded(LocalDate dateOfBirth) {      
        if (dateOfBirth != null) {
            view.updatePersonLoanerBirthDate(dateOfBirth);
        }
        if (!underageLoanerNeedsFinancialResponsible(true)) {
            createLoaner();
        }
    }

    /**
     * Non-person loaners go straight to createLoaner. Person loaners take one of two paths: the
     * asynchronous birth-date parse, which continues in parseBirthDateTaskSucceeded, or the
     * guardian check followed by createLoaner.
     */
    public void onSaveCreate() {
        if (!loaner.isPersonLoaner()) {
            createLoaner();
        } else {
            PersonLoanerEntity personLoaner = (PersonLoanerEntity) loaner;
            String personId = personLoaner.getPersonId();
            // The parse runs only when a national id exists and no birth date has been entered,
            // because the age check needs the date.
            if (personId != null && personLoaner.getDateOfBirth() == null) {
                parseBirthDateTask.runWith(personId);
            } else {
                if (!underageLoanerNeedsFinancialResponsible(true)) {
                    createLoaner();
                }
            }
        }
    }

    /**
     * Adds a temporary loaner-number identifier unless the previous create failed on a duplicate
     * identifier or the identifier is already present. It then continues with the shared
     * responsible-resolution step.
     */
    private void createLoaner() {
        LoanerIdentifierEntity loanerIdentifierEntity = new LoanerIdentifierEntity();
        loanerIdentifierEntity.setNumber(TEMP_LOANER_NUMBER);
        loanerIdentifierEntity.setIdentifierType(LoanerIdentifierType.LOANER_NUMBER_TYPE);
        
        // A retry after a failed create would otherwise add a second identifier with the same
        // number.
        boolean alreadyHasIdentifier = loaner.getLoanerIdentifiers().stream().anyMatch(li -> li.getNumber().equals(TEMP_LOANER_NUMBER));
        if (!creationError && !alreadyHasIdentifier) {
            loaner.addLoanerIdentifier(loanerIdentifierEntity);
        }
        
        // A new loaner has no stored consent to compare with.
        consentBeforeSave = Boolean.FALSE;
        resolveResponsibleThenSave(Operation.CREATE);
    }

    /**
     * For updates the guardian check is not mandatory. The user may confirm saving anyway, and
     * only declining stops here.
     */
    public void onSaveUpdate() {
        if (underageLoanerNeedsFinancialResponsible(false)) {
            return;
        }
        // Fetches the stored loaner synchronously to learn the consent as it was before this save.
        LoanerEntity existingLoaner = loanerRegistryResource.fetchLoanerByLoanerId(user.getAgencyId(), loaner.getId());
        // True only when the stored loaner is a person and has the sync consent. Other loaner
        // types always record false.
        consentBeforeSave = existingLoaner.getLoanerType() == LoanerType.PERSON && existingLoaner.getLoanerConsent(LoanerConsentType.SYNC_WITH_NATIONAL_REGISTRY);
        resolveResponsibleThenSave(Operation.UPDATE);
    }

    /**
     * Records the operation, then chooses how to set the responsible. An unedited name saves at
     * once, a blank edited name clears the responsible id and saves, and any other name is looked
     * up asynchronously before saving.
     */
    private void resolveResponsibleThenSave(Operation operation) {
        pendingOperation = operation;
        if (!view.isHomeboundDeliveryResponsibleEdited()) {
            save(operation);
            return;
        }
        String responsibleName = view.getHomeboundDeliveryResponsibleName();
        if (StringUtils.isBlank(responsibleName)) {
            // Eksplicit tømning af ansvarlig
            loaner.getHomeboundDeliveryInfo().setHomeboundDeliveryResponsibleId(null);
            save(operation);
            return;
        }
        // Saving continues in onResolveResponsibleSucceeded. A failure goes to saveFailureHandler
        // and nothing is saved.
        resolveResponsibleTask.runWith(responsibleName);
    }

    /**
     * A null result sets the responsible id to null. A found responsible has its name remembered
     * by id in the name provider before its id is stored on the loaner.
     */
    void onResolveResponsibleSucceeded(HomeboundDeliveryResponsibleInfoDTO responsible, Operation operation) {
        if (responsible != null) {
            responsibleNameInfoProvider.rememberResolvedName(responsible.getId(), responsible.getName());
        }
        loaner.getHomeboundDeliveryInfo().setHomeboundDeliveryResponsibleId(responsible == null ? null : responsible.getId());
        save(operation);
    }

    /**
     * The DTO pairs the loaner with the route id currently selected in the view, read at save time
     * rather than from the homeboundDeliveryRouteId field.
     */
    private void save(Operation operation) {
        LoanerEntityUpdateDTO loanerEntityUpdateDTO = new LoanerEntityUpdateDTO(loaner, getHomeboundDeliveryRouteId());
        if (operation == Operation.CREATE) {
            saveLoanerTask.runWith(loanerEntityUpdateDTO);
        } else {
            updateLoanerTask.runWith(loanerEntityUpdateDTO);
        }
    }

    /**
     * Kontrollerer om en umyndig låner mangler en økonomisk ansvarlig.
     * @param mandatory true: vis fejl og afbryd; false: spørg brugeren om der skal gemmes alligevel
     * @return true hvis gemningen skal afbrydes
     */
    private boolean underageLoanerNeedsFinancialResponsible(boolean mandatory) {
        // The check applies only when the loaner is an underage person, guardians are mandatory by
        // configuration, and no active guardian is set.
        if (isPersonLoanerUnderageAndGuardianShouldBeMandatory()) {
            PersonLoanerEntity personLoaner = (PersonLoanerEntity) loaner;
            if (personLoaner.getActiveGuardian() == null) {
                if (mandatory) {
                    messageService.showErrorMessage(
                            Translations.translate("desk.loaner.underage.needs.guardian.error.title"),
                            Translations.translate("desk.loaner.underage.needs.guardian.error.message"));
                    return true;
                }
                // When the user confirms saving anyway, ask returns true and the method returns
                // false, so the caller continues.
                return !messageService.ask(Translations.translate("desk.loaner.underage.needs.guardian.warning.title"),
                        Translations.translate("desk.loaner.underage.needs.guardian.warning.message"));
            }
        }
        return false;
    }

    /**
     * Age is in completed years between birth date and the current date. For example, a loaner one
     * day before their 18th birthday counts as 17, and with a threshold of 18 is underage. A
     * missing birth date is never treated as underage.
     */
    private boolean isPersonLoanerUnderageAndGuardianShouldBeMandatory() {
        if (!loaner.isPersonLoaner()) {
            return false;
        }
        PersonLoanerEntity personLoaner = (PersonLoanerEntity) loaner;
        if (personLoaner.getDateOfBirth() == null) {
            return false;
        }
        int loanerAge = Period.between(personLoaner.getDateOfBirth(), CiceroDateTime.now().toLocalDate()).getYears();
        boolean loanerIsUnderage = loanerAge < configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood);
        return loanerIsUnderage && configurationFacade.getValue(ConfigurationConstants.underageLoanerMandatoryFinancialResponsible);
    }

    /**
     * Sends the loaner together with the consent before and after the save, so the
     * national-registry resource can act on a change. It runs only after a successful update, when
     * consentBeforeSave was set by onSaveUpdate.
     */
    private void handleNationalRegistrySynchronizationConsent(LoanerEntity loaner) {
        boolean consentToSyncWithNR = loaner.getLoanerConsent(LoanerConsentType.SYNC_WITH_NATIONAL_REGISTRY);
        nationalRegistrySynchronizationResource.handleConsentChange(loaner.getAgencyId(), new ConsentChangeDTO(loaner, consentBeforeSave, consentToSyncWithNR));
    }

    private Long getHomeboundDeliveryRouteId() {
        return view.getSelectedHomeboundDeliveryRouteId();
    }

    public void onEdit() {
        view.setEditMode();
    }

    /**
     * Valid only for person loaners, since the loaner is cast without a check. After the guardian
     * dialog the button text and visibility are refreshed. A dirty guardian also marks the whole
     * panel as having unsaved changes, and a clean one leaves that flag as it was.
     */
    public void onModifyGuardian() {
        PersonLoanerEntity personLoaner = (PersonLoanerEntity) loaner;
        guardianController.show(personLoaner, view.getGuardianDirtyProperty());
        view.updateGuardianButtonText(personLoaner);
        view.updateGuardianVisibilityProperty(personLoaner);
        if (view.getGuardianDirtyProperty().getValue()) {
            unsavedChangedProperty.getUnsavedChangedProperty().set(true);
        }
    }

    /**
     * Picks the details pane from the loaner's runtime class and fills type-specific defaults
     * first. An unknown class throws IllegalStateException, and each pane receives the current
     * route id and locked-out attempts.
     */
    private void doDisplayLoaner() {
        LoanerType selectedEntityType = LoanerType.find(loaner.getClass());

        if (selectedEntityType == null) {
            throw new IllegalStateException(selectedEntityType + " not defined");
        }

        switch (selectedEntityType) {
            case PERSON:
                PersonLoanerEntity personLoaner = (PersonLoanerEntity) loaner;
                populatePersonLoanerDefaults(personLoaner);
                view.activatePersonDetailsPane(personLoaner, homeboundDeliveryRouteId, lockedOutAttemptEntities);
                break;
            case LIBRARY:
                LibraryLoanerEntity libraryLoaner = (LibraryLoanerEntity) loaner;
                populateLibraryLoanerDefaults(libraryLoaner);
                view.activateLibraryDetailsPane(libraryLoaner, homeboundDeliveryRouteId, lockedOutAttemptEntities);
                break;
            case COMPANY:
                CompanyLoanerEntity companyLoaner = (CompanyLoanerEntity) loaner;
                populateCompanyLoanerDefaults(companyLoaner);
                view.activateCompanyDetailsPane(companyLoaner, homeboundDeliveryRouteId, lockedOutAttemptEntities);
                break;
            case GROUP:
                GroupLoanerEntity groupLoaner = (GroupLoanerEntity) loaner;
                populateGroupLoanerDefaults(groupLoaner);
                view.activateGroupDetailsPane(groupLoaner, homeboundDeliveryRouteId, lockedOutAttemptEntities);
                break;
        }
    }

    /**
     * The configured code is upper-cased before the lookup, so a value such as "xx" resolves to
     * constant XX. A code with no matching constant throws IllegalArgumentException.
     */
    private Country defaultLoanerCountry() {
        String country = configurationFacade.getValue(ConfigurationConstants.defaultLoanerCountryCode);
        return Country.valueOf(country.toUpperCase());
    }

    /**
     * New person loaners get the default country. Any person loaner that has no identifier, or an
     * identifier without a type, gets the configured national identification type, with a null
     * identifier value when none exists.
     */
    private void populatePersonLoanerDefaults(PersonLoanerEntity personLoanerEntity) {
        if (personLoanerEntity.isNew()) {
            personLoanerEntity.setAddressCountry(defaultLoanerCountry());
        }
        if (personLoanerEntity.getPersonIdentifier() == null) {
            NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
            personLoanerEntity.setPersonIdentifier(new PersonIdentifier(
                    PersonLoanerIdentifierType.valueOf(nationalIdentificationNumberType.name()),
                    null));
        } else if (personLoanerEntity.getPersonIdentifier().getPersonLoanerIdentifierType() == null) {
            NationalIdentificationNumberType nationalIdentificationNumberType = configurationFacade.getValue(LoanerConfigurationKeys.nationalIdentificationNumberType);
            personLoanerEntity.getPersonIdentifier().setPersonLoanerIdentifierType(PersonLoanerIdentifierType.valueOf(nationalIdentificationNumberType.name()));
        }
    }

    /**
     * Only new loaners get the default country, so a stored country is never overwritten. The
     * company and group variants below follow the same rule.
     */
    private void populateLibraryLoanerDefaults(LibraryLoanerEntity libraryLoanerEntity) {
        if (libraryLoanerEntity.isNew()) {
            libraryLoanerEntity.setAddressCountry(defaultLoanerCountry());
        }
    }

    private void populateCompanyLoanerDefaults(CompanyLoanerEntity companyLoanerEntity) {
        if (companyLoanerEntity.isNew()) {
            companyLoanerEntity.setAddressCountry(defaultLoanerCountry());
        }
    }

    private void populateGroupLoanerDefaults(GroupLoanerEntity groupLoanerEntity) {
        if (groupLoanerEntity.isNew()) {
            groupLoanerEntity.setAddressCountry(defaultLoanerCountry());
        }
    }

    /**
     * The result arrives in deleteLoanerTaskSucceeded, and failures go to deleteFailureHandler.
     */
    public void onDeleteUpdate() {
        deleteLoanerTask.runWith(loaner);
    }

    private void deleteFailureHandler(Throwable t) {
        deleteLoanerTask.showUnexpectedServerError(t,Translations.translate("default.error.caption"),Translations.translate("default.error"));
    }

    /**
     * The map holds the loaners that could not be deleted, with their reasons. An empty map means
     * the deletion succeeded and the view reloads. Otherwise the reasons for the current loaner
     * are appended, one translated line each, under a common heading.
     */
    public void deleteLoanerTaskSucceeded(Map<Long, Set<DeleteLoanerError>> nonDeletedLoaners) {
        if (!nonDeletedLoaners.isEmpty()) {
            Set<DeleteLoanerError> deleteLoanerErrors = nonDeletedLoaners.get(loaner.getId());
            String errorMessage = Translations.translate("desk.loaner.error.message.LOANER_CANNOT_BE_DELETED_BECAUSE");
            for (DeleteLoanerError error : deleteLoanerErrors) {
                errorMessage += " \n" + Translations.translate("desk.loaner.error.message.LOANER_DELETE_" + error);
            }
            messageService.showErrorMessage(Translations.translate("desk.loaner.error.message.LOANER_CANNOT_BE_DELETED"), errorMessage);
        } else {
            view.reloadAfterDeletion();
        }
    }

    public void setShowLoanerStatusInSlidingPaneCallback(Consumer<Long> showLoanerStatusInSlidingPaneCallback) {
        this.showLoanerStatusInSlidingPaneCallback = showLoanerStatusInSlidingPaneCallback;
    }
    

    /**
     * Only identifiers that already have an id are sent for unlocking, and the server call is
     * skipped when none are left. The method returns null because the task's result type is Void.
     */
    private Void onUnlockLoanerIdentifiersTaskExecutedWith(List<LoanerIdentifierEntity> loanerIdentifierEntities) {
        Set<LoanerIdentifierEntity> persistedIdentifiers = loanerIdentifierEntities.stream()
                .filter(li -> li.getId() != null)
                .collect(Collectors.toSet());
        if (!persistedIdentifiers.isEmpty()) {
            loanerAuthenticateResource.unlockIdentifiers(user.getAgencyId(), persistedIdentifiers);
        }
        return null;
    }
    
    /**
     * Runs even when no identifier was sent to the server, so the view's locked-out icon and marks
     * are cleared in every successful case.
     */
    private void onUnlockLoanerIdentifiersTaskSucceeded(Void result) {
        view.setIsLockedOutIconVisibleProperty(false);
        view.getLoanerIdentifierView().unlockAllIdentifiers();
        view.resetLockedOutIdentifiers();
    }
    
    /**
     * Runs the unlock asynchronously. The view is updated in
     * onUnlockLoanerIdentifiersTaskSucceeded.
     */
    public void unlockLoanerIdentifier(List<LoanerIdentifierEntity> loanerIdentifierEntity){
        unlockLoanerIdentifierTask.runWith(loanerIdentifierEntity);
    }
}
