/*
 * Runs a material search screen: it turns the View's filter fields into search parameters, runs
 * searches through the injected tasks, and keeps the result table in step with later discards,
 * e-depot hand-offs, reservations and edits. There are three ways to search. A filter or CQL
 * search and a CSV file of item numbers are both paged through paginationModel. Typed or
 * RFID-scanned item numbers are looked up one at a time and collected in foundMaterialsList.
 * wasLastSearchByMaterialNumberOrRFID records which mode is active, so switching modes stops
 * pagination and clears both models. initialize must run first, because most methods read the view
 * and it registers the number-search, discard and e-depot task callbacks.
 * imsMaterialListSearchData records which item numbers were added to or removed from the results.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import static com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager.isProviderActive;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.Comparator.comparing;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

import com.lorrovik.dl.administrationclient.customtable.PageFetcher;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.formatter.PlacementFormatter;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.edepot.print.EDepotPrintHelper;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationBasket;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.search.model.IMSMaterialListSearchData;
import com.lorrovik.dl.client.administrationclient.search.model.MaterialInfoSearchModel;
import com.lorrovik.dl.client.administrationclient.search.task.SearchMaterialByCsvTask;
import com.lorrovik.dl.client.administrationclient.search.task.SearchMaterialTask;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.searches.win.CQLSearchHistoryList;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.edepot.EDepotResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialSearchParameters;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.PlacementDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDiscardResponse;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfoSearchParameters;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.LOG;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener.Change;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Presenter for the search view; the View interface at the end lists everything it reads from or
 * pushes to the screen.
 */
public class MaterialSearchPresenter implements Presenter<MaterialSearchPresenter.View>, MaterialSearchPresenterActions {

	private final static Logger logger = LOG.get();

	@Inject
	protected User user;
	@Inject
	private RFIDScannerRepository rfidScannerRepository;
	@Inject
	private SearchMaterialTask searchMaterialTask;
	@Inject
	private SearchMaterialByCsvTask searchMaterialByCsvTask;
	/**
	 * Takes one item number and yields the first matching MaterialInfo, or null when the search
	 * finds nothing.
	 */
	@Inject
	private BusyTask<MaterialInfo, String> searchMaterialByNumberTask;
	/**
	 * Takes the materials to discard and yields one response per material from the stock
	 * management service.
	 */
	@Inject
	private BusyTask<List<MaterialDiscardResponse>, List<Material>> discardMaterialsTask;
	/**
	 * Takes the discard responses the user chose to send to the e-depot; yields false when the
	 * e-depot call reports failure.
	 */
	@Inject
	private BusyTask<Boolean, List<MaterialDiscardResponse>> sendGiveToDepotMessagesTask;
	@Inject
	private StockManagementBllResource stockManagementBllResource;
	@Inject
	private ReservationBasket reservationBasket;
	@Inject
	private CQLSearchHistoryList cqlSearchHistoryList;
	@Inject
	private PlacementFormatter placementFormatter;
	@Inject
	private MessageService messageService;
	@Inject
	private EDepotPrintHelper eDepotPrintHelper;
	@Inject
	private EDepotResource eDepotResource;

	private View view;

	/**
	 * Starts false. Number lookups, RFID scans, CSV searches and the reset button set it to true;
	 * a filter search sets it to false. When it is false and paged rows exist, entering a number
	 * removes that item from the rows instead of looking it up.
	 */
	private boolean wasLastSearchByMaterialNumberOrRFID;

	/**
	 * True only while onMaterialNumberTextChanged clears the filters, so that
	 * handleResetMaterialNumber leaves alone the number the user is typing.
	 */
	private boolean isInternalReset;

	/**
	 * Bound in bindParameterIsSetToSearchParameters; true when any filter or the material number
	 * has a value, and used to enable the search button.
	 */
	private final BooleanProperty parameterIsSet = new SimpleBooleanProperty(false);

	/**
	 * Set by the first page of a paged search (true if it has rows) and by each successful number
	 * lookup; handleStopPagination sets it back to false.
	 */
	private final BooleanProperty materialsFound = new SimpleBooleanProperty(false);

	/**
	 * Rows collected by number and RFID lookups, sorted by formatted placement. Paged searches
	 * clear it and put their rows in paginationModel instead.
	 */
	private final ObservableList<MaterialInfoSearchModel> foundMaterialsList = FXCollections.observableArrayList();

	/**
	 * Holds the pages of filter and CSV searches; its total count is what getTotalNumberOfResults
	 * reports for those searches.
	 */
	private final PaginationModel<MaterialInfoSearchModel> paginationModel = new PaginationModel<>();

	/**
	 * Null until the first performMaterialSearch; rebuilt on each call, including calls that end
	 * as a number lookup.
	 */
	private MaterialInfoSearchParameters lastSearchParameters;

	private IMSMaterialListSearchData imsMaterialListSearchData = new IMSMaterialListSearchData();

	/**
	 * The view must be stored before the helper calls, since each of them registers listeners or
	 * bindings on it.
	 */
	@Override
	public void initialize(View view) {
		this.view = view;
		initializeMaterialAcquisition();
		initializeResetMaterialNumber();
		initializeSearchMaterialByNumberTask();
		initializeDiscardMaterialsTask();
		initializeSendGiveToDepotMessagesTask();
		bindParameterIsSetToSearchParameters();
		bindDisablePropertyForSearchButton();
		// Each change to the number field can clear the other filters; see
		// onMaterialNumberTextChanged.
		view.materialNumber().addListener((observable, oldValue, newValue) -> onMaterialNumberTextChanged());
	}

