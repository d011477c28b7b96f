/*
 * Shows the transactions of one balance in a modal table dialog. initialize, run once the FXML is
 * loaded, builds a stage around the FXML root, owns it to the injected scene's window, binds the
 * table to a shared observable list and wires the injected fetch task's execute and success
 * handlers. show(balanceId) runs that task; the success handler replaces the list contents and
 * then opens the stage with showAndWait. Because the class is application scoped, one stage, one
 * list and one task are reused for every call, so show relies on initialize having already run.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.transactions;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.BalanceTransaction;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.javafx.utils.DialogUtils;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.stage.Stage;

@ApplicationScoped
@LoadFxml("/fxml/loaner/loanerstatus/balancestatustab/BalanceTransactionsDialog.fxml")
public class BalanceTransactionsDialog implements Initializable, FbsComponent<ContentTableTemplate> {

  /**
   * Injected by the FXML loader; serves as both the stage's content and the source of its title.
   */
  @FXML
  private ContentTableTemplate<BalanceTransaction> root;
  @Inject
  private BusyTask<List<BalanceTransaction>, Long> fetchBalanceTransactionsTask;
  @Inject
  private BalanceBllResource balanceBllResource;
  @Inject
  private User user;
  @Inject
  private Scene ownerScene;
  private Stage stage;
  /**
   * Created once and bound to the table in initialize; later fetches change its contents with
   * setAll instead of replacing it, so the table binding stays valid.
   */
  private ObservableList<BalanceTransaction> transactions = FXCollections.observableArrayList();

  public void initialize(URL location, ResourceBundle resources) {
    stage = new DialogBuilder()
        .component(root)
        .withTitle(root.getTitle())
        .build();
    // Owning the stage to the scene's window makes the dialog stay above that window.
    stage.initOwner(ownerScene.getWindow());
    // Registered as a handler, so centering runs on every showing rather than once.
    stage.setOnShown(event -> DialogUtils.centerToOwner(stage));
    root.getTableView().showItems(transactions);

    // The task itself holds no fetch logic; these handlers supply it, and they must be set before
    // show is first called.
    fetchBalanceTransactionsTask.onExecuteWith(balanceId -> onFetchBalanceTransactionsTaskExecuteWith(balanceId));
    fetchBalanceTransactionsTask.onSucceeded(this::onFetchBalanceTransactionsTaskSucceeded);
  }

  private List<BalanceTransaction> onFetchBalanceTransactionsTaskExecuteWith(final Long balanceId) {
    return balanceBllResource.getBalanceTransactionsForBalance(user.getAgencyId(), balanceId);
  }

  /**
   * showAndWait blocks until the dialog is closed and, per JavaFX, throws IllegalStateException if
   * the stage is already showing.
   */
  private void onFetchBalanceTransactionsTaskSucceeded(Collection<BalanceTransaction> balanceTransactions) {
    transactions.setAll(balanceTransactions);
    stage.showAndWait();
  }

  /**
   * The stage is opened only from the success handler, so nothing appears unless the fetch
   * succeeds.
   */
  public void show(Long balanceId) {
    fetchBalanceTransactionsTask.runWith(balanceId);
  }

  @Override
  public ContentTableTemplate getRoot() {
    return root;
  }

  @FXML
  private void onCloseAction() {
    stage.close();
  }
}
