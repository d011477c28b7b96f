/*
 * Presenter for a loaner-group details form: it copies one LoanerGroupEntity into JavaFX
 * properties and the view's checked tags, then writes the edited values back and runs create,
 * update, delete-preview or delete calls on the group resource through busy tasks. setEditMode
 * works on a serialized clone, so the original stays as loaded until a save succeeds or changes
 * are discarded. setCreateMode builds a new child that copies the parent's flags. initialize must
 * run first, because filling the form reads the view's tag lists and the task callbacks report to
 * the view. A delete first fetches a preview, asks the user with a translated warning and deletes
 * only when the user confirms.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.types.Tag;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupAutoCheckoutType;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupTagEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Results come back asynchronously: each BusyTask reports success or failure to a View callback,
 * so no public action returns a value from the server.
 */
public class LoanerGroupDetailsPresenter implements Presenter<LoanerGroupDetailsPresenter.View> {

    /**
     * Caption of the yes/no dialog; the keys below are fragments that buildDeleteWarningMessage
     * joins into one message, one set for groups with subgroups and one for groups without.
     */
    private static final String TRANSLATION_KEY_DELETE_GROUP_CAPTION                       = "administration.loanerGroup.question.caption.deleteLoanerGroup";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_HEADER                      = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.header";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_FOOTER                      = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.footer";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_MEMBERS                     = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.members";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_NO_MEMBERS                  = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.noMembers";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_SORTING_RULES                = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.sortingRulesAffected";
    private static final String TRANSLATION_KEY_WITH_SUBGROUPS_BOOKINGS                    = "administration.loanerGroup.question.message.deleteLoanerGroup.withSubgroups.bookings";

    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_HEADER                   = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.header";
    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_FOOTER                   = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.footer";
    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_MEMBERS                  = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.members";
    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_NO_MEMBERS               = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.noMembers";
    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_SORTING_RULES             = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.sortingRulesAffected";
    private static final String TRANSLATION_KEY_WITHOUT_SUBGROUPS_BOOKINGS                 = "administration.loanerGroup.question.message.deleteLoanerGroup.withoutSubgroups.bookings";

    @Inject private MessageService messageService;

    /**
     * Only setCurrentItem writes subgroupOf and path; they are handed out read-only.
     */
    private final StringProperty subgroupOf = new SimpleStringProperty();
    private final StringProperty path = new SimpleStringProperty();
    private final StringProperty name = new SimpleStringProperty();
    private final StringProperty description = new SimpleStringProperty();
    private final BooleanProperty exemptFromFee = new SimpleBooleanProperty();
    private final BooleanProperty exemptFromBalanceStatement = new SimpleBooleanProperty();
    private final BooleanProperty exemptFromCompensation = new SimpleBooleanProperty();
    private final BooleanProperty exemptFromEmailVerification = new SimpleBooleanProperty();
    private final BooleanProperty specialHandling = new SimpleBooleanProperty();
    private final BooleanProperty schoolClass = new SimpleBooleanProperty();
    private final SimpleObjectProperty<LoanerGroupAutoCheckoutType> autoCheckoutType = new SimpleObjectProperty<>();

    private final BooleanProperty bookingRights = new SimpleBooleanProperty();
    private final SimpleObjectProperty<LocalDate> expiryDate = new SimpleObjectProperty<>();

    private final ObjectProperty<Integer> maxReservations = new SimpleObjectProperty<>();
    /**
     * True when the shown maximum is not the item's own value; setCurrentItem computes it.
     */
    private final BooleanProperty hasAnyToRootMaxReservations = new SimpleBooleanProperty();

    private final BooleanProperty allowPincodeChange = new SimpleBooleanProperty();

    /**
     * Chooses create or update in saveChanges; it goes back to false after an update task ends or
     * a create succeeds.
     */
    private boolean createNewLoanerGroup;
    /**
     * Group as passed to setEditMode; discardChanges and resetViewMode re-clone it.
     */
    private LoanerGroupEntity originalItem;
    /**
     * Working copy that setCurrentItem loads into the form and mergeChanges writes back into.
     */
    private LoanerGroupEntity currentItem;

    @Inject private User user;
    @Inject private LoanerGroupBLLResource loanerGroupBLLResource;

    @Inject private BusyTask<LoanerGroupEntity, LoanerGroupEntity> createLoanerGroupTask;
    @Inject private BusyTask<LoanerGroupEntity, LoanerGroupEntity> updateLoanerGroupTask;
    @Inject private BusyTask<Void, Long> deleteLoanerGroupTask;
    @Inject private BusyTask<LoanerGroupDeletePreviewDTO, Long> deletePreviewTask;

    private View view;