	public BooleanProperty materialsFoundProperty() {
		return materialsFound;
	}

	/**
	 * Each edited material is matched to a table row by Material.equals; the row gets the new
	 * material and a freshly formatted placement. Materials with no row are only logged. The table
	 * is refreshed once, after the whole loop.
	 */
	@Override
	public void updateTableAfterEdit(Iterable<MaterialUpdate> editedMaterials) {
		for (MaterialUpdate editedMaterial : editedMaterials) {
			Optional<MaterialInfoSearchModel> optionalMaterialInfoSearchModel = this.view.tableItems().stream().filter(materialInfoSearchModel -> materialInfoSearchModel.getMaterialInfo().getMaterial().equals(editedMaterial.getMaterial())).findFirst();
			if (optionalMaterialInfoSearchModel.isPresent()) {
				optionalMaterialInfoSearchModel.get().getMaterialInfo().setMaterial(editedMaterial.getMaterial());
				optionalMaterialInfoSearchModel.get().setFormattedPlacement(this.placementFormatter.getFormattedPlacement(editedMaterial.getMaterial()));
			}
			else {
				logger.error(String.format("Edited material with id %s not found in table. It should be there.", editedMaterial.getMaterial().getId()));
			}
		}

		this.view.refreshTableContent();
	}

	/**
	 * Builds one ReservationItemInfo per selected row. For a periodical, the periodical name takes
	 * the author slot and year, volume and number are added through makePeriodical. Every item
	 * gets the basket's default interest date.
	 */
	@Override
	public void addToReservation(ObservableSet<MaterialInfoSearchModel> models) {
		List<ReservationItemInfo> reservationItemInfos = new ArrayList<>();
		models.forEach(item -> {
			MaterialInfo materialInfo = item.getMaterialInfo();
			MaterialDetails materialDetails = materialInfo.getMaterialDetails();
			Material material = materialInfo.getMaterial();
			boolean isPeriodical = materialDetails.isPeriodical();

			ReservationItemInfo info = new ReservationItemInfo(
					materialDetails.getTitle(),
					isPeriodical ? new Author(materialDetails.getPeriodicalName()) : materialDetails.getAuthor(),
					materialDetails.getMaterialTypes(),
					materialDetails.getClassification(),
					materialDetails.getShelvingInformation(),
					materialDetails.getRecordId(),
					this.reservationBasket.getDefaultInterestDate(),
					material.getId(),
					material.getItemNumber(),
					material.getMaterialCategory(),
					isPeriodical);

			if (isPeriodical) {
				info.makePeriodical(materialDetails.getPeriodicalYear(), materialDetails.getPeriodicalVolume(), materialDetails.getPeriodicalNumber());
			}

			reservationItemInfos.add(info);
		});

		// Empties the set passed in, even when the basket then reports that nothing new was added.
		models.clear();

		// The basket's return value only chooses the notice: "added" when its content changed,
		// "already added" when it did not.
		boolean reservationBasketContentChanged = this.reservationBasket.addReservationsToBasket(reservationItemInfos);
		String key = reservationBasketContentChanged ? "desk.reservationbasket.materials.added" : "desk.reservationbasket.materials.already.added";
		this.messageService.showInformalNotification(translate(key));
	}

	/**
	 * Searches only foundMaterialsList, so the answer is true only for a number-looked-up row with
	 * this item number in state DISCARDED. Rows from paged searches are in paginationModel and are
	 * never matched here.
	 */
	@Override
	public boolean isMaterialDiscarded(String materialNumber) {
		Optional<Material> foundMaterial = this.foundMaterialsList.stream()
				.map(mat -> mat.getMaterialInfo().getMaterial())
				.filter(mat -> mat.getItemNumber().equals(materialNumber))
				.filter(mat -> mat.getState() == MaterialState.DISCARDED)
				.findFirst();

		return foundMaterial.isPresent();
	}

	/**
	 * Reads the parameters of the last search run, not the current field content; false before any
	 * search or when the CQL string was blank.
	 */
	@Override
	public boolean isCqlMaterialSearch() {
		return this.lastSearchParameters != null
				&& isNotBlank(this.lastSearchParameters.getMaterialSearchParameters().getCqlSearchString());
	}

	/**
	 * The flag comes from the result pages passed to paginationModel.addPage.
	 */
	@Override
	public boolean isAccurate() {
		return this.paginationModel.isAccurate();
	}

	/**
	 * Runs only after the user confirms. Each checked row's Material object gets
	 * ignorePeriodicalCheck set to true before the list goes to discardMaterialsTask, whose
	 * callback is set in initializeDiscardMaterialsTask.
	 */
	@Override
	public void discardMaterials() {
		if (messageService.ask(
				translate("desk.search.discardMaterials.caption"),
				translate("desk.search.discardMaterials.message.discardselected"))
		) {
			List<Material> selectedMaterials = view.checkedTableItems()
					.stream()
					.map(materialInfoSearchModel -> {
						Material material = materialInfoSearchModel.getMaterialInfo().getMaterial();
						material.setIgnorePeriodicalCheck(true);
						return material;
					}).collect(Collectors.toList());

			this.discardMaterialsTask.runWith(selectedMaterials);
		}
	}

