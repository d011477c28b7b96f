/*
 * Drives a table of materials being received and runs the receive workflow against the acquisition
 * and stock services. Rows come in through addMaterials, the user checks some, and
 * receiveMaterials opens an options dialog once a sorting profile exists. Depending on the chosen
 * number input and the RFID flag, the checked rows are sent in one request, are sent after
 * fetching numbers from a number roll, or are handled one by one through a details dialog. Each
 * successful response prints reservation or transit notes, updates the rows, can print labels and
 * unchecks the received rows, which drives the one-by-one loop. initialize must run first because
 * it wires the view, the checked set and both tasks.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.GetRecordsForLabelPrintTask;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.task.RecordDataForLabelPrint;
import com.lorrovik.dl.client.administrationclient.checkin.helper.ProcessedReservationPrintHelper;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.MaterialGroupProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.printmodel.LabelPrintWrapper;
import com.lorrovik.dl.client.administrationclient.materialhandler.MaterialHandlerInfo;
import com.lorrovik.dl.client.administrationclient.receive.controller.ReceiveMaterialTableView;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialActionInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialNumberInput;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsRequest;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialsResponse;
import com.lorrovik.dl.materialacquisition.domain.ReceiveResponseMaterialInfo;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.template.MaterialLabelFactory;
import com.lorrovik.dl.template.model.ExtendedMaterialModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ReceiveMaterialTablePresenter implements ReceiveMaterialTablePresenterActions {

   /**
    * Backing list for the table rows, passed to the view in initialize; rows are matched by item
    * number when adding and by Material equality after a receive.
    */
   private final ObservableList<ReceiveMaterialInfo> materials = FXCollections.observableArrayList();
   private ReceiveMaterialTableView view;
   /**
    * Checked rows from the view; receive handling removes received rows from it, and the
    * one-by-one loop ends when it becomes empty.
    */
   private ObservableSet<ReceiveMaterialInfo> checkedMaterials;
   /**
    * Results of the latest receive call: cleared when a request starts, filled on success and then
    * read by the post-receive label print.
    */
   private final Collection<ReceiveResponseMaterialInfo> receivedMaterials = new ArrayList<>();

   @Inject
   private GetRecordsForLabelPrintTask getRecordsForLabelPrintTask;
   @Inject
   private MaterialAcquisitionResource materialAcquisitionResource;
   @Inject
   private User user;
   @Inject
   private MessageService messageService;
   @Inject
   private BusyTask<ReceiveMaterialsResponse, List<ReceiveMaterialInfo>> receiveMaterialsTask;
   @Inject
   private BusyTask<List<String>, Integer> generateMaterialNumbersTask;
   @Inject
   private ProcessedReservationPrintHelper processedReservationPrintHelper;
   @Inject
   private TransformAndPrintService transformAndPrintService;

   @Inject
   private LoginBranchManager loginBranchManager;
   @Inject
   private SortingProfileManager sortingProfileManager;
   @Inject
   private StockManagementBllResource stockManagementBllResource;
   @Inject
   @Login
   private MaterialGroupProvider materialGroupProvider;
   @Inject
   private LabelPrintWrapper labelPrintWrapper;
   @Inject
   private ConfigurationFacade configurationFacade;

   /**
    * Options from the last confirmed dialog; every later step reads it, including the failure
    * handler, so it is null until the user has confirmed the dialog once.
    */
   private ReceiveMaterialActionInfo receiveMaterialActionInfo;
   /**
    * Count of checked rows when a one-by-one run starts, used as the total in the progress text.
    */
   private int numberOfMaterialsToReceive;

   @Override
   public void initialize(final ReceiveMaterialTableView view) {
      this.view = view;

      view.setItems(materials);

      // get checked items
      checkedMaterials = view.getCheckedItems();

      // Both tasks get their execute, success and failure handlers here, before any runWith call
      // can reach them.
      initializeReceiveMaterialsTask();
      initializeGenerateMaterialNumbersTask();

   }

   private void initializeGenerateMaterialNumbersTask() {
      // Asks the stock service for the requested count of new material numbers for the user's
      // agency.
      generateMaterialNumbersTask.onExecuteWith(numberOfNumbers -> stockManagementBllResource.generateMaterialNumbers(user.getAgencyId(), numberOfNumbers));
      generateMaterialNumbersTask.onSucceeded(this::onGenerateMaterialNumbersTaskSucceeded);
      generateMaterialNumbersTask.onFailed(this::onGenerateMaterialNumbersTaskFailed);
   }

   private void onGenerateMaterialNumbersTaskSucceeded(List<String> materialNumbers) {
      // Numbers are paired with the checked rows by position in visible order, so numbers [A, B]
      // give A to the top checked row and B to the one below it; the row and its Material both get
      // the number.
      final List<ReceiveMaterialInfo> receiveMaterialInfos = getCheckedItemsInVisibleOrder();
      IntStream.range(0, materialNumbers.size()).forEach(i -> {
         final String materialNumber = materialNumbers.get(i);
         final ReceiveMaterialInfo receiveMaterialInfo = receiveMaterialInfos.get(i);
         receiveMaterialInfo.setItemNumber(materialNumber);
         receiveMaterialInfo.getMaterial().setItemNumber(materialNumber);
      });

      // With RFID writing each row then goes through the details dialog; without it, all numbered
      // rows go out in one request.
      if (receiveMaterialActionInfo.shouldWriteToRFID()) {
         prepareHandleReceivedNextCheckedItem();
      } else {
         receiveMaterialsTask.runWith(receiveMaterialInfos);
      }
   }

   private void onGenerateMaterialNumbersTaskFailed(Throwable e) {
      // running out of numbers in the roll gets its own message
      if (e instanceof LibraryException libraryException) {
         if (libraryException.getErrorType() == ErrorType.NO_MORE_MATERIAL_NUMBERS_IN_SEQUENCE) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.dialog.notenoughnumbersinroll.caption"),
                    Translations.translate("materialacquisition.receive.dialog.notenoughnumbersinroll.message"));
            return;
         }
      }
      generateMaterialNumbersTask.showUnexpectedServerError(e);
   }

   private void initializeReceiveMaterialsTask() {
      receiveMaterialsTask.onExecuteWith(materialsToReceive -> onReceiveMaterialsExecute(materialsToReceive));
      receiveMaterialsTask.onSucceeded(this::onReceiveMaterialsSucceeded);
      receiveMaterialsTask.onFailed(this::onReceiveMaterialsFailed);
   }

   @Override
   public void addMaterials(final List<ReceiveMaterialInfo> materials) {
      // Rows whose item number is already in the table are dropped; duplicates inside the incoming
      // list itself are not filtered, and the buttons refresh only if something was added.
      final List<ReceiveMaterialInfo> materialsNotInTable = materials.stream().filter(material -> !isMaterialInTable(material.getItemNumber())).collect(Collectors.toList());

      if (!materialsNotInTable.isEmpty()) {
         this.materials.addAll(materialsNotInTable);
         view.updateReceiveButton();
         view.updatePrintLabelsButton();
      }
   }

   @Override
   public void selectMaterials(final List<ReceiveMaterialInfo> materials) {
      // Only receivable rows are checked; the others are added to the table but stay unchecked,
      // without any message.
      final List<ReceiveMaterialInfo> validMaterials = materials.stream().filter(ReceiveMaterialInfo::isReceivable).collect(Collectors.toList());
      if (!validMaterials.isEmpty()) {
         checkedMaterials.addAll(validMaterials);
      }
   }

   @Override
   public boolean isMaterialInTable(final String materialNumber) {
      // Exact string match on item number against every row.
      return materials.stream().anyMatch(mat -> mat.getItemNumber().equals(materialNumber));
   }

   @Override
   public ObservableList<ReceiveMaterialInfo> getMaterials() {
      return this.materials;
   }

   @Override
   public void refreshTable() {
      view.refreshTable();
   }

   @Override
   public ReceiveMaterialInfo getMaterial(final String materialNumber) {
      // First row with this item number, or null when none matches.
      final Optional<ReceiveMaterialInfo> any = materials.stream().filter(mat -> mat.getItemNumber().equals(materialNumber)).findAny();
      return any.orElse(null);
   }

   @Override
   public void clearMaterials() {
      materials.clear();
   }

   @Override
   public void receiveMaterials() {
      // The sorting profile id goes into the receive request later, so without one the user gets
      // an error and no options dialog.
      if (sortingProfileManager.getSortingProfileId().isPresent()) {
         view.getReceiveMaterialsOptionsController().showDialog(this::onReceiveMaterialsAction);
      } else {
         messageService.showErrorMessage(Translations.translate("desk.errormessages.sorting.noavailableprofiles.receive.header"),
                 Translations.translate("desk.errormessages.sorting.noavailableprofiles"));
      }
   }

   /**
    * The stored options drive every later step, so they are saved before branching.
    */
   private void onReceiveMaterialsAction(final ReceiveMaterialActionInfo receiveMaterialActionInfo) {
      this.receiveMaterialActionInfo = receiveMaterialActionInfo;

      // pass ui to specific popups
      if (receiveMaterialActionInfo.getReceiveMaterialNumberInput() == ReceiveMaterialNumberInput.NUMBERROLL) {
         // Number roll: fetch one number per checked row; the success handler then continues.
         generateMaterialNumbersTask.runWith(checkedMaterials.size());
      } else if (receiveMaterialActionInfo.getReceiveMaterialNumberInput() != ReceiveMaterialNumberInput.SCAN && !receiveMaterialActionInfo.shouldWriteToRFID()) {
         // call receiveMaterial without user interaction (e.g. no materialNumber scan and does not write to rfid)
         receiveMaterialsTask.runWith(getCheckedItemsInVisibleOrder());
      } else {
         // Scan or RFID mode: the first detail dialog is opened on a later FX pass instead of
         // inside the options dialog callback.
         FxUtils.runLater(this::prepareHandleReceivedNextCheckedItem);
      }
   }

   private void prepareHandleReceivedNextCheckedItem() {
      // Taken before any row is unchecked, so the progress total stays fixed for the whole run.
      this.numberOfMaterialsToReceive = checkedMaterials.size();
      handleReceivedNextCheckedItem();
   }

   private void handleReceivedNextCheckedItem() {
      // Only scan or RFID runs use the details dialog; in batch mode this method does nothing, so
      // the call after a successful batch just ends there.
      if ((receiveMaterialActionInfo.getReceiveMaterialNumberInput() == ReceiveMaterialNumberInput.SCAN || receiveMaterialActionInfo.shouldWriteToRFID())) {

         // Always the top checked row; since each received row is unchecked, the next call reaches
         // the next row.
         final ReceiveMaterialInfo receiveMaterialInfo = getCheckedItemsInVisibleOrder().get(0);

         // Example: 3 rows checked at start and 2 still checked gives "1 / 3".
         final String progressString = (numberOfMaterialsToReceive - checkedMaterials.size()) + " / " + numberOfMaterialsToReceive;

         // The dialog gets the title data, RFID settings, the texts and onReceiveMaterialAction as
         // the callback that receives the final item number.
         final MaterialHandlerInfo materialHandlerInfo = new MaterialHandlerInfo(
                 receiveMaterialActionInfo.getReceiveMaterialNumberInput() == ReceiveMaterialNumberInput.SCAN,
                 receiveMaterialInfo.getItemNumber(),
                 receiveMaterialInfo.getPeriodicalName(),
                 receiveMaterialInfo.getCirculationBibliographicRecordData().getTitle().getValue(),
                 receiveMaterialInfo.getCirculationBibliographicRecordData().getAuthor().getValue(),
                 receiveMaterialInfo.getBranchName(),
                 receiveMaterialActionInfo.shouldWriteToRFID(),
                 receiveMaterialActionInfo.getNumberOfRFIDTags(),
                 Translations.translate("materialacquisition.receive.rfiddialog"),
                 progressString,
                 Translations.translate("materialacquisition.receive.button.receive"),
                 Translations.translate("materialacquisition.receive.radiobutton.name"),
                 this::onReceiveMaterialAction);

         view.showMaterialReceiveDetails(materialHandlerInfo);
      }
   }

   /**
    * The item number from the dialog (scanned or kept) replaces the one on the row and its
    * Material, then only that row is sent.
    */
   private void onReceiveMaterialAction(final String itemNumber) {
      final ReceiveMaterialInfo receiveMaterialInfo = getCheckedItemsInVisibleOrder().get(0);
      receiveMaterialInfo.setItemNumber(itemNumber);
      receiveMaterialInfo.getMaterial().setItemNumber(itemNumber);
      receiveMaterialsTask.runWith(Collections.singletonList(receiveMaterialInfo));
   }

   @Override
   public boolean isAllCheckedMaterialsValid() {
      // An empty checked set counts as not valid.
      if (checkedMaterials.isEmpty()) {
         return false;
      }

      for (final ReceiveMaterialInfo checkedMaterial : checkedMaterials) {
         if (!checkedMaterial.isReceivable()) {
            return false;
         }
      }
      return true;
   }

   @Override
   public boolean isAllCheckedMaterialsFound() {
      // Same rule as above: nothing checked counts as not found.
      if (checkedMaterials.isEmpty()) {
         return false;
      }

      for (final ReceiveMaterialInfo checkedMaterial : checkedMaterials) {
         if (!checkedMaterial.getMessages().isMaterialFound()) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void printLabels() {
      // The same label task serves this manual print and the post-receive print, so its success
      // handler is set before each run.
      getRecordsForLabelPrintTask.onSucceeded(this::transformAndPrintLabels);
      getRecordsForLabelPrintTask.runWith(checkedMaterials.stream().map(ReceiveMaterialInfo::getMaterial).collect(Collectors.toList()));
   }

   private void transformAndPrintLabels(Collection<RecordDataForLabelPrint> records) {
      // Labels follow the visible order of checked rows, not the order of the returned records.
      final List<ReceiveMaterialInfo> sortedCheckedTableItems = getCheckedItemsInVisibleOrder();
      final List<ExtendedMaterialModel> materialModels = new ArrayList<>();
      sortedCheckedTableItems.forEach(receiveMaterialInfo -> {
         String periodicalName = receiveMaterialInfo.getPeriodicalName();
         Material material = receiveMaterialInfo.getMaterial();
         materialModels.add(addExtendedMaterialModel(records, periodicalName, material));
      });
      runLabelPrintJob(materialModels);
   }

   private List<ReceiveMaterialInfo> getCheckedItemsInVisibleOrder() {
      return view.getOrderedCheckedItems();
   }

   private void printLabels(Collection<ReceiveResponseMaterialInfo> receivedMaterials) {
      // Post-receive labels are printed only when the options dialog asked for them.
      if (receiveMaterialActionInfo.shouldPrintlabels()) {
         getRecordsForLabelPrintTask.onSucceeded(this::transformAndPrintLabelsAfterReceive);
         getRecordsForLabelPrintTask.runWith(receivedMaterials.stream().map(ReceiveResponseMaterialInfo::getMaterial).collect(Collectors.toList()));
      }
   }

   private void transformAndPrintLabelsAfterReceive(Collection<RecordDataForLabelPrint> records) {
      final List<ExtendedMaterialModel> materialModels = new ArrayList<>();
      // Reads the receivedMaterials field, which onReceiveMaterialsSucceeded fills before calling
      // printLabels.
      receivedMaterials.forEach(receiveMaterialInfo -> {
         String periodicalName = receiveMaterialInfo.getPeriodicalName();
         Material material = receiveMaterialInfo.getMaterial();
         materialModels.add(addExtendedMaterialModel(records, periodicalName, material));
      });
      runLabelPrintJob(materialModels);
   }

   ExtendedMaterialModel addExtendedMaterialModel(Collection<RecordDataForLabelPrint> records, String periodicalName, Material material) {
      // The record is matched by record id; when none matches, an empty RecordDataForLabelPrint is
      // used and the label is built from its default data.
      final RecordDataForLabelPrint recordDataForLabelPrint = records.stream()
              .filter(recordData -> recordData.getBibliographicInformationForMaterialLabelPrint().getRecordId().getId().equals(material.getRecordId()))
              .findFirst()
              .orElse(new RecordDataForLabelPrint());

      // The material group name comes from the active group id, and the shelfmark classifications
      // come from configuration; the label uses the JVM default locale.
      return MaterialLabelFactory.createExtendedMaterialModel(
              material,
              recordDataForLabelPrint.getBibliographicInformationForMaterialLabelPrint(),
              null,
              periodicalName,
              materialGroupProvider.findMaterialGroup(material.getActiveMaterialGroupId()).getName(),
              null,
              null,
              Locale.getDefault(),
              configurationFacade.getValue(ConfigurationConstants.shelfmarkClassifications),
              "",
              false);
   }

   private void runLabelPrintJob(List<ExtendedMaterialModel> materialModels) {
      final PrintJobConfiguration<ExtendedMaterialModel> printJobConfiguration = labelPrintWrapper.getConfiguration(materialModels);
      transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
   }

   private ReceiveMaterialsResponse onReceiveMaterialsExecute(final List<ReceiveMaterialInfo> sortedMaterialsToReceive) {
      // Cleared here so the post-receive label print only covers materials from this request.
      receivedMaterials.clear();
      // The request carries a copy of the rows in the given order, the login branch, the
      // reservation and placement options and the sorting profile id.
      return materialAcquisitionResource.receiveMaterials(user.getAgencyId(),
              new ReceiveMaterialsRequest(new ArrayList<>(sortedMaterialsToReceive),
                      loginBranchManager.getLoginBranch(),
                      receiveMaterialActionInfo.shouldHandleReservations(),
                      sortingProfileManager.getSortingProfileId().orElse(null),
                      receiveMaterialActionInfo.shouldDoAutomaticPlacement()));
   }

   protected void onReceiveMaterialsSucceeded(final ReceiveMaterialsResponse response) {
      final List<ReceiveResponseMaterialInfo> processedMaterials = response.getProcessedMaterials();

      // Notes are printed only for rows that are still checked and present in the response, in
      // visible order; both maps are keyed by item number, and Collectors.toMap throws
      // IllegalStateException if the response repeats an item number.
      if (!processedMaterials.isEmpty()) {

         List<ReceiveMaterialInfo> checkedItemsFromTable = getCheckedItemsInVisibleOrder();

         Map<String, ReceiveResponseMaterialInfo> receiveResponseMap = processedMaterials.stream()
                 .collect(Collectors.toMap(info -> info.getMaterial().getItemNumber(), Function.identity()));

         Map<String, ProcessReservationResult> reservationsResultMap = response.getProcessReservationResults()
                 .stream()
                 .collect(Collectors.toMap(ProcessReservationResult::getMaterialNumber, Function.identity()));

         checkedItemsFromTable.stream()
                 .filter(item -> receiveResponseMap.containsKey(item.getItemNumber()))
                 .forEach(item -> printsForResponse(receiveResponseMap.get(item.getItemNumber()), reservationsResultMap.get(item.getItemNumber())));
      }

      // Order matters: receivedMaterials must be filled before printLabels triggers the label
      // task, and rows are unchecked before the emptiness check that decides whether to continue.
      receivedMaterials.addAll(processedMaterials);

      updateMaterialInfoInTableAfterReceive(processedMaterials);

      printLabels(processedMaterials);

      uncheckReceivedMaterials(processedMaterials);

      view.refreshTable();

      // When nothing is left checked the receive dialog closes; otherwise the next row's detail
      // dialog opens in scan or RFID mode.
      if (checkedMaterials.isEmpty()) {
         view.closeReceiveMaterialDialog();
      } else {
         // Continue with the next item should no exception occur before
         handleReceivedNextCheckedItem();
      }
   }

   private void printsForResponse(ReceiveResponseMaterialInfo receiveResponseForChecked, ProcessReservationResult reservationResponseForChecked) {
      // The helper is called for every printed row, including when no reservation result exists
      // and the argument is null.
      processedReservationPrintHelper.printNotesForProcessedReservation(reservationResponseForChecked);
      // the transit note is only printed when no reservation was processed
      if (reservationResponseForChecked == null) {
         printTransitNote(receiveResponseForChecked);
      }
   }

   private void uncheckReceivedMaterials(Iterable<ReceiveResponseMaterialInfo> processedMaterials) {
      // Rows are found by Material equality, and the first match is removed from the checked set;
      // responses without a matching row change nothing.
      processedMaterials.forEach(receiveResponseMaterialInfo -> materials.stream()
              .filter(info -> info.getMaterial().equals(receiveResponseMaterialInfo.getMaterial()))
              .findFirst()
              .ifPresent(materialInfo -> checkedMaterials.remove(materialInfo)));
   }

   private void printTransitNote(ReceiveResponseMaterialInfo receiveResponseMaterialInfo) {
      //check if remote and print note
      if (isRemotePlacement(loginBranchManager.getLoginBranch(), receiveResponseMaterialInfo.getPlacementWhereMaterialShouldBe())) {
         CirculationBibliographicRecordData brData = receiveResponseMaterialInfo.getCirculationBibliographicRecordData();

         Material material = receiveResponseMaterialInfo.getMaterial();
         // The printed number is a short form built from the item number and the license number of
         // the material's active placement branch.
         String materialNumber = BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(
                 material.getItemNumber(),
                 material.getActivePlacementEntity().getBranch().getLicenseNumber());

         processedReservationPrintHelper.printTransitNote(
                 brData,
                 materialNumber,
                 false,
                 receiveResponseMaterialInfo.getPlacementWhereMaterialShouldBe().getBranch().getName(),
                 null);
      }
   }

   private void updateMaterialInfoInTableAfterReceive(final Collection<ReceiveResponseMaterialInfo> processedMaterials) {
      StringBuilder userMessage = new StringBuilder();
      // Singular or plural wording depends on the response size, so an empty response uses the
      // plural text.
      userMessage.append(processedMaterials.size() == 1
              ? Translations.translate("materialacquisition.receive.receiveMaterial.message")
              : Translations.translate("materialacquisition.receive.receiveMaterials.message"));

      // Each row matching a response by Material equality takes its state, sorting message and the
      // returned Material object.
      for (ReceiveMaterialInfo info : materials) {
         final Optional<ReceiveResponseMaterialInfo> optionalMatchingResponse = processedMaterials.stream()
                 .filter(processedMaterial -> processedMaterial.getMaterial().equals(info.getMaterial()))
                 .findFirst();
         if (optionalMatchingResponse.isPresent()) {
            final ReceiveResponseMaterialInfo matchingResponse = optionalMatchingResponse.get();
            info.getMessages().setMaterialState(matchingResponse.getMaterial().getState());
            info.setSortingMessage(matchingResponse.getSortingMessage());
            info.setMaterial(matchingResponse.getMaterial());

            // The sorting message is appended only when exactly one material was processed, e.g. a
            // single scan shows "received" plus that line; batches show only the summary.
            if (processedMaterials.size() == 1 && StringUtils.isNotBlank(info.getSortingMessage())) {
               userMessage.append('\n').append(info.getSortingMessage());
            }
         }
      }

      messageService.showInformalNotification(userMessage.toString());
   }

   protected boolean isRemotePlacement(final BranchId loginBranchId, final PlacementEntity placementEntity) {
      // Compares the login branch with the placement's branch id using BranchId equality.
      return !loginBranchId.equals(placementEntity.getBranch().getBranchId());
   }

   private void onReceiveMaterialsFailed(final Throwable error) {
      // Only LibraryException types get specific dialogs; none of these paths continue the run
      // except the one below.
      if (error instanceof LibraryException) {
         final LibraryException libraryException = (LibraryException) error;
         if (libraryException.getErrorType() == ErrorType.MATERIALACQUISITION_MATERIALNUMBER_ALREADY_IN_USE
                 && receiveMaterialActionInfo.getReceiveMaterialNumberInput() == ReceiveMaterialNumberInput.SCAN) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.dialog.materialnumberinuse.caption"),
                    Translations.translate("materialacquisition.receive.dialog.materialnumberinuse.message"));
            // The rejected row is still checked, so this reopens the details dialog for the same
            // row to scan another number.
            handleReceivedNextCheckedItem();
         } else if (libraryException.getErrorType() == ErrorType.INVALID_NUMBER_SEQUENCE_FOR_SUBSCRIPTION) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.dialog.invalidnumbersequence.caption"),
                    Translations.translate("materialacquisition.receive.dialog.invalidnumbersequence.message"));
         } else {
            messageService.showErrorMessage(Translations.translate("materialacquisition.receive.receiveMaterials.failed.caption"),
                    Translations.translate("materialacquisition.receive.receiveMaterials.failed.message"));
         }
      } else {
         // Any other throwable goes to the task's generic server error display.
         receiveMaterialsTask.showUnexpectedServerError(error);
      }
   }
}
