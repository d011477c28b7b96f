/*
 * Runs the dialog for transferring a bibliographic record to a target record whose number the user
 * types. The controller serves as the presenter's view. The presenter receives this view in
 * initialize and the source record through showDialog, and it fills the target fields and the PIF
 * warning through the setters here. Button states come from bindings rather than code: searching
 * needs typed text, and transferring needs a found target that differs from the source and carries
 * no warning. Each opening clears the previous target data and typed number.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.MoveBibliographicRecordDialogPresenter;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import jakarta.inject.Inject;

@LoadFxml("/fxml/detailedviewbibliographicrecord/MoveBibliographicRecordDialog.fxml")
public class MoveBibliographicRecordDialogController implements Initializable,
    FbsComponent<ContentColumnTemplate>, MoveBibliographicRecordDialogPresenter.View {

  @FXML
  private ContentColumnTemplate root;
  @FXML
  private LabelControlTextField toFaustnumber;
  @FXML
  private LabelControlLabel faustNumberLabel;
  @FXML
  private LabelControlLabel titleLabel;
  @FXML
  private LabelControlLabel authorLabel;
  @FXML
  private LabelControlLabel typeLabel;
  @FXML
  private LabelControlLabel publisherLabel;
  @FXML
  private LabelControlLabel posttypeLabel;
  @FXML
  private Button transferButton;

  @Inject
  private MoveBibliographicRecordDialogPresenter presenter;

  private Stage stage;

  public MoveBibliographicRecordDialogController() {
    // nothing specific
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Runs before the bindings below, which read the presenter's source-number property.
    presenter.initialize(this);
    stage = new DialogBuilder().component(root).build();
    stage.setTitle(Translations.translate("bibliographicrecord.transfer.dialog.caption"));
    // Runs on every opening, so a reopened dialog does not show the previous search or typed
    // number.
    stage.setOnShown(event -> {
      FxUtils.applyFocus(root);
      clearToBibliographicInformation();
      toFaustnumber.textProperty().setValue(null);
    });
    // The field's own search button stays disabled while the typed number is null or empty.
    toFaustnumber.getButton().disableProperty().bind(toFaustnumber.textProperty().isEmpty());

    // The found target number; an empty or null label means no target is loaded.
    StringProperty faustNumber = faustNumberLabel.textProperty();
    // Example: if the source is 123 and the found target is 123, the button stays disabled; if the
    // target is 456 and no exclamation is shown, the button is enabled.
    transferButton.disableProperty()
        .bind(faustNumber.isEmpty()
            .or(presenter.fromFaustNumberProperty().isEqualTo(faustNumber))
            .or(posttypeLabel.showExclamationProperty()));
  }

  @Override
  public ContentColumnTemplate getRoot() {
    return root;
  }

  @Override
  public void closeDialog() {
    stage.close();
  }

  @Override
  public StringProperty getSearchingFaustNumberProperty() {
    return toFaustnumber.textProperty();
  }

  @Override
  public StringProperty getFaustNumberProperty() {
    return faustNumberLabel.textProperty();
  }

  public void showDialog(final String fromFaustNumber, final boolean fromBibliographicRecordIdPeriodical) {
    // Source data goes to the presenter before the stage is shown, because the transfer button's
    // binding compares against it.
    presenter.setFromData(fromFaustNumber, fromBibliographicRecordIdPeriodical);
    stage.showAndWait();
  }

  @Override
  public void clearToBibliographicInformation() {
    // A null number label also disables the transfer button through the binding set up in
    // initialize.
    getFaustNumberProperty().setValue(null);

    setTitleText(null);
    setAuthorText(null);
    setTypeText(null);
    setPublisherText(null);
    setPosttypeText(null);
    // Resets the exclamation flag, which would otherwise keep the transfer button disabled for the
    // next target.
    hidePosttypePIFWarning();
  }

  @FXML
  private void onSearch() {
    // Looking up the typed number and filling the target fields happen in the presenter.
    presenter.getBibliographicRecord();
  }

  @FXML
  private void onCancel() {
    stage.close();
  }

  @FXML
  private void onOk() {
    // This handler does not close the stage itself; closeDialog is the view method for closing it.
    presenter.checkHasContent();
  }

  @Override
  public void setTitleText(String titleText) {
    titleLabel.getControl().setText(titleText);
  }

  @Override
  public void setAuthorText(String authorText) {
    authorLabel.getControl().setText(authorText);
  }

  @Override
  public void setTypeText(String typeText) {
    typeLabel.getControl().setText(typeText);
  }

  @Override
  public void setPublisherText(String publisherText) {
    publisherLabel.getControl().setText(publisherText);
  }

  @Override
  public void setPosttypeText(String posttypeText) {
    posttypeLabel.getControl().setText(posttypeText);
  }

  @Override
  public void showPosttypePIFWarning() {
    // Raising the flag also disables the transfer button through its binding.
    posttypeLabel.showExclamationProperty().setValue(true);
    posttypeLabel.setLabelTooltip(Translations
        .translate("bibliographicrecord.transfer.dialog.pifwarning"));
  }

  @Override
  public void hidePosttypePIFWarning() {
    posttypeLabel.showExclamationProperty().setValue(false);
    // The tooltip can be null, so its text is cleared only when a tooltip exists.
    if (posttypeLabel.getTooltip() != null) {
      posttypeLabel.getTooltip().textProperty().setValue(null);
    }
  }

  @Override
  public void focusOnTransferButton() {
    transferButton.requestFocus();
  }
}
