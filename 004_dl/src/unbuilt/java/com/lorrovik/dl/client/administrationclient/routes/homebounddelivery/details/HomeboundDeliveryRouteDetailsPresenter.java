/*
 * Drives a sliding-pane form for creating or editing a homebound delivery route: its name, its
 * description, an ordered list of loaner entries and a list of dates. Each call to createNewRoute
 * or showRouteDetails stores the entity and its callbacks, detaches the previous mapper, sets the
 * header and button visibility, sorts the entity's entries and builds a new Mapper before showing
 * the pane. The Mapper gets a setter and a getter for each view property and for the two
 * observable lists, and it drives the save and cancel button states. The view edits those lists in
 * place. On save, entries are renumbered from their list order before the save callback runs.
 * initialize must be called first, since every setup step uses the view.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.loanersearch.QuickSearchHomeboundDeliveryLoanerForRouteDialog;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class HomeboundDeliveryRouteDetailsPresenter implements HomeboundDeliveryRouteDetailsPresenterActions {

    /**
     * Shared with the view through getRouteEntriesList; its order is the route order, and
     * onSaveButtonClicked writes that order into numberOnRoute.
     */
    private final ObservableList<HomeboundDeliveryRouteEntryEntity> routeEntriesList = FXCollections
            .observableArrayList();
    /**
     * onAddDateButtonClicked only adds a date that is not already present, so that path never adds
     * a duplicate.
     */
    private final ObservableList<LocalDate> routeDatesList = FXCollections.observableArrayList();

    /**
     * Created once and reused for every route shown; each new mapper gets it, and it feeds the
     * save button's disable binding.
     */
    private final ValidationBinder<HomeboundDeliveryRouteEntity> routeEntityValidator = new BeanValidator<>(HomeboundDeliveryRouteEntity.class);

    private View view;
    private HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity;
    /**
     * Set only by showRouteDetails, so it keeps its previous value in create mode, where the
     * delete button is hidden.
     */
    private Consumer<HomeboundDeliveryRouteEntity> deleteAction;
    private Consumer<HomeboundDeliveryRouteEntity> saveAction;
    /**
     * Null until the first route is shown, so clearHasChangedProperty needs a prior createNewRoute
     * or showRouteDetails call.
     */
    private Mapper<HomeboundDeliveryRouteEntity> routeEntityMapper;

    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;
    @Inject
    private HomeboundDeliveryAddDateDialog homeboundDeliveryAddDateDialog;
    @Inject
    private QuickSearchHomeboundDeliveryLoanerForRouteDialog quickSearchHomeboundDeliveryLoanerDialog;

    @Override
    public void initialize(final View view) {
        this.view = view;
    }

    @Override
    public boolean isSlidingPaneVisible() {
        return slidingPane.isVisible();
    }

    @Override
    public void clearHasChangedProperty() {
        routeEntityMapper.clearHasChangedProperty();
    }

    @Override
    public void createNewRoute(final HomeboundDeliveryRouteEntity newRouteEntity, final Consumer<HomeboundDeliveryRouteEntity> saveAction) {
        // Passing false hides the delete and print buttons for a route that does not exist yet.
        this.handleSetup(newRouteEntity, saveAction, Translations.translate("administration.routes.homebound.details.createtitle"), false);
    }

    @Override
    public void showRouteDetails(final HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity, final Consumer<HomeboundDeliveryRouteEntity> deleteAction, final Consumer<HomeboundDeliveryRouteEntity> saveAction) {
        // Stored before handleSetup, so it is in place when the pane opens.
        this.deleteAction = deleteAction;
        this.handleSetup(homeboundDeliveryRouteEntity, saveAction, homeboundDeliveryRouteEntity.getName(), true);
    }

    private void handleSetup(final HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity,
                             final Consumer<HomeboundDeliveryRouteEntity> saveAction,
                             final String headerTitle,
                             final boolean updateState) {
        this.homeboundDeliveryRouteEntity = homeboundDeliveryRouteEntity;
        this.saveAction = saveAction;
        // Stops the previous route's mapper from listening before the view is loaded with the new
        // route's values.
        detachMapper();

        view.headerTitleStringProperty().setValue(headerTitle);
        view.deleteButtonVisibleProperty().setValue(updateState);
        view.printButtonVisibleProperty().setValue(updateState);

        // Sorts the entity's own list in place before the mapper reads it, so entries numbered 3,
        // 1, 2 reach the table as 1, 2, 3.
        sortRouteEntries();
        setupMapper(homeboundDeliveryRouteEntity);

        view.routeDatesTableScrollToTop();
        view.routeEntriesTableScrollToTop();

        // Shown only after the mapper and the button bindings exist; the third argument is passed
        // as null.
        slidingPane.show(view, routeEntityMapper, null);
    }

    private void initRouteDates() {
        view.routeDatesTableScrollToTop();
    }

    private void sortRouteEntries() {
        homeboundDeliveryRouteEntity.getRouteEntries().sort(Comparator.comparing(HomeboundDeliveryRouteEntryEntity::getNumberOnRoute));
    }

    private void updateRouteNumbers() {
        // Numbers start at 1 and follow the list position: after moving C up in [A, B, C], the
        // list is [A, C, B] and A=1, C=2, B=3.
        for (int i = 0; i < routeEntriesList.size(); i++) {
            routeEntriesList.get(i).setNumberOnRoute(i + 1);
        }
    }

    @Override
    public void onSaveButtonClicked() {
        // Renumbering comes first so the callback gets entries that carry the order currently
        // shown.
        updateRouteNumbers();
        saveAction.accept(homeboundDeliveryRouteEntity);
    }

    @Override
    public void onCancelButtonClicked() {
        // A new route (no id) just closes the pane without asking. An existing route asks first
        // and rolls back only on yes, and the pane stays open.
        if (isCreating()) {
            slidingPane.tryHide();
        } else {
            if (messageService.ask(Translations.translate("general.areyousure.caption"), Translations.translate("general.areyousure.message"))) {
                routeEntityMapper.rollback();
            }
        }
    }

    private boolean isCreating() {
        // A null id marks an entity that has not been stored yet.
        return homeboundDeliveryRouteEntity.getId() == null;
    }

    @Override
    public void onDeleteButtonClicked() {
        deleteAction.accept(homeboundDeliveryRouteEntity);
    }

    @Override
    public void closeSlidingPane() {
        slidingPane.tryHide();
    }

    @Override
    public ValidationBinder<HomeboundDeliveryRouteEntity> getRouteEntityValidator() {
        return routeEntityValidator;
    }

    @Override
    public void onAddLoanerButtonClicked() {
        // The view selection is cleared first, so afterwards only the loaners just chosen are
        // selected.
        final List<LoanerEntity> selectedLoaners = quickSearchHomeboundDeliveryLoanerDialog.showDialog();
        view.clearRouteEntrySelection();

        selectedLoaners.forEach(selectedLoaner -> {
            // Loaners are matched with equals; a loaner already on the route is reselected, not
            // added a second time.
            final Optional<HomeboundDeliveryRouteEntryEntity> existingEntryForLoaner = routeEntriesList.stream()
                    .filter(entry -> entry.getLoaner().equals(selectedLoaner))
                    .findFirst();
            final HomeboundDeliveryRouteEntryEntity routeEntryEntity;
            if(existingEntryForLoaner.isPresent()) {
                // Loaner entry already exists in route entries list
                routeEntryEntity = existingEntryForLoaner.get();
            } else {
                // Create the new loaner entry and add to route entries list
                routeEntryEntity = new HomeboundDeliveryRouteEntryEntity();
                routeEntryEntity.setLoaner(selectedLoaner);
                // A new entry goes to the end of the route and gets its number only when
                // onSaveButtonClicked renumbers the list.
                routeEntriesList.add(routeEntryEntity);

            }
            view.selectRouteEntry(routeEntryEntity);
        });
    }

    @Override
    public void onDeleteLoanerButtonClicked(final List<HomeboundDeliveryRouteEntryEntity> homeboundDeliveryRouteEntryEntities) {
        routeEntriesList.removeAll(homeboundDeliveryRouteEntryEntities);
        view.clearRouteLoanersSelection();
    }

    @Override
    public void onMoveUpLoanerButtonClicked(final List<HomeboundDeliveryRouteEntryEntity> homeboundDeliveryRouteEntryEntities) {
        // Expects a non-empty list in top-to-bottom order. If the top entry is already first,
        // nothing moves, so the selected group keeps its shape.
        final HomeboundDeliveryRouteEntryEntity topEntry = homeboundDeliveryRouteEntryEntities.get(0);
        if(routeEntriesList.indexOf(topEntry) != 0) {
            moveRouteEntries(homeboundDeliveryRouteEntryEntities, -1);
        }
    }

    @Override
    public void onMoveDownLoanerButtonClicked(final List<HomeboundDeliveryRouteEntryEntity> homeboundDeliveryRouteEntryEntities) {
        final HomeboundDeliveryRouteEntryEntity bottomEntry = homeboundDeliveryRouteEntryEntities.get(homeboundDeliveryRouteEntryEntities.size() - 1);
        // Mirrors the move-up check: if the lowest selected entry is already last, nothing moves.
        if(routeEntriesList.indexOf(bottomEntry) != routeEntriesList.size() - 1) {
            final List<HomeboundDeliveryRouteEntryEntity> reversedEntries = new ArrayList<>(homeboundDeliveryRouteEntryEntities);
            // The lowest entry must move first. With [A, B, C, D] and B, C selected, the reversed
            // order gives [A, D, B, C], but the unreversed order would undo itself and end at [A,
            // B, C, D].
            Collections.reverse(reversedEntries);
            moveRouteEntries(reversedEntries, 1);
        }
    }

    private void moveRouteEntries(final List<HomeboundDeliveryRouteEntryEntity> homeboundDeliveryRouteEntryEntities, final int offset) {
        homeboundDeliveryRouteEntryEntities.forEach(entry -> {
            // The index is read before removal. For -1, the slot one above is unchanged, so [A, B,
            // C] with B moved up becomes [B, A, C]. For +1, removal shifts later items left, so
            // the entry lands after its former neighbour.
            final int currentIndex = routeEntriesList.indexOf(entry);
            routeEntriesList.remove(entry);
            routeEntriesList.add(currentIndex + offset, entry);
        });
        // For a move down this is the lowest entry, because the list was reversed.
        view.scrollToRouteEntry(homeboundDeliveryRouteEntryEntities.get(0));
    }

    @Override
    public ObservableList<HomeboundDeliveryRouteEntryEntity> getRouteEntriesList() {
        return routeEntriesList;
    }

    @Override
    public ObservableList<LocalDate> getRouteDatesList() {
        return routeDatesList;
    }

    @Override
    public void onAddDateButtonClicked() {
        // A date that is already present is not added again, but it is still selected.
        homeboundDeliveryAddDateDialog.show(date -> {
            if(!routeDatesList.contains(date)) {
                routeDatesList.add(date);
            }

            view.clearAndSelectRouteDate(date);
        });
    }

    @Override
    public void onDeleteDateButtonClicked(final List<LocalDate> routeDates) {
        routeDatesList.removeAll(routeDates);
        view.clearRouteDatesSelection();
    }

    private void detachMapper() {
        // Null only before the first setup.
        if (routeEntityMapper != null) {
            routeEntityMapper.detachAllChangeListeners();
        }
    }

    /**
     * Gives the mapper a new list holding only entries whose loaner has homebound delivery active,
     * in the entity's sorted order.
     */
    private ArrayList<HomeboundDeliveryRouteEntryEntity> getRouteEntriesWithActiveLoaners(final HomeboundDeliveryRouteEntity routeEntity) {
        return new ArrayList<HomeboundDeliveryRouteEntryEntity>(routeEntity.getRouteEntries().stream()
                .filter(routeEntry -> routeEntry.getLoaner().getHomeboundDeliveryInfo().getHomeboundDeliveryActive())
                .collect(Collectors.toList()));
    }

    /**
     * Setup the mapper.
     *
     * @param routeEntity
     *            The route entity to setup the mapper for.
     */
    private void setupMapper(final HomeboundDeliveryRouteEntity routeEntity) {
        // A fresh mapper per route means change tracking and rollback refer only to the route now
        // shown.
        routeEntityMapper = new Mapper<>(routeEntity);

        // Name
        routeEntityMapper.change(view.nameTextFieldStringProperty(), name -> routeEntity.setName(name),
                () -> routeEntity.getName());

        // Description
        routeEntityMapper.change(view.descriptionTextFieldStringProperty(),
                description -> routeEntity.setDescription(description), () -> routeEntity.getDescription());

        // Entries
        routeEntityMapper.change(routeEntriesList, entries -> {
            // The entity's entries are cleared and re-added from the list, so their order matches
            // the list.
            routeEntity.getRouteEntries().clear();
            entries.forEach(entity -> routeEntity.addRouteEntry(entity));
        }, () -> getRouteEntriesWithActiveLoaners(routeEntity));

        // Dates
        routeEntityMapper.change(routeDatesList, dates -> {
            // Dates are applied the same way, and the getter below returns a copy of the entity's
            // dates.
            routeEntity.getDates().clear();
            dates.forEach(date -> routeEntity.addDate(date));
        }, () -> new ArrayList<>(routeEntity.getDates()));

        // Validator
        routeEntityMapper.setValidator(routeEntityValidator);

        // Binding of buttons disable state
        final BooleanBinding notValid = routeEntityValidator.isValidProperty().not();
        // Save is enabled only when the data is valid and has changed: a valid but unchanged route
        // keeps it disabled.
        view.saveButtonDisableProperty().bind(notValid.or(routeEntityMapper.hasChangedProperty().not()));
        // Cancel stays disabled until something changes. Binding again on a later setup replaces
        // the previous binding.
        view.cancelButtonDisableProperty().bind(routeEntityMapper.hasChangedProperty().not());

        // Update the sliding pane
        slidingPane.setMapper(routeEntityMapper);
    }

    /**
     * Every UI access the presenter needs goes through this interface: header and field text,
     * button states, table selection and scrolling.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate> {

        StringProperty headerTitleStringProperty();
        StringProperty nameTextFieldStringProperty();
        StringProperty descriptionTextFieldStringProperty();

        BooleanProperty saveButtonDisableProperty();
        BooleanProperty cancelButtonDisableProperty();
        BooleanProperty deleteButtonVisibleProperty();
        BooleanProperty printButtonVisibleProperty();

        void routeEntriesTableScrollToTop();

        void clearRouteLoanersSelection();

        void clearRouteEntrySelection();

        void selectRouteEntry(final HomeboundDeliveryRouteEntryEntity routeEntry);

        void clearRouteDatesSelection();

        /**
         * Replaces the date selection with the given date only.
         */
        void clearAndSelectRouteDate(final LocalDate date);

        void routeDatesTableScrollToTop();

        void scrollToRouteEntry(final HomeboundDeliveryRouteEntryEntity routeEntry);
    }
}