    @Override
    public void initialize(View view) {
        // The view must be stored before setupTasks, since the callbacks registered there are
        // method references on it.
        this.view = view;
        setupTasks();
    }

    /**
     * The new group takes the parent's agency and parent link, empty name and description, and the
     * parent's exemption, special-handling, school-class, pincode and auto-checkout values.
     */
    public void setCreateMode(LoanerGroupEntity parent) {
        createNewLoanerGroup = true;
        LoanerGroupEntity newItem = new LoanerGroupEntity(parent.getAgencyId(), "", "", parent);
        newItem.setExemptedFromOverdueLoanFees(parent.getExemptedFromOverdueLoanFees());
        newItem.setExemptedFromBalanceStatement(parent.getExemptedFromBalanceStatement());
        newItem.setExemptedFromCompensation(parent.getExemptedFromCompensation());
        newItem.setExemptedFromEmailVerification(parent.getExemptedFromEmailVerification());
        newItem.setSpecialHandling(parent.getSpecialHandling());
        newItem.setSchoolClass(parent.getSchoolClass());
        newItem.setAllowPincodeChange(parent.getAllowPincodeChange());
        newItem.setAutoCheckout(parent.getAutoCheckout());
        // setCurrentItem below sets this property again from the new item, so this value does not
        // outlast the call.
        if(parent.hasAnyToRootMaxReservations() != null) {
            hasAnyToRootMaxReservations.setValue(true);
        }
        setCurrentItem(newItem);
    }

    /**
     * Throws away form edits by loading a fresh clone of originalItem; it needs setEditMode to
     * have run before.
     */
    public void resetViewMode() {
        setEditMode(originalItem);
    }

    public void setEditMode(LoanerGroupEntity group) {
        createNewLoanerGroup = false;
        // The passed entity is kept as is; only the clone is edited, so the caller's object
        // changes only if it is later merged into.
        originalItem = group;
        setCurrentItem(clone(LoanerGroupEntity.class, originalItem));
    }

    // Deep copy through serialization, so edits never touch the original item
    private static <T> T clone(Class<T> clazz, T object) {
        // The cast back to the given class holds because the clone has the same runtime type as
        // the argument, which must implement Serializable.
        T clonedObject = clazz.cast(SerializationUtils.clone((Serializable) object));
        return clonedObject;
    }

    public void discardChanges() {
        resetViewMode();
    }

    public BooleanProperty hasAnyToRootMaxReservationsProperty() { return hasAnyToRootMaxReservations; }

    public ReadOnlyStringProperty subgroupOfProperty() {
        return subgroupOf;
    }

    public ReadOnlyStringProperty pathProperty() {
        return path;
    }

    public Property<String> nameProperty() {
        return name;
    }

    public Property<String> descriptionProperty() {
        return description;
    }

    public BooleanProperty exemptFromFeeProperty() {
        return exemptFromFee;
    }

    public BooleanProperty exemptFromBalanceStatementProperty() {
        return exemptFromBalanceStatement;
    }

    public BooleanProperty exemptFromCompensationProperty() {
        return exemptFromCompensation;
    }

    public BooleanProperty exemptFromEmailVerificationProperty() {
        return exemptFromEmailVerification;
    }

    public BooleanProperty specialHandlingProperty() {
        return specialHandling;
    }

    public ObjectProperty<Integer> maxReservationsProperty() {
        return maxReservations;
    }

    public Property<Boolean> schoolClassProperty() { return schoolClass; }

    public Property<Boolean> allowPincodeChangeProperty() {
        return allowPincodeChange;
    }

    public ObjectProperty<LoanerGroupAutoCheckoutType> autoCheckoutTypeProperty() { return autoCheckoutType; }

    public BooleanProperty bookingRightsProperty() {
        return bookingRights;
    }

    public SimpleObjectProperty<LocalDate> expiryDateProperty() {
        return expiryDate;
    }

    public LoanerGroupEntity getCurrentItem() {
        return currentItem;
    }
    public LoanerGroupEntity getOriginalItem() { return originalItem; }

    public boolean isCreateNewLoanerGroup() {
        return createNewLoanerGroup;
    }

    /**
     * mergeChanges writes the form into currentItem in place before the task runs, so the working
     * copy holds the edits even if the server call fails.
     */
    public void saveChanges() {
        LoanerGroupEntity group = mergeChanges();
        if(createNewLoanerGroup) {
            createLoanerGroupTask.runWith(group);
        } else{
            updateLoanerGroupTask.runWith(group);
        }
    }

    /**
     * Only starts the preview; the confirmation dialog and the actual delete follow in
     * onDeletePreviewSucceeded.
     */
    public void deletePreview(long id) {
        deletePreviewTask.runWith(id);
    }

    /**
     * Deletes without asking; onDeletePreviewSucceeded calls it after the user agrees.
     */
    public void delete(long id) {
        deleteLoanerGroupTask.runWith(id);
    }


