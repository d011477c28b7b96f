/*
 * Runs a batch update of the given materials as a task and shows a progress dialog for it.
 * showDialog stores the materials and a completion callback, registers the task callbacks, resets
 * the progress state and starts the task; the dialog is opened only if the task is still active
 * one second later. The execute step sends partitions one by one, stops early once the abort flag
 * is set, posts progress to the UI, then merges the partial results and marks every item number
 * without a success as failed. On success or failure the stage is closed and a notification, the
 * error dialog or an error message follows.
 */
package com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BatchUpdateMaterialsResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.PartitionUtil;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

@LoadFxml("/fxml/batchupdatematerials/BatchUpdateMaterialsProgressDialog.fxml")
public class BatchUpdateMaterialsProgressDialogController implements FbsComponent<VBox> {

  /**
   * Target partition size passed to PartitionUtil.partitionEvenly; each partition becomes one
   * updateMaterialsWithRetry call.
   */
  private static final int PARTITION_SIZE = 300;

  @FXML
  private VBox root;

  @FXML
  private Label text;

  @FXML
  private ProgressBar progressBar;

  @FXML
  private Button abortButton;

  @Inject
  private BaseTask<BatchUpdateMaterialsResult, List<Material>> updateMaterialsTask;

  @Inject
  private StockManagementBllResource stockManagementBllResource;

  @Inject
  private User user;

  @Inject
  private BatchUpdateMaterialsErrorDialogController batchUpdateMaterialsErrorDialogController;

  @Inject
  private MessageService messageService;

  private Stage stage;

  /**
   * The full input list, used for partitioning, the progress denominator and deciding which item
   * numbers failed.
   */
  private List<Material> materialsToUpdate;

  /**
   * Set by the abort button and checked before each partition is sent, so a partition already in
   * flight still completes.
   */
  private boolean aborted;

  /**
   * Called with the merged result after success, after the error dialog when some materials
   * failed; it is not called when the task fails.
   */
  private Consumer<BatchUpdateMaterialsResult> onBatchUpdateFinished;

  @Override
  public VBox getRoot() {
    return root;
  }

  /**
   * The stage is built before the values are reset; initializeValues needs materialsToUpdate, so
   * showDialog must assign it first.
   */
  private void initialize() {
    initializeStage();
    initializeTask();
    initializeValues();
  }

  private void initializeTask() {
    updateMaterialsTask.onSucceeded(this::onSucceededUpdateMaterialsTask);
    updateMaterialsTask.onExecute(this::onExecuteUpdateMaterialsTask);
    updateMaterialsTask.onFailed(this::onFailedUpdateMaterialsTask);
  }

  private void initializeValues() {
    aborted = false;
    progressBar.setProgress(0);
    text.setText(translate("desk.batchUpdateMaterials.progress.dialog.description", 0, materialsToUpdate.size()));
  }

  /**
   * The cancel handler is empty and cancelling is disabled, so the Abort button is the only way to
   * stop the run.
   */
  private void initializeStage() {
    stage = new DialogBuilder()
        .component(root)
        .onCancel(() -> {
        })
        .canCancel(false)
        .build();

    stage.setTitle(translate("desk.batchUpdateMaterials.progress.dialog.title"));
    stage.setResizable(false);
    stage.initStyle(StageStyle.UNDECORATED);
    stage.setOnShown(event -> root.requestFocus());
  }

  /**
   * The run starts at once; the delayed check below keeps short updates from flashing a dialog,
   * and if the task has already finished the stage is never shown.
   */
  public void showDialog(final List<Material> materialsToUpdate, final Consumer<BatchUpdateMaterialsResult> onBatchUpdateFinished) {
    this.materialsToUpdate = materialsToUpdate;
    this.onBatchUpdateFinished = onBatchUpdateFinished;
    initialize();
    run();
    // Only show the progress dialog if the update is still running after a short delay
    FxUtils.executeMethodDelayed(() -> {
      FxUtils.runLater(() -> {
        if (updateMaterialsTask.isActive()) {
          // showAndWait blocks this runLater action until the stage is closed by the success or
          // failure handler.
          stage.showAndWait();
        }
      });
    }, 1000);
  }

  @FXML
  public void onAbort() {
    aborted = true;
  }

  private void run() {
    updateMaterialsTask.run();
  }

  public void onSucceededUpdateMaterialsTask(final BatchUpdateMaterialsResult updateResult) {
    stage.close();

    // An empty failure list means every input item number appears among the successes.
    if (updateResult.getFailedMaterialNumbers().isEmpty()) {
      messageService.showInformalNotification(translate("desk.batchUpdateMaterials.success"));
      onBatchUpdateFinished.accept(updateResult);
    } else {
      // The error dialog is deferred with runLater, and the callback runs only after showDialog on
      // that dialog returns.
      FxUtils.runLater(() -> {
        batchUpdateMaterialsErrorDialogController.showDialog(updateResult);
        onBatchUpdateFinished.accept(updateResult);
      });
    }
  }