	/**
	 * A full reset: the branch goes through view.resetBranch instead of being set to null,
	 * pagination stops and the IMS data is cleared. Setting the flag to true makes the next number
	 * entry a lookup rather than a removal.
	 */
	@Override
	public void onResetSearchButtonPressed() {
		resetSelectedValues(true);
		handleStopPagination();
		imsMaterialListSearchData.resetSearchData();
		wasLastSearchByMaterialNumberOrRFID = true;
	}

	/**
	 * A scan that follows a paged search first stops the pagination and empties both models. The
	 * fields, including the number, are always cleared.
	 */
	@Override
	public void onScanStart() {
		if (!wasLastSearchByMaterialNumberOrRFID) {
			handleStopPagination();
		}

		this.wasLastSearchByMaterialNumberOrRFID = true;
		resetSelectedValues();
	}

	/**
	 * The duplicate check only sees lookups that have already finished. A number scanned twice
	 * before its first lookup completes passes both times; the success handler then replaces the
	 * first row with the second.
	 */
	@Override
	public void onMaterialScanned(String materialNumber) {
		if (!isAlreadyInModel(materialNumber)) {
			this.searchMaterialByNumberTask.runWithInParallel(materialNumber);
		}
	}

	/**
	 * Stops any RFID scan and builds the parameters and CQL history first, so this happens for
	 * number searches as well. A non-blank number field turns the search into a number search.
	 * Otherwise a paged search starts: the IMS data is reset with the filter parameters, both
	 * models are cleared, and the view gets a page fetcher that calls searchMaterialTask.runWith
	 * with the page offset. The parameters and success callback must be set on the task before
	 * run() fetches the first page.
	 */
	@Override
	public void performMaterialSearch() {
		this.view.stopRFIDScan();
		this.lastSearchParameters = buildMaterialInfoSearchParameters();
		addLatestCQLSearchQuery();

		String materialNumber = this.view.materialNumber().get();
		if (isNotBlank(materialNumber)) {
			performMaterialNumberSearch(materialNumber);
			return;
		}

		imsMaterialListSearchData.resetSearchData(lastSearchParameters.getMaterialSearchParameters());
		this.wasLastSearchByMaterialNumberOrRFID = false;
		this.resetTableModels();
		this.view.startPagination(searchMaterialTask::runWith, paginationModel);
		this.view.resetMaterialSearchTableOrder();
		this.searchMaterialTask.setMaterialInfoSearchParameters(this.lastSearchParameters);
		this.searchMaterialTask.onSucceeded(this::onSearchMaterialTaskSucceeded);
		this.searchMaterialTask.run();
	}

	/**
	 * The file's lines, with duplicates removed, become the search values. Example: lines A, B, A
	 * give [A, B]. An empty list means processFileContent has already shown a message. Each later
	 * page goes through the same fetcher with its offset and the same list, and the first page is
	 * requested here with offset 0. Each successful page also records its item numbers in the IMS
	 * data.
	 */
	@Override
	public void performMaterialSearchFromFile(File file) {
		List<String> fileContent = removeDuplicates(processFileContent(file));
		if (fileContent.isEmpty()) {
			return;
		}

		imsMaterialListSearchData.resetSearchData();
		this.wasLastSearchByMaterialNumberOrRFID = true;
		this.resetTableModels();

		this.view.startPagination(pageOffset -> this.searchMaterialByCsvTask.runWith(new SearchMaterialByCsvTask.SearchMaterialByCsvParameters(pageOffset, fileContent)), this.paginationModel);
		this.searchMaterialByCsvTask.onSucceeded(data -> {
			onSearchMaterialTaskSucceeded(data);
			imsMaterialListSearchData.getMaterialsSearchedAndAddedByItemNumber().addAll(data.getData().stream().map(d -> d.getMaterial().getItemNumber()).collect(Collectors.toList()));
		});
		this.searchMaterialByCsvTask.runWith(new SearchMaterialByCsvTask.SearchMaterialByCsvParameters(0, fileContent));
	}

	/**
	 * distinct keeps the first occurrence of each equal entry, in the original order.
	 */
	private static <T> List<T> removeDuplicates(List<T> entries) {
		return entries.stream().distinct().collect(Collectors.toList());
	}

	/**
	 * The line iterator is opened before the type check, so a file that cannot be opened ends in
	 * the wrong-format message from the catch block. A file passes the type check if its probed
	 * MIME type is one of the two listed, or if its name ends in .csv in any letter case. When
	 * probing returns null, only the name decides. Each whole line, blank lines included, becomes
	 * one search value; lines are not split on commas.
	 */
	private List<String> processFileContent(File file) {
		try (LineIterator lineIterator = FileUtils.lineIterator(file, "UTF-8")) {
			List<String> allowedMimetypes = Arrays.asList("text/csv", "application/vnd.ms-excel");
			String mimeType = Files.probeContentType(file.toPath());
			if (!allowedMimetypes.contains(mimeType) && !file.getName().toLowerCase().endsWith(".csv")) {
				this.view.showErrorMessage("desk.material.search.error.uploadCsv.wrongFileFormat.caption", "desk.material.search.error.uploadCsv.wrongFileFormat.message");
				return Collections.emptyList();
			}

			List<String> fileContent = new ArrayList<>();

			while (lineIterator.hasNext()) {
				fileContent.add(lineIterator.next());
			}

			if (fileContent.isEmpty()) {
				showNoSearchResultsMessage();
				return Collections.emptyList();
			}

			return fileContent;
		} catch (IOException e) {
			this.view.showErrorMessage("desk.material.search.error.uploadCsv.wrongFormat.caption", "desk.material.search.error.uploadCsv.wrongFormat.message");
			return Collections.emptyList();
		}
	}