    private void setCurrentItem(LoanerGroupEntity group) {
        currentItem = group;
        // A root group shows an empty parent name.
        subgroupOf.setValue(currentItem.isRoot() ? "" : currentItem.getParent().getName());
        // Group names are joined with slashes, for example the names A, B and C give the path
        // A/B/C.
        path.setValue(String.join("/", currentItem.getGroupNamesInHierarchy(false)));
        name.setValue(currentItem.getName());
        exemptFromFee.setValue(currentItem.getExemptedFromOverdueLoanFees());
        exemptFromBalanceStatement.setValue(currentItem.getExemptedFromBalanceStatement());
        exemptFromCompensation.setValue(currentItem.getExemptedFromCompensation());
        exemptFromEmailVerification.setValue(currentItem.getExemptedFromEmailVerification());
        specialHandling.setValue(currentItem.getSpecialHandling());
        schoolClass.setValue(currentItem.getSchoolClass());
        allowPincodeChange.setValue(currentItem.getAllowPincodeChange());
        autoCheckoutType.setValue(currentItem.getAutoCheckout());
        description.setValue(currentItem.getDescription());
        // The checked tags are cleared first so tags of the previously shown group do not remain
        // in the list.
        view.checkedTags().clear();
        view.checkedTags().addAll(getTagsFromLoanerGroup(currentItem));
        expiryDate.setValue(currentItem.getExpiryDate());
        // Example: if this returns 5 while the item's own maximum is null, the form shows 5 and
        // the flag is true; if the item's own maximum is set, or this returns null, the flag is
        // false.
        Integer maxReservationsFromItemOrParent = currentItem.hasAnyToRootMaxReservations();
        maxReservations.setValue(maxReservationsFromItemOrParent);
        final boolean parentsHaveMaxReservations = maxReservationsFromItemOrParent != null && currentItem.getMaxNumberOfReservations() == null;
        hasAnyToRootMaxReservations.setValue(parentsHaveMaxReservations);
    }

    /**
     * Each stored tag name becomes a Tag with the display name looked up in the view's full tag
     * list.
     */
    private List<Tag> getTagsFromLoanerGroup(LoanerGroupEntity loanerGroup) {
        Set<LoanerGroupTagEntity> loanerGroupTagEntities = loanerGroup.getTags();
        return loanerGroupTagEntities.stream().map(lgte -> new Tag(lgte.getName(), getDisplayName(lgte.getName())))
                .collect(Collectors.toList());
    }

    private String getDisplayName(String name) {
        // First match by name wins; a name missing from the view's list gets a null display name.
        return view.tags().stream().filter(tag -> tag.getName().equals(name)).findFirst().map(Tag::getDisplayName).orElse(null);
    }


    /**
     * Copies every editable property onto currentItem, including the checked tags and the shown
     * maximum, and returns that same object rather than a copy.
     */
    private LoanerGroupEntity mergeChanges() {
        currentItem.setDescription(description.getValue());
        currentItem.setName(name.getValue());
        currentItem.setExemptedFromOverdueLoanFees(exemptFromFee.getValue());
        currentItem.setExemptedFromBalanceStatement(exemptFromBalanceStatement.getValue());
        currentItem.setExemptedFromCompensation(exemptFromCompensation.getValue());
        currentItem.setExemptedFromEmailVerification(exemptFromEmailVerification.getValue());
        currentItem.setSpecialHandling(specialHandling.getValue());
        currentItem.setSchoolClass(schoolClass.getValue());
        currentItem.setAllowPincodeChange(allowPincodeChange.getValue());
        currentItem.setAutoCheckout(autoCheckoutType.getValue());
        currentItem.setExpiryDate(expiryDate.getValue());
        currentItem.setTags(view.checkedTags());
        // Whatever maxReservations shows is stored as the item's own maximum, including a value
        // that setCurrentItem took from hasAnyToRootMaxReservations.
        currentItem.setMaxNumberOfReservations(maxReservations.getValue());
        return currentItem;
    }