  private BatchUpdateMaterialsResult onExecuteUpdateMaterialsTask() {
    // The partitions are updated in order; the result is built only from what those calls
    // returned.
    List<List<Material>> partitions = PartitionUtil.partitionEvenly(materialsToUpdate, PARTITION_SIZE);
    List<BatchUpdateMaterialsResult> subresults = doUpdatesFromPartitions(partitions);

    BatchUpdateMaterialsResult updateResult = new BatchUpdateMaterialsResult();
    addSuccessfullyUpdateMaterialsToResultFromSubresults(updateResult, subresults);
    addFailedMaterialNumbersToResult(updateResult);
    return updateResult;
  }

  private void addSuccessfullyUpdateMaterialsToResultFromSubresults(final BatchUpdateMaterialsResult result,
      final Collection<BatchUpdateMaterialsResult> subresults) {
    List<MaterialUpdate> successfullyUpdatedMaterials = subresults.stream()
        .map(BatchUpdateMaterialsResult::getSuccessfullyUpdatedMaterials)
        .flatMap(Collection::stream)
        .collect(Collectors.toList());
    result.setSuccessfullyUpdatedMaterials(successfullyUpdatedMaterials);
  }

  private void addFailedMaterialNumbersToResult(final BatchUpdateMaterialsResult result) {
    // Item numbers are compared as strings, so input duplicates of a failed number are listed once
    // per occurrence; materials in partitions skipped by an abort are counted as failed here.
    List<String> successfulMaterialItemNumbers = result.getSuccessfullyUpdatedMaterialsAsMaterials().stream().map(Material::getItemNumber).collect(Collectors.toList());
    List<String> failedMaterialItemNumbers = materialsToUpdate.stream()
        .map(Material::getItemNumber)
        .filter(itemNumber -> !successfulMaterialItemNumbers.contains(itemNumber))
        .collect(Collectors.toList());
    result.setFailedMaterialNumbers(failedMaterialItemNumbers);
  }

  /**
   * Returns one subresult per partition that was sent, so after an abort the list is shorter than
   * the partition list.
   */
  private List<BatchUpdateMaterialsResult> doUpdatesFromPartitions(final Iterable<List<Material>> partitions) {
    List<BatchUpdateMaterialsResult> subresults = new ArrayList<>();
    int successfullyUpdated = 0;
    for (List<Material> partition : partitions) {
      if (aborted) {
        break;
      }
      BatchUpdateMaterialsResult subresult = stockManagementBllResource.updateMaterialsWithRetry(user.getAgencyId(), partition);
      subresults.add(subresult);
      successfullyUpdated += subresult.getSuccessfullyUpdatedMaterials().size();
      // A copy is needed because the lambda may only capture effectively final locals; it carries
      // the running success total at this point.
      int finalSuccessfullyUpdated = successfullyUpdated;
      // UI controls are only touched inside runLater, not directly in this loop.
      FxUtils.runLater(() -> updateUIfields(subresult, finalSuccessfullyUpdated));
    }
    return subresults;
  }

  public void onFailedUpdateMaterialsTask(final Throwable throwable) {
    stage.close();

    if (throwable instanceof LibraryException libraryException) {
      // An invalid agency id gets its own message; any other LibraryException gets the generic
      // batch update error.
      if (ErrorType.INVALID_AGENCY_ID == Objects.requireNonNull(libraryException.getErrorType())) {
        FxUtils.runLater(() -> messageService.showErrorMessage(
            translate("desk.batchUpdateMaterials.error.header"),
            translate("desk.detailedmaterialviewmaterial.message.differentlibrary")));
      } else {
        FxUtils.runLater(() -> messageService.showErrorMessage(
            translate("desk.batchUpdateMaterials.error.header"),
            translate("desk.batchUpdateMaterials.error.batchUpdateMaterialsError")));
      }
    } else {
      // Any other throwable is shown with its details through the unexpected-exception dialog.
      FxUtils.runLater(() -> messageService.showUnexpectedExceptionNoServerCorrelationID(
          translate("dialog.error.title"),
          translate("task.onfailed.error.message"),
          throwable));
    }
  }

  private void updateUIfields(final BatchUpdateMaterialsResult subresult, final int successfullyUpdated) {
    // Progress grows only by successful updates, scaled to the input size: 300 successes out of
    // 700 materials adds 300 / 700 ≈ 0.43.
    progressBar.setProgress(progressBar.getProgress() + scale(subresult.getSuccessfullyUpdatedMaterials().size(), 0, materialsToUpdate.size(), 0, 1));
    text.setText(translate("desk.batchUpdateMaterials.progress.dialog.description", successfullyUpdated, materialsToUpdate.size()));
  }

  // Maps number linearly from [inMin, inMax] to [outMin, outMax], clamped to the output range
  private double scale(final int number, final int inMin, final int inMax, final int outMin, final int outMax) {
    // With inMin 0, outMin 0 and outMax 1 this is number / inMax, for example 150 / 600 = 0.25.
    double scaled = (double) ((number - inMin) * (outMax - outMin)) / (inMax - inMin) + outMin;
    // Clamping keeps the result within [outMin, outMax], so a value above the input range still
    // maps to at most 1.
    return Math.max(outMin, Math.min(outMax, scaled));
  }
}