	/**
	 * Reads from lastSearchParameters, so it has to run after buildMaterialInfoSearchParameters.
	 * The CQL string is passed without a blank check here.
	 */
	private void addLatestCQLSearchQuery() {
		String cqlQuery = this.lastSearchParameters.getMaterialSearchParameters().getCqlSearchString();
		this.cqlSearchHistoryList.addSearchHistory(cqlQuery);
	}

	/**
	 * Only page 0 sets materialsFound and shows the no-results message; later pages are just
	 * wrapped with their formatted placement and appended through addPage.
	 */
	private void onSearchMaterialTaskSucceeded(PaginationResult<MaterialInfo> result) {
		if (result.getPageOffset() == 0) {
			if (result.isEmpty()) {
				this.materialsFoundProperty().setValue(FALSE);
				showNoSearchResultsMessage();
			} else {
				this.materialsFoundProperty().setValue(TRUE);
			}
		}

		List<MaterialInfoSearchModel> data = result.getData()
				.stream()
				.map(mi -> new MaterialInfoSearchModel(mi, this.placementFormatter.getFormattedPlacement(mi.getMaterial())))
				.collect(Collectors.toList());

		this.paginationModel.addPage(data, result.getPageOffset(), result.getPageSize(), result.getTotalCount(),
				result.isAccurate(), result.isCqlMaterialSearch());
	}

	/**
	 * Each setValue fires a listener from initializeResetMaterialNumber, and that listener also
	 * clears the material number unless isInternalReset is true.
	 */
	private void resetSelectedValuesExcludingMaterialNumber(boolean resetButtonClicked) {
		if (resetButtonClicked) {
			// The view decides the branch value after a reset; in every other case the branch is
			// set to null.
			this.view.resetBranch();
		} else {
			this.view.selectedBranch().setValue(null);
		}
		this.view.selectedDepartment().setValue(null);
		this.view.selectedSection().setValue(null);
		this.view.selectedLocation().setValue(null);
		this.view.selectedSublocation().setValue(null);
		this.view.selectedMaterialGroup().setValue(null);
		this.view.selectedFloatGroup().setValue(null);
		this.view.selectedMaterialTag().setValue(null);
		this.view.isMarkedForDiscarding().setValue(null);
		this.view.selectedMaterialState().setValue(null);
		this.view.clearSelectedThemes();
		this.view.selectedAcquisitionFromDate().set(null);
		this.view.selectedAcquisitionToDate().set(null);
		this.view.selectedLoanToDate().set(null);
		this.view.cqlSearchString().setValue(null);
		this.view.selectedLatestStateChangeDateStart().set(null);
		this.view.selectedLatestStateChangeDateEnd().set(null);
	}

	private boolean isAlreadyInModel(String materialNumber) {
		return foundMaterialsList.stream().anyMatch(material -> material.getMaterialInfo().getMaterial().getItemNumber().equals(materialNumber));
	}

	/**
	 * Filters left empty keep their ids null in the parameters. The theme ids become an empty list
	 * when no theme is selected. The material number is copied only when it is non-empty, which
	 * later drives isSearchByMaterialNumber.
	 */
	private MaterialInfoSearchParameters buildMaterialInfoSearchParameters() {
		MaterialInfoSearchParameters materialInfoSearchParameters = new MaterialInfoSearchParameters();
		MaterialSearchParameters materialSearchParameters = new MaterialSearchParameters();
		materialInfoSearchParameters.setMaterialSearchParameters(materialSearchParameters);
		materialSearchParameters.setMarkedForDiscarding(view.isMarkedForDiscarding().getValue());
		if (view.selectedFloatGroup().getValue() != null) {
			materialSearchParameters.setFloatGroupId(view.selectedFloatGroup().getValue().getId());
		}
		if (view.selectedMaterialGroup().getValue() != null) {
			materialSearchParameters.setMaterialGroupId(view.selectedMaterialGroup().getValue().getId());
		}
		if (!view.materialNumber().getValue().isEmpty()) {
			materialSearchParameters.setMaterialNumber(view.materialNumber().getValue());
		}
		materialSearchParameters.setCqlSearchString(this.view.getCqlDecodedSearchString());
		materialSearchParameters.setMaterialState(view.selectedMaterialState().getValue());

		BranchEntity selectedBranch = view.selectedBranch().getValue();
		materialSearchParameters.setBranchId(selectedBranch == null ? null : selectedBranch.getBranchId());
		PlacementDescriptorEntity selectedDepartment = view.selectedDepartment().getValue();
		materialSearchParameters.setDepartmentId(selectedDepartment == null ? null : selectedDepartment.getId());
		PlacementDescriptorEntity selectedSection = view.selectedSection().getValue();
		// Checks the decoded CQL string, the same value stored as the CQL search string.
		boolean hasCqlInput = !StringUtils.isEmpty(this.view.getCqlDecodedSearchString());
		// The section filter is dropped for CQL searches when a DBC provider is active
		if (hasCqlInput && (isProviderActive(Provider.DBC) || isProviderActive(Provider.DBC_FBI))) {
			selectedSection = null;
		}
		materialSearchParameters.setSectionId(selectedSection == null ? null : selectedSection.getId());
		PlacementDescriptorEntity selectedLocation = view.selectedLocation().getValue();
		materialSearchParameters.setLocationId(selectedLocation == null ? null : selectedLocation.getId());
		PlacementDescriptorEntity selectedSubLocation = view.selectedSublocation().getValue();
		materialSearchParameters.setSublocationId(selectedSubLocation == null ? null : selectedSubLocation.getId());
		materialSearchParameters.setAcquisitionDateFrom(view.selectedAcquisitionFromDate().getValue());
		materialSearchParameters.setAcquisitionDateTo(view.selectedAcquisitionToDate().getValue());
		materialSearchParameters.setLatestLoanTime(view.selectedLoanToDate().getValue());
		materialSearchParameters.setLatestStateChangeDateFrom(view.selectedLatestStateChangeDateStart().getValue());
		materialSearchParameters.setLatestStateChangeDateTo(view.selectedLatestStateChangeDateEnd().getValue());
		List<Long> themeIds = view.selectedThemes().stream()
				.map(AbstractGenIdtEntity::getId)
				.collect(Collectors.toList());
		materialSearchParameters.setThemeIds(themeIds);
		if (view.selectedMaterialTag().getValue() != null) {
			materialSearchParameters.setMaterialTagId(view.selectedMaterialTag().getValue().getId());
		}
		return materialInfoSearchParameters;
	}

