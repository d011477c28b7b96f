/*
 * Keeps a yes/no switch in step with whether the user's agency has an online holding for a record.
 * It reads and changes that holding through a backend resource in background tasks. The record
 * number comes from a supplier, which must be set before setHasOnlineHolding is called or the
 * switch is used, because each task reads it when it runs. Toggling the switch flips its state
 * locally and then adds or removes the holding to match.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.buttons.SwitchButton;
import com.lorrovik.dl.bibliographicrecordbll.api.OnlineHoldingBllResource;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Supplier;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class OnlineHoldingController implements Initializable {

  @FXML
  private SwitchButton switchButton;

  @Inject
  private OnlineHoldingBllResource onlineHoldingBllResource;

  @Inject
  private User user;

  @Inject
  private BusyTask<Boolean, Void> hasOnlineHoldingTask;

  @Inject
  private IBusyTask<Void> addOnlineHoldingTask;

  @Inject
  private IBusyTask<Void> removeOnlineHolding;

  /**
   * Set by the owning controller and queried each time a task runs, so every task uses the number
   * current at that moment.
   */
  private Supplier<String> faustNumberSupplier;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    initializeTasks();
    setupSwitchButton();
  }

  void setHasOnlineHolding() {
    hasOnlineHoldingTask.run();
  }

  void setFaustNumberSupplier(final Supplier<String> faustNumberSupplier) {
    this.faustNumberSupplier = faustNumberSupplier;
  }

  private void initializeTasks() {
    hasOnlineHoldingTask
        .onExecute(() -> onlineHoldingBllResource.hasOnlineHolding(user.getAgencyId(),
            faustNumberSupplier.get()));
    // The loaded flag is written straight into the switch's state.
    hasOnlineHoldingTask.onSucceeded(hasOnlineHolding -> switchButton.switchOnProperty()
        .setValue(hasOnlineHolding));

    // The Void tasks return null only because the callable must produce a value.
    addOnlineHoldingTask.onExecute(() -> {
      onlineHoldingBllResource.addOnlineHolding(user.getAgencyId(), faustNumberSupplier.get());
      return null;
    });

    removeOnlineHolding.onExecute(() -> {
      onlineHoldingBllResource.removeOnlineHolding(user.getAgencyId(), faustNumberSupplier.get());
      return null;
    });

  }

  private void setupSwitchButton() {
    switchButton.setOnText(Translations.translate("general.yes"));
    switchButton.setOffText(Translations.translate("general.no"));
    // Both actions go to one handler, which decides from the state after flipping.
    switchButton.setOnAction(event -> onActionChange());
    switchButton.setOffAction(event -> onActionChange());
  }
  
  private void onActionChange() {
    // The switch is flipped before the check, so the new state picks the call: going from off to
    // on adds the holding, and going from on to off removes it.
    switchButton.switchOnProperty().setValue(!switchButton.switchOnProperty().getValue());
    if (switchButton.switchOnProperty().getValue()) {
      addOnlineHoldingTask.run();
    } else {
      removeOnlineHolding.run();
    }
  }
}
