/*
 * Drives a JavaFX form that edits one subscription inside a sliding pane, with a presenter
 * supplying data and receiving saves. initialize builds the validator, wires the automatic-receipt
 * checkbox, hands this view to the presenter and registers it as a transfer value control. Each
 * displayAndEdit call takes a new entity, clears a supplier id the supplier combo does not offer,
 * and builds a fresh Mapper that copies every control into the entity and reads it back. The
 * entity, mapper and unsavedChanges flag are shared by save, cancel and tab-navigation handlers.
 * The id-to-item lookups search the combo boxes' current items, so an id with no matching item
 * shows as an empty selection.
 */
package com.lorrovik.dl.client.administrationclient.subscription.controller;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.subscription.presenter.SubscriptionDetailsPresenter;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.economy.api.domain.EconomyAccountEntity;
import com.lorrovik.dl.order.domain.PaymentType;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.ui.controls.converter.SupplierInfoConverter;
import com.lorrovik.dl.ui.controls.tabpane.NavigationToTabEvent;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlFloatGroupComboBox;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import jakarta.inject.Inject;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the presenter's View and offers the active subscription's faust number to other controls
 * through TransferValueControl.
 */
public class SubscriptionDetailsController implements Initializable, SubscriptionDetailsPresenter.View,
    TransferValueControl<FaustNumberInfo> {

  /**
   * Inclusive upper bound checked by numberOfOrderedMaterialsValid, so 999 passes and 1000 fails.
   */
  public static final int MAX_NUMBER_OF_MATERIALS = 999;

  /**
   * Set by edit from the chosen search result and read by getValueToTransfer; it is null after
   * edit is given null.
   */
  private String activeFaustNumber;

  /**
   * Disabled in initialize, so its text changes only through onSearchBasicData.
   */
  @FXML
  private TextField subscriptionBasicDataNameTextField;

  @FXML
  private LabelControlNumericTextField numberOfOrderedMaterialsNumericTextField;

  @FXML
  private LabelControlTextField supplierSubscriptionNumberTextField;

  @FXML
  private LabelControlCheckBox createMaterialsAutomatically;

  @FXML
  private LabelControlCheckBox receivePeriodicalsAutomatically;

  @FXML
  private LabelControlCiceroComboBox<SubscriptionState> stateComboBox;

  @FXML
  private LabelControlDatePicker nextExpectedDeliveryDatePicker;

  @FXML
  private LabelControlDatePicker lastExpectedDeliveryDatePicker;

  @FXML
  private LabelControlTextArea noteTextArea;

  @FXML
  private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupNewestComboBox;

  @FXML
  private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupOtherComboBox;

  @FXML
  private LabelControlCiceroComboBox<EconomyAccountEntity> accountComboBox;

  @FXML
  private LabelControlMoneyTextField priceDecimalTextField;

  @FXML
  private LabelControlCiceroComboBox<PaymentType> paymentTypeComboBox;

  @FXML
  private LabelControlCiceroComboBox<BranchEntity> deliveryBranchComboBox;

  @FXML
  private LabelControlCiceroComboBox<SupplierInfo> supplierComboBox;

  @FXML
  private LabelControlCiceroComboBox<SupplierAgreementEntity> supplierAgreementComboBox;

  @FXML
  private LabelControlTextArea supplierNoteTextArea;

  @FXML
  private LabelControlDatePicker lastReminderSentDatePicker;

  @FXML
  private LabelControlDatePicker orderedDatePicker;

  @FXML
  private LabelControlTextField responsibleUserTextField;

  @FXML
  private LabelControlTextField numberNextEditionTextField;

  @FXML
  private LabelControlTextField volumeNextEditionTextField;
  
  @FXML
  private LabelControlTextField yearTextField;

  @FXML
  private Button lookupBasicDataButton;

  @FXML
  private Button cancelButton;

  @FXML
  private Button saveButton;

  /**
   * Its items are returned by getFloatGroups, while the mapper's reverse lookup for this combo
   * goes through the presenter.
   */
  @FXML
  private LabelControlFloatGroupComboBox floatGroupComboBox;

  @Inject
  private MessageService messageService;

  @Inject
  SlidingPane slidingPane;

  @Inject
  SearchBasicDataDialogController searchSubscriptionBasicDataDialog;

  @Inject
  private SubscriptionDetailsPresenter presenter;

  /**
   * Created once in initialize and attached to every mapper that displayAndEdit builds.
   */
  private ValidationBinder<SubscriptionEntity> validator;
  /**
   * Replaced on every displayAndEdit; the previous mapper's change listeners are detached first.
   */
  private Mapper<SubscriptionEntity> mapper;
  /**
   * Bound to the current mapper's changed flag; it gates the save button and decides whether
   * leaving the tab rolls back.
   */
  private final BooleanProperty unsavedChanges = new SimpleBooleanProperty(false);
  /**
   * Edited in place by the mapper's setters and passed as is to the presenter on save.
   */
  private SubscriptionEntity subscriptionEntity;
  /**
   * Last pick from the basic-data dialog; the mapper writes this object, not the field's text,
   * into the entity.
   */
  private SubscriptionBasicDataEntity selectedBasicData;

  @Override
  public void initialize(final URL location, final ResourceBundle resources) {
    // The validator is set before the presenter gets this view, so it exists by the time
    // displayAndEdit hands it to a mapper and the save button.
    initializeValidator();
    subscriptionBasicDataNameTextField.setDisable(true);
    priceDecimalTextField.getControl().alignmentProperty().setValue(Pos.CENTER_RIGHT);

    // Receiving periodicals automatically forces automatic material creation
    receivePeriodicalsAutomatically.selectedProperty().addListener((observable, oldValue, newValue) -> {
      // Checking forces and locks automatic material creation; unchecking only unlocks it and
      // leaves it checked, so the user must clear it by hand.
      if (newValue) {
        createMaterialsAutomatically.setCheckBoxChecked(true);
        createMaterialsAutomatically.setDisable(true);
      } else {
        createMaterialsAutomatically.setDisable(false);
      }
    });

    initializeComboBoxes();

    // Runs after the controls, validator and converter are set up, so the presenter gets a fully
    // prepared view.
    presenter.initialize(this);
    // Makes this controller a source of FaustNumberInfo values for transfer between controls.
    ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
  }

  private void initializeComboBoxes() {
    // The supplier combo is the only one given a converter here, which turns SupplierInfo items
    // into display text.
    supplierComboBox.setConverter(new SupplierInfoConverter());
  }

  private void hideSlidingPane() {
    slidingPane.tryHide();
  }

  @Override
  public void displayAndEdit(SubscriptionEntity subscriptionEntity) {
    // validateSubId runs before initializeMapper, so the mapper starts from an entity whose
    // supplier id is either offered by the combo or null.
    this.subscriptionEntity = subscriptionEntity;

    validateSubId();
    initializeMapper();
    bindValidatorToSaveButton();
  }

  public BooleanProperty unsavedChangesProperty() {
    return this.unsavedChanges;
  }

  // Clears the supplier id when it is not among the selectable suppliers
  private void validateSubId() {
    // If the control or its items are null, the loop is skipped and the id is cleared. Example:
    // supplier id 42 with items of ids 7 and 42 returns early; with only 7 it becomes null.
    if (supplierComboBox.getControl() != null && supplierComboBox.getItems() != null) {
      for (SupplierInfo o : supplierComboBox.getItems()) {
        if (o.getId().equals(subscriptionEntity.getSupplierId())) {
          return;
        }
      }
    }
    subscriptionEntity.setSupplierId(null);
  }

  private void initializeValidator() {
    // Constraints come from bean validation of SubscriptionEntity, and each bind ties an error
    // handler on a control to one or more getters.
    validator = new BeanValidator<>(SubscriptionEntity.class);
    validator.bind(Handlers.defaultErrorHandler(subscriptionBasicDataNameTextField),
      SubscriptionEntity::getSubscriptionBasicData);
    // Checks the typed number directly, not the entity, shows the translated tooltip on failure,
    // and lists the field's number property as the dependency of the check.
    validator.bindCustomValidation(Handlers.defaultErrorHandler(numberOfOrderedMaterialsNumericTextField.getControl()),
      this::numberOfOrderedMaterialsValid,
      translate("desk.detailedmaterialviewmaterial.tooltip.validAmountOfMaterials"),
      Collections.singletonList(numberOfOrderedMaterialsNumericTextField.getControl().numberProperty()));
    validator.bind(Handlers.defaultErrorHandler(supplierSubscriptionNumberTextField.getControl()),
      SubscriptionEntity::getSupplierSubscriptionNumber);
    // The state combo reports errors for both the state and hasLastExpectedDeliveryDate.
    validator.bind(stateComboBox.getErrorHandler(), o -> {
      o.getState();
      o.hasLastExpectedDeliveryDate();
    });
    validator.bind(Handlers.defaultErrorHandler(nextExpectedDeliveryDatePicker.getControl()),
      SubscriptionEntity::getNextExpectedDeliveryDate);
    validator.bind(Handlers.defaultErrorHandler(lastExpectedDeliveryDatePicker.getControl()), o -> {
      o.getLastExpectedDeliveryDate();
      o.hasLastExpectedDeliveryDate();
    });
    validator.bind(materialGroupNewestComboBox.getErrorHandler(),
      SubscriptionEntity::getMaterialGroupIdNewestEdition);
    validator.bind(materialGroupOtherComboBox.getErrorHandler(),
      SubscriptionEntity::getMaterialGroupIdOther);
    validator.bind(accountComboBox.getErrorHandler(),
      SubscriptionEntity::getAccountId);
    validator.bind(Handlers.defaultErrorHandler(priceDecimalTextField.getControl()),
      SubscriptionEntity::getPriceVatIncl);
    validator.bind(paymentTypeComboBox.getErrorHandler(),
      SubscriptionEntity::getPaymentType);
    validator.bind(deliveryBranchComboBox.getErrorHandler(),
      SubscriptionEntity::getDeliveryBranchId);
    validator.bind(supplierComboBox.getErrorHandler(),
      SubscriptionEntity::getSupplierId);
    validator.bind(Handlers.defaultErrorHandler(orderedDatePicker.getControl()),
        SubscriptionEntity::getOrderedDate);
    // The year, number and volume fields of the next edition are each also bound to
    // isNextEditionValid, so an invalid combination is flagged on all three fields.
    validator.bind(Handlers.defaultErrorHandler(yearTextField.getControl()),  subscription -> {
    	subscription.getYearNextEdition();
    	subscription.isNextEditionValid();
    });
    validator.bind(Handlers.defaultErrorHandler(numberNextEditionTextField.getControl()), subscription -> {
    	subscription.getNumberNextEdition();
    	subscription.isNextEditionValid();
    });
    validator.bind(Handlers.defaultErrorHandler(volumeNextEditionTextField.getControl()),  subscription ->{
    	subscription.getVolumeNextEdition();
    	subscription.isNextEditionValid();
    });
    // Flags the supplier agreement combo for the rule that ties an agreement to automatic receipt
    // of periodicals.
    validator.bind(supplierAgreementComboBox.getErrorHandler(),
      SubscriptionEntity::hasSupplierAgreementIfReceivePeriodicialsAutomatically);

  }

  private boolean numberOfOrderedMaterialsValid() {
    Integer number = numberOfOrderedMaterialsNumericTextField.getNumber();
    // An empty field gives null and fails; otherwise the range is 0 to 999 inclusive, so 0 passes
    // while -1 and 1000 fail.
    return number != null && number >= 0 && number <= MAX_NUMBER_OF_MATERIALS;
  }

  private void initializeMapper() {
    if (mapper != null) {
      // Without detaching, the old mapper would keep writing control edits into the previously
      // shown entity.
      mapper.detachAllChangeListeners();
    }
    mapper = new Mapper<>(subscriptionEntity);
    // JavaFX bind replaces any earlier binding, so the flag follows only the newest mapper.
    unsavedChanges.bind(mapper.hasChangedProperty());
    mapper.setValidator(validator);

    // The setter ignores the text and stores selectedBasicData, and the getter shows the basic
    // data's name or an empty string when there is none.
    mapper.change(subscriptionBasicDataNameTextField.textProperty(),
      selected -> subscriptionEntity.setSubscriptionBasicData(selectedBasicData),
      () -> subscriptionEntity.getSubscriptionBasicData() != null ? subscriptionEntity.getSubscriptionBasicData().getName() : "");

    mapper.change(numberOfOrderedMaterialsNumericTextField.getControl().numberProperty(),
      subscriptionEntity::setNumberOfOrderedMaterials, subscriptionEntity::getNumberOfOrderedMaterials);

    mapper.change(supplierSubscriptionNumberTextField.getControl().textProperty(),
      subscriptionEntity::setSupplierSubscriptionNumber, subscriptionEntity::getSupplierSubscriptionNumber);

    mapper.change(stateComboBox.valueProperty(),
      subscriptionEntity::setState, subscriptionEntity::getState);

    mapper.change(receivePeriodicalsAutomatically.getControl().selectedProperty(),
      subscriptionEntity::setReceivePeriodicalsAutomatically, subscriptionEntity::getReceivePeriodicalsAutomatically);

    mapper.change(createMaterialsAutomatically.getControl().selectedProperty(),
      subscriptionEntity::setCreateMaterialsAutomatically, subscriptionEntity::getCreateMaterialsAutomatically);

    mapper.change(nextExpectedDeliveryDatePicker.getControl().valueProperty(),
      subscriptionEntity::setNextExpectedDeliveryDate, subscriptionEntity::getNextExpectedDeliveryDate);

    mapper.change(lastExpectedDeliveryDatePicker.getControl().valueProperty(),
      subscriptionEntity::setLastExpectedDeliveryDate, subscriptionEntity::getLastExpectedDeliveryDate);

    mapper.change(noteTextArea.getControl().textProperty(),
      subscriptionEntity::setNote, subscriptionEntity::getNote);

    // The entity keeps only ids; selecting writes the item's id or null, and the getter maps the
    // stored id back to a combo item, giving null when no item matches.
    mapper.change(materialGroupNewestComboBox.valueProperty(),
      value -> {
        if (value != null) {
          subscriptionEntity.setMaterialGroupIdNewestEdition(value.getId());
        } else {
          subscriptionEntity.setMaterialGroupIdNewestEdition(null);
        }
      },
      () -> findMaterialGroupFromId(subscriptionEntity.getMaterialGroupIdNewestEdition()));
    mapper.change(materialGroupOtherComboBox.valueProperty(),
      value -> {
        if (value != null) {
          subscriptionEntity.setMaterialGroupIdOther(value.getId());
        } else {
          subscriptionEntity.setMaterialGroupIdOther(null);
        }
      },
      () -> findMaterialGroupFromId(subscriptionEntity.getMaterialGroupIdOther()));
    mapper.change(accountComboBox.valueProperty(),
      value -> {
        if (value != null) {
          subscriptionEntity.setAccountId(value.getId());
        } else {
          subscriptionEntity.setAccountId(null);
        }
      },
      () -> findEconomyAccountFromId(subscriptionEntity.getAccountId()));
    mapper.change(priceDecimalTextField.getControl().moneyProperty(),
      subscriptionEntity::setPriceVatIncl, subscriptionEntity::getPriceVatIncl);
    mapper.change(paymentTypeComboBox.valueProperty(),
      subscriptionEntity::setPaymentType, subscriptionEntity::getPaymentType);
    // Branches are matched by full id string; a null branch id gives an empty Optional, shown as
    // no selection.
    mapper.change(deliveryBranchComboBox.valueProperty(),
      p -> subscriptionEntity.setDeliveryBranchId(p == null ? null : p.getBranchId()),
      () -> findBranchEntityFromBranchId(
        subscriptionEntity.getDeliveryBranchId() != null ? subscriptionEntity.getDeliveryBranchId().getFullId() : null).orElse(null));
    mapper.change(supplierComboBox.valueProperty(),
      value -> {
        if (value != null) {
          subscriptionEntity.setSupplierId(value.getId());
        } else {
          subscriptionEntity.setSupplierId(null);
        }
      },
      () -> findSupplierId(subscriptionEntity.getSupplierId()));
    mapper.change(supplierAgreementComboBox.valueProperty(),
      value -> {
        if (value != null) {
          subscriptionEntity.setSupplierAgreementId(value.getId());
        } else {
          subscriptionEntity.setSupplierAgreementId(null);
        }
      },
      () -> findSupplierAgreementEntity(subscriptionEntity.getSupplierAgreementId()));
    mapper.change(supplierNoteTextArea.getControl().textProperty(),
      subscriptionEntity::setSupplierNote, subscriptionEntity::getSupplierNote);
    mapper.change(lastReminderSentDatePicker.getControl().valueProperty(),
      subscriptionEntity::setLastReminderSent, subscriptionEntity::getLastReminderSent);
    mapper.change(orderedDatePicker.getControl().valueProperty(),
        subscriptionEntity::setOrderedDate, subscriptionEntity::getOrderedDate);
    mapper.change(responsibleUserTextField.getControl().textProperty(),
      subscriptionEntity::setResponsibleUsername, subscriptionEntity::getResponsibleUsername);
    // Blank text is stored as null, so "  " becomes null while "12" is kept as "12"; the same
    // holds for volume and year below.
    mapper.change(numberNextEditionTextField.getControl().textProperty(), number -> subscriptionEntity
      .setNumberNextEdition(StringUtils.isBlank(number) ? null : number), subscriptionEntity::getNumberNextEdition);
    mapper.change(volumeNextEditionTextField.getControl().textProperty(), volume -> subscriptionEntity
      .setVolumeNextEdition(StringUtils.isBlank(volume) ? null : volume), subscriptionEntity::getVolumeNextEdition);
    mapper.change(yearTextField.getControl().textProperty(), year -> subscriptionEntity
        .setYearNextEdition(StringUtils.isBlank(year) ? null : year), subscriptionEntity::getYearNextEdition);
    // Unlike the other combos, the float group lookup is delegated to the presenter rather than
    // searching the combo's items.
    mapper.change(floatGroupComboBox.valueProperty(),
    		floatGroup -> subscriptionEntity.setFloatGroupId(floatGroup == null ? null : floatGroup.getId()), 
    		() -> presenter.findFloatGroup(subscriptionEntity.getFloatGroupId()));
  }

  private void bindValidatorToSaveButton() {
    // Save is enabled only when the form is valid and something changed; a valid but untouched
    // form, or a changed but invalid one, keeps it disabled.
    saveButton.disableProperty().bind(validator.isValidProperty().not().or(unsavedChanges.not()));
  }

  public void onSaveButtonPressed() {
    // The entity already holds every edit through the mapper setters, so it is passed as is.
    presenter.updateSubscriptionEntity(subscriptionEntity);
  }

  public void onCancelButtonPressed() {
    // Only hides the pane; this handler does not roll back the mapper.
    hideSlidingPane();
  }

  public void onSearchBasicData() {
    // Only a non-null pick updates the field's text, and that change is what makes the mapper
    // store selectedBasicData in the entity.
    selectedBasicData = searchSubscriptionBasicDataDialog.showDialog();
    if (selectedBasicData != null) {
      subscriptionBasicDataNameTextField.setText(selectedBasicData.getName());
    }
  }

  /**
   * A linear search of the newest-edition combo's items; a null id returns null without searching,
   * and an id with no match also gives null.
   */
  private MaterialGroupEntity findMaterialGroupFromId(Long materialGroupId) {
    if (materialGroupId == null) {
      return null;
    }
    return materialGroupNewestComboBox.getItems().stream()
      .filter(o -> o.getId().equals(materialGroupId))
      .findAny()
      .orElse(null);
  }

  /**
   * Same lookup over the account combo's items, returning null for a null or unmatched id.
   */
  private EconomyAccountEntity findEconomyAccountFromId(Long EconomyAccountId) {
    if (EconomyAccountId == null) {
      return null;
    }
    return accountComboBox.getItems().stream()
      .filter(o -> o.getId().equals(EconomyAccountId))
      .findAny()
      .orElse(null);
  }

  /**
   * Returns an Optional that the mapper's getter unwraps with orElse(null).
   */
  private Optional<BranchEntity> findBranchEntityFromBranchId(String branchId) {
    if (branchId == null) {
      return Optional.empty();
    }
    return deliveryBranchComboBox.getItems().stream()
      .filter(o -> o.getBranchId().getFullId().equals(branchId))
      .findAny();
  }

  /**
   * Searches the supplier combo's items by id; null or unknown ids give null.
   */
  private SupplierInfo findSupplierId(Long supplierId) {
    if (supplierId == null) {
      return null;
    }
    return supplierComboBox.getItems().stream()
      .filter(o -> o.getId().equals(supplierId))
      .findAny()
      .orElse(null);
  }

  /**
   * Searches the supplier agreement combo's items by id; null or unknown ids give null.
   */
  private SupplierAgreementEntity findSupplierAgreementEntity(Long supplierAgreementId) {
    if (supplierAgreementId == null) {
      return null;
    }
    return supplierAgreementComboBox.getItems().stream()
      .filter(o -> o.getId().equals(supplierAgreementId))
      .findAny()
      .orElse(null);
  }

  @Override
  public void showUpdatedNotification() {
    // The notification text is looked up through the translation key.
    final String message = translate("materialacquisition.subscription.flyin.message.updated");
    this.messageService.showInformalNotification(message);
  }

  public void edit(SubscriptionSearchResult subscription) {
    // A null search result clears the faust number and still asks the presenter to fetch, passing
    // a null id.
    activeFaustNumber = subscription == null ? null : subscription.getFaustnr();
    presenter.fetchSubscriptionDetails(subscription == null ? null : subscription.getId());
  }

  @FXML
  public void onNavigateToTab(NavigationToTabEvent navigationToTabEvent) {
    // Refetches only an entity that has an id, so returning to the tab reloads stored data; with
    // no entity or no id nothing happens.
    if (subscriptionEntity != null && subscriptionEntity.getId() != null) {
      presenter.fetchSubscriptionDetails(subscriptionEntity.getId());
    }
  }

  @FXML
  private void onNavigateFromTab() {
    // Pending edits are rolled back through the mapper when leaving the tab; with no changes the
    // mapper is not touched.
    if (unsavedChanges.get()) {
      mapper.rollback();
    }
  }

  @Override
  public List<FloatGroupEntity> getFloatGroups() {
    return floatGroupComboBox.getItems();
  }

  public Node getTransferOrReceiveNode() {
    // The ordered-materials field is the node used for transferring or receiving values.
    return numberOfOrderedMaterialsNumericTextField;
  }

  @Override
  public FaustNumberInfo getValueToTransfer() {
    // Wraps the faust number set by edit, or gives null when no subscription is active.
    return activeFaustNumber == null ? null : new FaustNumberInfo(activeFaustNumber);
  }
}