	/**
	 * Uses "" rather than null, so the number-field listener returns early and the isEmpty check
	 * in buildMaterialInfoSearchParameters keeps working.
	 */
	private void resetMaterialNumber() {
		view.materialNumber().setValue("");
	}

	private void resetSelectedValues() {
		resetSelectedValues(false);
	}

	private void resetSelectedValues(boolean resetButtonClicked) {
		resetSelectedValuesExcludingMaterialNumber(resetButtonClicked);
		resetMaterialNumber();
	}

	private void resetTableModels() {
		this.foundMaterialsList.clear();
		this.paginationModel.reset();
	}

	/**
	 * Example: a filter search shows 50 rows. Entering an item number that is among them and
	 * searching removes that row, leaving 49. After a reset, or when the filter search returned no
	 * rows, the same entry instead stops pagination, clears the IMS data and looks the item up.
	 */
	private void performMaterialNumberSearch(String materialNumber) {
		if (!this.paginationModel.getItems().isEmpty() && !this.wasLastSearchByMaterialNumberOrRFID) {
			removeMaterialFromSearchResult(materialNumber);
		} else {
			if (!this.wasLastSearchByMaterialNumberOrRFID) {
				handleStopPagination();
				imsMaterialListSearchData.resetSearchData();
			}
			this.wasLastSearchByMaterialNumberOrRFID = true;
			this.searchMaterialByNumberTask.runWith(materialNumber);
		}
	}

	/**
	 * Removes the first row with this item number from the paged items and records the number as
	 * removed. The fields are cleared whether or not a row was found.
	 */
	private void removeMaterialFromSearchResult(String materialNumber) {
		Optional<MaterialInfoSearchModel> materialInfoSearchModel = this.paginationModel.getItems().stream().filter(material -> material.getMaterialInfo().getMaterial().getItemNumber().equals(materialNumber)).findFirst();
		if (materialInfoSearchModel.isPresent()) {
			this.paginationModel.getItems().remove(materialInfoSearchModel.get());
			imsMaterialListSearchData.getRemovedFromSearchItemNumbersList().add(materialNumber);
			this.messageService.showInformalNotification(translate("desk.search.removematerial.success.message"));
		} else {
			this.messageService.showInformalNotification(translate("desk.search.removematerial.notpresent.message"));
		}

		resetSelectedValues();
	}

	/**
	 * Empties both models and gives the table foundMaterialsList, the list that later number
	 * lookups fill, before pagination stops.
	 */
	private void handleStopPagination() {
		materialsFoundProperty().set(false);
		resetTableModels();
		this.view.showTableItems(this.foundMaterialsList);
		this.view.stopPagination();
	}

	/**
	 * Sorts in place by the natural String order of the formatted placement.
	 */
	private static void sortMaterialsByFormattedPlacement(List<MaterialInfoSearchModel> materialInfoSearchModels) {
		materialInfoSearchModels.sort(comparing(MaterialInfoSearchModel::getFormattedPlacement));
	}

	/**
	 * A blank entry sets setSelectedAndFocusFirst to true. A non-empty entry, even
	 * whitespace-only, clears all other filters. The guard flag keeps those clears from also
	 * wiping the number being typed.
	 */
	private void onMaterialNumberTextChanged() {
		String inputText = this.view.materialNumber().getValue();

		this.view.setSelectedAndFocusFirst(StringUtils.isBlank(inputText));

		if (inputText.isEmpty()) {
			return;
		}

		this.isInternalReset = true;
		resetSelectedValuesExcludingMaterialNumber(false);
		this.isInternalReset = false;
	}

	/**
	 * Today is read once here and becomes the latest date the three pickers allow. The to-date
	 * minimum follows the from-date, and a change to either date rechecks the other's constraints.
	 */
	private void initializeMaterialAcquisition() {
		view.setAcquisitionFromDateMaxSelectableDate(CiceroDateTime.today());
		view.setAcquisitionToDateMaxSelectableDate(CiceroDateTime.today());
		view.setLoanToDateMaxSelectableDate(CiceroDateTime.today());
		view.acquisitionToDateMinValue().bind(view.selectedAcquisitionFromDate());
		view.selectedAcquisitionToDate().addListener((observable, oldValue, newValue) -> view.checkForAcquisitionFromDateConstraintErrors());
		view.selectedAcquisitionFromDate().addListener((observable, oldValue, newValue) -> view.checkForAcquisitionToDateConstraintErrors());
	}