    private void setupTasks() {
        // Every call uses the logged-in user's agency id and the entity passed to runWith.
        updateLoanerGroupTask.onExecuteWith(input -> {
            LoanerGroupBLLResource resource = loanerGroupBLLResource;
            return resource.updateLoanerGroup(user.getAgencyId(), input);
        });
        updateLoanerGroupTask.onSucceeded(view::onUpdateSucceeded);
        updateLoanerGroupTask.onFailed(view::onUpdateFailed);
        // Runs after the update ends whatever the outcome, so the presenter always leaves create
        // mode here.
        updateLoanerGroupTask.onTerminated(state -> createNewLoanerGroup = false);

        createLoanerGroupTask.onExecuteWith(input -> {
            LoanerGroupBLLResource resource = loanerGroupBLLResource;
            return resource.createLoanerGroup(user.getAgencyId(), input);
        });
        // Create mode ends when a create succeeds. After a create, the next
        // save therefore updates instead of creating a second group.
        createLoanerGroupTask.onSucceeded(createdGroup -> {
            createNewLoanerGroup = false;
            view.onCreateSucceeded(createdGroup);
        });
        // A failed create leaves create mode on, so saving again retries the create.
        createLoanerGroupTask.onFailed(view::onCreateFailed);

        deleteLoanerGroupTask.onExecuteWith(input -> {
            LoanerGroupBLLResource resource = loanerGroupBLLResource;
            resource.deleteLoanerGroup(user.getAgencyId(), input);
            // The task's result type is Void, so null is the only value it can return.
            return null;
        });
        deleteLoanerGroupTask.onSucceeded(v -> view.onDeleteSucceeded());
        deleteLoanerGroupTask.onFailed(view::onDeleteFailed);

        deletePreviewTask.onExecuteWith(input -> {
            LoanerGroupBLLResource resource = loanerGroupBLLResource;
            return resource.getDeleteRepercussions(user.getAgencyId(), input);
        });
        // A successful preview goes through this presenter first, not straight to the view, so the
        // user can confirm before anything is deleted.
        deletePreviewTask.onSucceeded(this::onDeletePreviewSucceeded);
        // A failed preview is reported through the same view callback as a failed delete.
        deletePreviewTask.onFailed(view::onDeleteFailed);
    }

    void onDeletePreviewSucceeded(LoanerGroupDeletePreviewDTO result) {
        // ask returns true only when the user confirms; otherwise nothing is deleted and no view
        // callback runs.
        if (messageService.ask(Translations.translate(TRANSLATION_KEY_DELETE_GROUP_CAPTION), buildDeleteWarningMessage(result))) {
            // The id comes from the preview result, not from the deletePreview argument.
            delete(result.getLoanerGroupId());
        }
    }

    /**
     * The translated fragments are appended with no separator in between, so any spacing or line
     * breaks must be in the translations themselves.
     */
    String buildDeleteWarningMessage(LoanerGroupDeletePreviewDTO dataObject) {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: 2 subgroups, 0 groups with loaners, 1 with open bookings and 0 sorting rules
        // give header(2), the no-members text, bookings(1) and the footer.
        if(dataObject.getNumberOfAffectedSubGroups() > 0) {
            stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_HEADER, dataObject.getNumberOfAffectedSubGroups()));
            if(dataObject.getNumberOfGroupsWithLoaners() > 0) {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_MEMBERS, dataObject.getNumberOfGroupsWithLoaners()));
            } else {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_NO_MEMBERS));
            }
            if(dataObject.getNumberOfGroupsWithOpenBookings() > 0) {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_BOOKINGS, dataObject.getNumberOfGroupsWithOpenBookings()));
            }
            if(dataObject.getNumberOfAffectedSortingRules() > 0) {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_SORTING_RULES, dataObject.getNumberOfAffectedSortingRules()));
            }
            stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITH_SUBGROUPS_FOOTER));
        } else {
            stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_HEADER));
            if(dataObject.getNumberOfGroupsWithLoaners() > 0) {
                // Unlike the subgroup branch, the member and booking fragments here are translated
                // without a count; only the sorting-rule fragment gets one.
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_MEMBERS));
            } else {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_NO_MEMBERS));
            }
            if(dataObject.getNumberOfGroupsWithOpenBookings() > 0) {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_BOOKINGS));
            }
            if(dataObject.getNumberOfAffectedSortingRules() > 0) {
                stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_SORTING_RULES, dataObject.getNumberOfAffectedSortingRules()));
            }
            stringBuilder.append(Translations.translate(TRANSLATION_KEY_WITHOUT_SUBGROUPS_FOOTER));
        }
        return stringBuilder.toString();
    }

    /**
     * Callbacks the presenter invokes when tasks finish, plus the two tag lists it reads and
     * fills.
     */
    public interface View {
        void onDeleteSucceeded();
        void onDeleteFailed(Throwable error);
        void onUpdateSucceeded(LoanerGroupEntity updatedGroup);
        void onUpdateFailed(Throwable error);
        void onCreateSucceeded(LoanerGroupEntity loanerGroup);
        void onCreateFailed(Throwable error);
        /**
         * Tags ticked for the current group; setCurrentItem replaces its contents and mergeChanges
         * stores it on the entity.
         */
        ObservableList<Tag> checkedTags();
        /**
         * All tags the view offers; used only to resolve display names by tag name.
         */
        ObservableList<Tag> tags();
    }
}
