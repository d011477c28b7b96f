/*
 * Runs the fly-in panel for creating or editing a homebound delivery route. One of the two entry
 * methods loads a route entity, builds a Mapper that ties the view's name and description fields
 * and the two observable lists of stops and dates to that entity, and shows the sliding pane.
 * Button handlers change only those lists. The Mapper's change state and the shared validator
 * decide whether save and cancel are enabled. On save the stops are renumbered from their list
 * order and the route goes to the caller's save callback; createNewRoute or showRouteDetails must
 * run before any handler, since they set the entity and mapper.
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

import jakarta.inject.Inject;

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

public class HomeboundDeliveryRouteDetailsPresenter implements HomeboundDeliveryRouteDetailsPresenterActions {
	
	/**
	 * Operations the presenter needs from the panel: bindable properties for the header, text
	 * fields and button states, plus selection and scrolling control over the entries and dates
	 * tables.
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
		void selectRouteEntry(HomeboundDeliveryRouteEntryEntity routeEntry);
		void clearRouteDatesSelection();
		void clearAndSelectRouteDate(LocalDate date);
		void routeDatesTableScrollToTop();
		void scrollToRouteEntry(HomeboundDeliveryRouteEntryEntity routeEntry);
	}
	
	/**
	 * Working copy of the route's stops in display order; the view's table and every add, delete
	 * and move handler act on this list, and the mapper built in setupMapper writes it into the
	 * entity.
	 */
	private final ObservableList<HomeboundDeliveryRouteEntryEntity> routeEntriesList = FXCollections.observableArrayList();
	/**
	 * Working copy of the route's dates, shared with the view's dates table and written into the
	 * entity through the mapper.
	 */
	private final ObservableList<LocalDate> routeDatesList = FXCollections.observableArrayList();
	/**
	 * One validator kept for the presenter's whole life and handed to each new mapper; its
	 * validity feeds the save button binding.
	 */
	private final ValidationBinder<HomeboundDeliveryRouteEntity> routeEntityValidator = new BeanValidator<>(HomeboundDeliveryRouteEntity.class);
	private View view;
	private HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity;
	private Consumer<HomeboundDeliveryRouteEntity> deleteAction;
	private Consumer<HomeboundDeliveryRouteEntity> saveAction;
	private Mapper<HomeboundDeliveryRouteEntity> routeEntityMapper;

	@Inject private MessageService messageService;
	@Inject private SlidingPane slidingPane;
	@Inject private HomeboundDeliveryAddDateDialog homeboundDeliveryAddDateDialog;
	@Inject private QuickSearchHomeboundDeliveryLoanerForRouteDialog quickSearchHomeboundDeliveryLoanerDialog;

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
		routeEntityMapper.clearHasChangedProperty();
	}

	@Override
	public void createNewRoute(HomeboundDeliveryRouteEntity newRouteEntity, Consumer<HomeboundDeliveryRouteEntity> saveAction) {
		handleSetup(newRouteEntity, saveAction, Translations.translate("administration.routes.homebound.details.createtitle"), false);
	}

	@Override
	public void showRouteDetails(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity, Consumer<HomeboundDeliveryRouteEntity> deleteAction, Consumer<HomeboundDeliveryRouteEntity> saveAction) {
		this.deleteAction = deleteAction;
		handleSetup(homeboundDeliveryRouteEntity, saveAction, homeboundDeliveryRouteEntity.getName(), true);
	}

	/**
	 * Shared setup for both entry points: updateState is true for an existing route, which shows
	 * its delete and print buttons, and false for a new one. The old mapper is detached first
	 * because the view properties and lists it was given are reused by the new one. The entity's
	 * entries are sorted by their stored number on route before the new mapper is built over them.
	 */
	private void handleSetup(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity, Consumer<HomeboundDeliveryRouteEntity> saveAction, String headerTitle, boolean updateState) {
		this.homeboundDeliveryRouteEntity = homeboundDeliveryRouteEntity;
		this.saveAction = saveAction;
		detachMapper();
		view.headerTitleStringProperty().setValue(headerTitle);
		view.deleteButtonVisibleProperty().setValue(updateState);
		view.printButtonVisibleProperty().setValue(updateState);
		sortRouteEntries();
		setupMapper(homeboundDeliveryRouteEntity);
		view.routeDatesTableScrollToTop();
		view.routeEntriesTableScrollToTop();
		slidingPane.show(view, routeEntityMapper, null);
	}

	private void initRouteDates() {
		view.routeDatesTableScrollToTop();
	}

	private void sortRouteEntries() {
		homeboundDeliveryRouteEntity.getRouteEntries().sort(Comparator.comparing(HomeboundDeliveryRouteEntryEntity::getNumberOnRoute));
	}

	/**
	 * Writes 1-based positions from the current list order, so the order left by moves becomes the
	 * saved numbering; for example list [C, A, B] gives C=1, A=2, B=3.
	 */
	private void updateRouteNumbers() {
		for (int i = 0 ; i < routeEntriesList.size() ; i++) {
			routeEntriesList.get(i).setNumberOnRoute(i+1);
		}
	}

	@Override
	public void onSaveButtonClicked() {
		// Renumbering has to happen before the callback so the saved entries carry the order shown
		// in the table.
		updateRouteNumbers();
		saveAction.accept(homeboundDeliveryRouteEntity);
	}

	@Override
	public void onCancelButtonClicked() {
		// A route without an id closes the panel at once; an existing route stays open and, only
		// after the user confirms, has the mapper roll its edits back.
		if (isCreating()) {
			slidingPane.tryHide();
		} else if (messageService.ask(Translations.translate("general.areyousure.caption"), Translations.translate("general.areyousure.message"))) {
			routeEntityMapper.rollback();
		}
	}

	private boolean isCreating() {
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
		return this.routeEntityValidator;
	}

	@Override
	public void onAddLoanerButtonClicked() {
		List<LoanerEntity> selectedLoaners = quickSearchHomeboundDeliveryLoanerDialog.showDialog();
		view.clearRouteEntrySelection();
		// For each loaner picked in the search dialog, an entry already on the route is reused
		// rather than added twice; otherwise a new entry is appended at the end. Each resulting
		// entry is selected after the earlier selection was cleared.
		selectedLoaners.forEach(selectedLoaner -> {
			Optional<HomeboundDeliveryRouteEntryEntity> existingEntryForLoaner = routeEntriesList.stream()
					.filter(entry -> entry.getLoaner().equals(selectedLoaner))
					.findFirst();
			HomeboundDeliveryRouteEntryEntity routeEntryEntity;
			if (existingEntryForLoaner.isPresent()) {
				routeEntryEntity = existingEntryForLoaner.get();
			} else {
				routeEntryEntity = new HomeboundDeliveryRouteEntryEntity();
				routeEntryEntity.setLoaner(selectedLoaner);
				routeEntriesList.add(routeEntryEntity);
			}
			view.selectRouteEntry(routeEntryEntity);

		});
	}

	@Override
	public void onDeleteLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries) {
		routeEntriesList.removeAll(routeEntries);
		view.clearRouteLoanersSelection();
	}

	@Override
	public void onMoveUpLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries) {
		// The selected entries must be non-empty and in list order: if the first one already sits
		// at index 0 nothing moves, even when later ones could.
		HomeboundDeliveryRouteEntryEntity topEntry = routeEntries.get(0);
		if (routeEntriesList.indexOf(topEntry) != 0) {
			moveRouteEntries(routeEntries, -1);
		}
	}

	@Override
	public void onMoveDownLoanerButtonClicked(List<HomeboundDeliveryRouteEntryEntity> routeEntries) {
		// Mirror of the move-up check: nothing moves if the last selected entry is already the
		// last stop on the route.
		HomeboundDeliveryRouteEntryEntity bottomEntry = routeEntries.get(routeEntries.size() - 1);
		if (routeEntriesList.indexOf(bottomEntry) != routeEntriesList.size() - 1) {
			// Move the lowest entry first so the selected entries keep their relative order
			List<HomeboundDeliveryRouteEntryEntity> reversedEntries = new ArrayList<>(routeEntries);
			Collections.reverse(reversedEntries);
			moveRouteEntries(reversedEntries, 1);
		}
	}

	/**
	 * Each entry is removed and reinserted offset places from its old index, in the given order.
	 * For example, moving [B, C] up in [A, B, C, D] gives [B, A, C, D] and then [B, C, A, D].
	 * Moving [C, B] down gives [A, B, D, C] and then [A, D, B, C].
	 */
	private void moveRouteEntries(List<HomeboundDeliveryRouteEntryEntity> routeEntries, int offset) {
		routeEntries.forEach(entry -> {
			int currentIndex = routeEntriesList.indexOf(entry);
			routeEntriesList.remove(entry);
			routeEntriesList.add(currentIndex + offset, entry);
		});
		// Scrolls to the first entry moved, which for a move down is the lowest selected entry.
		view.scrollToRouteEntry(routeEntries.get(0));
	}

	@Override
	public ObservableList<HomeboundDeliveryRouteEntryEntity> getRouteEntriesList() {
		return this.routeEntriesList;
	}

	@Override
	public ObservableList<LocalDate> getRouteDatesList() {
		return this.routeDatesList;
	}

	@Override
	public void onAddDateButtonClicked() {
		homeboundDeliveryAddDateDialog.show(date -> {
			// A date already on the route is not added a second time, but it is still selected
			// below.
			if (!routeDatesList.contains(date)) {
				routeDatesList.add(date);
			}
			view.clearAndSelectRouteDate(date);
		});
	}

	@Override
	public void onDeleteDateButtonClicked(List<LocalDate> routeDates) {
		routeDatesList.removeAll(routeDates);
		view.clearRouteDatesSelection();
	}

	private void detachMapper() {
		if (routeEntityMapper != null) {
			routeEntityMapper.detachAllChangeListeners();
		}
	}

	/**
	 * Keeps only entries whose loaner has homebound delivery active, so the entries value the
	 * mapper reads from the entity leaves out inactive loaners.
	 */
	private ArrayList<HomeboundDeliveryRouteEntryEntity> getRouteEntriesWithActiveLoaners(HomeboundDeliveryRouteEntity routeEntity) {
		return new ArrayList<>(
				routeEntity.getRouteEntries().stream().filter(routeEntry -> routeEntry.getLoaner().getHomeboundDeliveryInfo().getHomeboundDeliveryActive()).collect(Collectors.toList())
		);
	}

	/**
	 * Each change call pairs a view-side source with a setter into the entity and a getter from
	 * it. The entries and dates setters clear the entity's collection and re-add every list
	 * element, so the list replaces it entirely. Save stays disabled while the route is invalid or
	 * unchanged, and cancel while it is unchanged.
	 */
	private void setupMapper(HomeboundDeliveryRouteEntity routeEntity) {
		routeEntityMapper = new Mapper<>(routeEntity);
		routeEntityMapper.change(view.nameTextFieldStringProperty(), name -> routeEntity.setName(name), routeEntity::getName);
		routeEntityMapper.change(view.descriptionTextFieldStringProperty(), description -> routeEntity.setDescription(description), routeEntity::getDescription);
		routeEntityMapper.change(routeEntriesList, entries -> {
			routeEntity.getRouteEntries().clear();
			entries.forEach(routeEntity::addRouteEntry);
		}, () -> getRouteEntriesWithActiveLoaners(routeEntity));
		routeEntityMapper.change(routeDatesList, dates -> {
			routeEntity.getDates().clear();
			dates.forEach(routeEntity::addDate);
		}, () -> new ArrayList<>(routeEntity.getDates()));
		routeEntityMapper.setValidator(routeEntityValidator);
		BooleanBinding notValid = routeEntityValidator.isValidProperty().not();
		view.saveButtonDisableProperty().bind(notValid.or(routeEntityMapper.hasChangedProperty().not()));
		view.cancelButtonDisableProperty().bind(routeEntityMapper.hasChangedProperty().not());
		slidingPane.setMapper(routeEntityMapper);
	}
}