	/**
	 * The service call gets the user's agency id and a null second argument. On success, each
	 * response is matched back to its table row by Material.equals. The row gets the returned
	 * material and its maximum-severity results, and the user is asked about the e-depot for each
	 * interested item. All confirmed items are then sent in a single task run.
	 */
	private void initializeDiscardMaterialsTask() {
		this.discardMaterialsTask.onExecuteWith(selectedMaterials ->
				this.stockManagementBllResource.discardMaterials(this.user.getAgencyId(), null, selectedMaterials));

		this.discardMaterialsTask.onSucceeded(materialDiscardResponses -> {
			List<MaterialDiscardResponse> materialsToSendToEDepot = new ArrayList<>();

			for (MaterialDiscardResponse materialDiscardResponse : materialDiscardResponses) {
				// get() expects each returned material to equal one of the rows shown in the
				// table.
				MaterialInfoSearchModel materialInfoSearchModel = this.view.tableItems().stream()
						.filter(info -> info.getMaterialInfo().getMaterial().equals(materialDiscardResponse.getMaterial()))
						.findFirst()
						.get();

				materialInfoSearchModel.getMaterialInfo().setMaterial(materialDiscardResponse.getMaterial());
				materialInfoSearchModel.setResults(materialDiscardResponse.getMaxSeverityResults());
				if (askIfMaterialShouldBeSentToEDepot(materialDiscardResponse)) {
					materialsToSendToEDepot.add(materialDiscardResponse);
				}
			}
			if (!materialsToSendToEDepot.isEmpty()) {
				sendGiveToDepotMessagesTask.runWith(materialsToSendToEDepot);
			}

			this.view.deactivateAlarmOnDiscardMaterials();
			this.view.clearCheckedTableItems();
			this.view.refreshTableContent();
			showDiscardMessage(materialDiscardResponses);
		});
	}

	/**
	 * A true result shows nothing; only a false one shows the give-to-depot error dialog.
	 */
	private void initializeSendGiveToDepotMessagesTask() {
		this.sendGiveToDepotMessagesTask.onExecuteWith(materialsToSendToEDepot -> sendGiveToDepotMessagesAndPrintDocument(materialsToSendToEDepot));

		this.sendGiveToDepotMessagesTask.onSucceeded(successfulResponseWhenSendGiveToDepotMessages -> {
			if (!successfulResponseWhenSendGiveToDepotMessages) {
				this.messageService.showErrorMessage(
						translate("com.lorrovik.dl.client.administrationclient.search.edepot.givetodepotfailure.caption"),
						translate("com.lorrovik.dl.client.administrationclient.search.edepot.givetodepotfailure.message")
				);
			}
		});
	}

	/**
	 * Faust numbers are taken from the material details and deduplicated. The print count is the
	 * number of responses, though. Example: three responses, two sharing a faust number, send two
	 * numbers and print with a count of 3. Nothing is printed if the e-depot call fails.
	 */
	private boolean sendGiveToDepotMessagesAndPrintDocument(List<MaterialDiscardResponse> materialsToSendToEDepot) {
		if (materialsToSendToEDepot.isEmpty()) {
			return true;
		}

		List<String> faustNumbersToSend = materialsToSendToEDepot.stream()
				.map(materialDiscardResponse -> materialDiscardResponse.getMaterialDetails().getFaustNumber()).distinct()
				.collect(Collectors.toList());

		boolean successfulGiveToDepot = this.eDepotResource.giveToEDepot(this.user.getAgencyId(), faustNumbersToSend);

		if (!successfulGiveToDepot) {
			return false;
		}
		eDepotPrintHelper.printDocument(materialsToSendToEDepot.size());

		return true;
	}

	/**
	 * Materials the e-depot is not interested in return false with no dialog. For the rest, the
	 * translated message is formatted with title, author ("-" when there is none) and the record
	 * id's faust number with surrounding whitespace stripped, and the user's answer is returned.
	 */
	private boolean askIfMaterialShouldBeSentToEDepot(MaterialDiscardResponse materialDiscardResponse) {
		if (!materialDiscardResponse.isEDepotInterested()) {
			return false;
		}

		MaterialDetails materialDetails = materialDiscardResponse.getMaterialDetails();
		String title = materialDetails.getTitle().getValue();
		String author = materialDetails.getAuthor() == null ? "-" : materialDetails.getAuthor().getValue();
		String faustNumber = StringUtils.strip(materialDetails.getRecordId().getFaustNumber());
		String message = translate("com.lorrovik.dl.client.administrationclient.search.edepot.isinterested.message");
		message = String.format(message, title, author, faustNumber);
		return messageService.ask(translate("com.lorrovik.dl.client.administrationclient.search.edepot.isinterested.caption"), message);
	}

