/*
 * Controls the standard price details fly-in loaded from its FXML file. It builds the common
 * material type and compensation price fields and places them around the provider-specific
 * controls in the first content column. It then hands itself to the presenter as its view,
 * exposing the field properties, the validator setup and the save button's disable state. Showing
 * or adding a price is delegated to the presenter, which receives either the given entity or a new
 * empty one.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ColumnContentList;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlMoneyTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlResourceComboBox;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

@LoadFxml(value = "/fxml/standardprices/StandardPricesDetails.fxml")
@SuppressWarnings("squid:S2259")
public class StandardPricesDetailsController implements Initializable,StandardPricesDetailsPresenter.View {

 @FXML
 NoTabsFlyInTemplate flyInTemplate;
 @FXML
 ContentColumnTemplate contentColumnTemplate;
 @FXML
 LabelControlResourceComboBox placementCode;
 @FXML
 SaveButton saveButton;

 /**
  * The provider-specific content injected here is the one the producer chose for the active
  * provider.
  */
 @Inject
 @SuppressWarnings("CdiManagedBeanInconsistencyInspection")
 private StandardPricesDetailsContent standardPricesDetailSpecificContent;

 @Inject
 StandardPricesDetailsPresenter presenter;

 private LabelControlTextField materialType;
 private LabelControlMoneyTextField compensationPrice;

 public void showStandardPriceDetails(StandardPriceEntity standardPriceEntity) {
  presenter.showStandardPriceDetails(standardPriceEntity);
 }


 /**
  * addContentToView reads the content controls and common fields, and the presenter reaches them
  * through the view, so all of them must be created before either step runs.
  */
 public void initialize(URL location, ResourceBundle resources) {
  //Initialize all nodes before presenter
  standardPricesDetailSpecificContent.initialize();
  initializeCommonContent();
  addContentToView();
  presenter.initialize(this);
 }

 @FXML
 public void onCancelButton() {
  presenter.onCancel();
 }

 @FXML
 public void onSaveButton() {
  presenter.onSave();
 }

 @Override
 public StringProperty materialTypeName() {
  return materialType.textProperty();
 }


 @Override
 public ObjectProperty<Money> compensationPriceValue() {
  return compensationPrice.moneyProperty();
 }

 @Override
 public StandardPricesDetailsContent getSpecificContent() {
  return standardPricesDetailSpecificContent;
 }

 @Override
 public void setupValidator(ValidationBinder<StandardPriceEntity> validator) {
  // Validation errors on compensation cost and material type are shown on those two fields'
  // controls.
  validator.bind(Handlers.defaultErrorHandler(compensationPrice.getControl()), StandardPriceEntity::getCompensationCostVatIncl);
  validator.bind(Handlers.defaultErrorHandler(materialType.getControl()), StandardPriceEntity::getMaterialType);
 }

 @Override
 public BooleanProperty saveDisabledProperty() {
  return saveButton.disableProperty();
 }

 @Override
 public NoTabsFlyInTemplate getRoot() {
  return flyInTemplate;
 }

 /**
  * A fresh empty entity opens the form for creating a price.
  */
 public void addStandardPriceDetails() {
  presenter.showStandardPriceDetails(new StandardPriceEntity());
 }

 /**
  * Lays out material type, then the provider controls in their own order, then compensation price,
  * all sized to the column template's label and control widths.
  */
 private void addContentToView() {
  double labelWidth = contentColumnTemplate.getLabelWidth();
  double controlWidth = contentColumnTemplate.getControlWidth();

  Collection<LabelControl<?>> labelControls = new ArrayList<>();
  labelControls.add(materialType);
  labelControls.addAll(standardPricesDetailSpecificContent.getContent());
  labelControls.add(compensationPrice);
  labelControls.forEach(lc -> {
   lc.setLabelWidth(labelWidth);
   lc.setControlWidth(controlWidth);
  });

  ObservableList<ColumnContentList> contentList = contentColumnTemplate.getColumnControls();
  ColumnContentList existingLabelControls = contentList.get(0);
  // Inserted at index zero, ahead of whatever the first column already holds.
  existingLabelControls.addAll(0,labelControls);
  // Writing the column back into the observable list reports it to the list's listeners as
  // replaced.
  contentList.set(0, existingLabelControls);
 }


 private void initializeCommonContent() {

  materialType = new LabelControlTextField();
  materialType.setLabelText(Translations.translate("administration.standardprices.details.materialtype"));

  compensationPrice = new LabelControlMoneyTextField();
  compensationPrice.setLabelText(Translations.translate("administration.standardprices.details.compensation.price"));

 }
}