	/**
	 * Example: with five responses, two of them unsuccessful, the partial notice is shown with the
	 * count 2. An empty list passes the first allMatch and shows the success notice.
	 */
	private void showDiscardMessage(List<MaterialDiscardResponse> materialDiscardResponses) {
		if (materialDiscardResponses.stream().allMatch(materialDiscardResponse -> materialDiscardResponse.isSuccessful())) {
			this.messageService.showInformalNotification(translate("desk.search.discardMaterials.success"));
		} else if (materialDiscardResponses.stream().allMatch(WorkflowResponse::isUnsuccessful)) {
			this.messageService.showErrorMessage(translate("desk.search.discardMaterials.allfailed.caption"), translate("desk.search.discardMaterials.allfailed.message"));
		} else {
			long numberOfFailed = materialDiscardResponses.stream().filter(WorkflowResponse::isUnsuccessful).count();
			this.messageService.showInformalNotification(translate("desk.search.discardMaterials.partialsuccess", numberOfFailed));
		}
	}

	/**
	 * The background step searches with only the item number set and keeps just the first result.
	 * The success step re-adds a number that is already listed, so its row is refreshed and the
	 * "already present" notice is shown. The "added" notice appears only when other rows already
	 * exist, so the first hit is silent. After the add, the list is re-sorted, the fields are
	 * cleared and the item number is recorded in the IMS data.
	 */
	private void initializeSearchMaterialByNumberTask() {
		this.searchMaterialByNumberTask.onExecuteWith(materialNumber -> {
			MaterialSearchParameters materialSearchParameters = new MaterialSearchParameters();
			materialSearchParameters.setMaterialNumber(materialNumber);
			MaterialInfoSearchParameters materialInfoSearchParameters = new MaterialInfoSearchParameters();
			materialInfoSearchParameters.setMaterialSearchParameters(materialSearchParameters);

			List<MaterialInfo> materialInfo = this.stockManagementBllResource.searchForMaterial(this.user.getAgencyId(),
					materialInfoSearchParameters);
			return materialInfo.isEmpty() ? null : materialInfo.get(0);
		});

		this.searchMaterialByNumberTask.onSucceeded(materialInfo -> {
			if (materialInfo == null) {
				showNoSearchResultsMessage();
				return;
			}
			this.materialsFoundProperty().set(true);

			Optional<MaterialInfoSearchModel> materialInfoSearchModel = this.foundMaterialsList.stream().filter(
					material -> material.getMaterialInfo().getMaterial().getItemNumber()
							.equals(materialInfo.getMaterial().getItemNumber())).findFirst();

			if (materialInfoSearchModel.isPresent()) {
				this.foundMaterialsList.remove(materialInfoSearchModel.get());
				this.messageService.showInformalNotification(translate("desk.search.addmaterial.allreadypresent.message"));
			} else if (!this.foundMaterialsList.isEmpty()) {
				this.messageService.showInformalNotification(translate("desk.search.addmaterial.success.message"));
			}

			this.foundMaterialsList
					.add(new MaterialInfoSearchModel(materialInfo, this.placementFormatter.getFormattedPlacement(materialInfo)));
			sortMaterialsByFormattedPlacement(this.foundMaterialsList);
			resetSelectedValues();

			this.imsMaterialListSearchData.getMaterialsSearchedAndAddedByItemNumber().add(materialInfo.getMaterial().getItemNumber());
		});
	}

	/**
	 * Any change to a filter clears the material number. Together with
	 * onMaterialNumberTextChanged, this keeps the number and the filters from being used in the
	 * same search.
	 */
	private void initializeResetMaterialNumber() {
		this.view.selectedMaterialGroup().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedMaterialState().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedFloatGroup().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedSublocation().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedLocation().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedDepartment().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedSection().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedBranch().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedLoanToDate().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedAcquisitionFromDate().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedAcquisitionToDate().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.isMarkedForDiscarding().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedThemes().addListener((Change<? extends ThemeEntity> c) -> handleResetMaterialNumber());
		this.view.cqlSearchString().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedLatestStateChangeDateStart().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedLatestStateChangeDateEnd().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
		this.view.selectedMaterialTag().addListener((observable, oldValue, newValue) -> handleResetMaterialNumber());
	}

	private void handleResetMaterialNumber() {
		if (!this.isInternalReset) {
			resetMaterialNumber();
		}
	}

	/**
	 * isNotNull on isMarkedForDiscarding means an explicit false also counts as a set parameter.
	 * Themes count once the list has at least one entry. The CQL string and the material number
	 * must be non-blank.
	 */
	private void bindParameterIsSetToSearchParameters() {
		BooleanBinding selectedThemesNotEmpty = Bindings.greaterThan(Bindings.size(this.view.selectedThemes()), 0);

		BooleanBinding hasPlacementInfo =
				view.selectedBranch().isNotNull()
						.or(view.selectedDepartment().isNotNull()
								.or(view.selectedSection().isNotNull())
								.or(view.selectedLocation().isNotNull()
										.or(view.selectedSublocation().isNotNull())));

		parameterIsSet.bind(hasPlacementInfo
				.or(CiceroBindings.isNotBlank(view.cqlSearchString())
						.or(view.selectedMaterialGroup().isNotNull()
								.or(view.selectedFloatGroup().isNotNull()
										.or(view.isMarkedForDiscarding().isNotNull()
												.or(view.selectedMaterialState().isNotNull()
														.or(selectedThemesNotEmpty
																.or(view.selectedLoanToDate().isNotNull()
																		.or(view.selectedAcquisitionFromDate().isNotNull()
																				.or(view.selectedAcquisitionToDate().isNotNull()
																						.or(view.selectedLatestStateChangeDateStart().isNotNull()
																								.or(view.selectedLatestStateChangeDateEnd().isNotNull()
																										.or(CiceroBindings.isNotBlank(view.materialNumber()))
																										.or(view.selectedMaterialTag().isNotNull())))))))))))));
	}

	/**
	 * The search button is disabled when no parameter is set or when the acquisition-from,
	 * acquisition-to or loan-to picker reports an error.
	 */
	private void bindDisablePropertyForSearchButton() {
		BooleanBinding datePickersHasErrors = view.acquisitionFromDateHasErrors()
				.or(view.acquisitionToDateHasErrors()
						.or(view.loanToDateHasErrors()));

		this.view.searchMaterialButtonDisableProperty().bind(parameterIsSet.not().or(datePickersHasErrors));
	}

	public MaterialInfoSearchParameters getLastSearchParameters() {
		return this.lastSearchParameters;
	}

	/**
	 * After a number search, the count is the number of rows the table shows; otherwise it is the
	 * total count reported by paginationModel.
	 */
	public int getTotalNumberOfResults() {
		if (isSearchByMaterialNumber()) {
			return this.view.tableItems().size();
		}
		return this.paginationModel.getTotalCount();
	}

	/**
	 * True only when the last search had a non-blank material number; false before any search.
	 */
	private boolean isSearchByMaterialNumber() {
		return getLastSearchParameters() != null
				&& isNotBlank(getLastSearchParameters().getMaterialSearchParameters().getMaterialNumber());
	}

	public IMSMaterialListSearchData getImsMaterialListSearchData() {
		return this.imsMaterialListSearchData;
	}

	/**
	 * Returns the materials of the checked rows, in the order the view gives for them.
	 */
	public List<Material> onBatchUpdateMaterials() {
		return view.getOrderedCheckedItems().stream()
				.map(item -> item.getMaterialInfo().getMaterial())
				.collect(Collectors.toList());
	}

	/**
	 * The same invalid-number texts are shown for an empty lookup, an empty first page and an
	 * empty CSV file.
	 */
	private void showNoSearchResultsMessage() {
		this.messageService.showErrorMessage(
				translate("desk.search.error.invalid.material.number.header"),
				translate("desk.search.error.invalid.material.number"));
	}

	/**
	 * The screen side of the presenter: the field properties it reads and listens to, table
	 * access, date picker limits and error state, pagination control and message display.
	 */
	public interface View {

		StringProperty materialNumber();

		void refreshTableContent();

		StringProperty cqlSearchString();

		String getCqlDecodedSearchString();

		ObjectProperty<MaterialGroupEntity> selectedMaterialGroup();

		ObjectProperty<MaterialState> selectedMaterialState();

		ObjectProperty<FloatGroupEntity> selectedFloatGroup();

		ObjectProperty<MaterialTagEntity> selectedMaterialTag();

		ObjectProperty<SublocationDescriptorEntity> selectedSublocation();

		ObjectProperty<LocationDescriptorEntity> selectedLocation();

		ObjectProperty<DepartmentDescriptorEntity> selectedDepartment();

		ObjectProperty<SectionDescriptorEntity> selectedSection();

		ObjectProperty<BranchEntity> selectedBranch();

		ObjectProperty<LocalDate> selectedLoanToDate();

		ObjectProperty<LocalDate> selectedAcquisitionFromDate();

		Property<LocalDate> acquisitionFromDateMinValue();

		Property<Boolean> acquisitionFromDateIsRequired();

		ObjectProperty<LocalDate> selectedAcquisitionToDate();

		Property<LocalDate> acquisitionToDateMinValue();

		Property<Boolean> acquisitionToDateIsRequired();

		ObjectProperty<Boolean> isMarkedForDiscarding();

		ObservableList<ThemeEntity> selectedThemes();

		BooleanProperty searchMaterialButtonDisableProperty();

		void setLoanToDateMaxSelectableDate(LocalDate maxSelectableDate);

		void setAcquisitionFromDateMaxSelectableDate(LocalDate maxSelectableDate);

		void setAcquisitionToDateMaxSelectableDate(LocalDate maxSelectableDate);

		void setSelectedAndFocusFirst(boolean selectAndFocusFirst);

		void resetMaterialSearchTableOrder();

		void clearSelectedThemes();

		void clearCheckedTableItems();

		void stopRFIDScan();

		void checkForAcquisitionFromDateConstraintErrors();

		void checkForAcquisitionToDateConstraintErrors();

		void showTableItems(ObservableList<MaterialInfoSearchModel> tableItems);

		void startPagination(PageFetcher pageFetcher, PaginationModel<MaterialInfoSearchModel> paginationModel);

		void stopPagination();

		ReadOnlyBooleanProperty acquisitionFromDateHasErrors();

		ReadOnlyBooleanProperty acquisitionToDateHasErrors();

		ReadOnlyBooleanProperty loanToDateHasErrors();

		ObservableList<MaterialInfoSearchModel> tableItems();

		ObservableSet<MaterialInfoSearchModel> checkedTableItems();

		void resetBranch();

		void deactivateAlarmOnDiscardMaterials();

		List<MaterialInfoSearchModel> getOrderedCheckedItems();

		void setAcquisitionDatesErrorLabel(String text);

		ObjectProperty<LocalDate> selectedLatestStateChangeDateStart();

		ObjectProperty<LocalDate> selectedLatestStateChangeDateEnd();

		void showErrorMessage(String caption, String message);
	}

}
