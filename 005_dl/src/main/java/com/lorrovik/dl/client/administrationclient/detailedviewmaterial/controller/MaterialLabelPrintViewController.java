/*
 * Drives a modal dialog for editing the label data of a material and previewing the printed label.
 * JavaFX injects the form controls, and initialize then wraps the root in a Stage, binds each
 * control two ways to one property of the injected MaterialLabelPrintModel, and hands itself to
 * the presenter as its View. The presenter calls back either renderTextView, which draws text to
 * an image, or renderWebView, which shows HTML, and the visible preview pane switches to match.
 * display must come after initialize because it uses the stage; it blocks until the dialog closes
 * and asks for a first preview once the window is shown.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller;

import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.model.MaterialLabelPrintModel;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialLabelPrintActions;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialLabelPrintPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.ui.LabelPreviewRenderer;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Dimension2D;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

@LoadFxml(value = "/fxml/detailedviewmaterial/MaterialLabelPrint.fxml")
public class MaterialLabelPrintViewController implements Initializable, FbsComponent<ScrollPane>, MaterialLabelPrintPresenter.View {
  /**
   * Outer node of the form. It is passed to DialogBuilder as the dialog's component and is what
   * getRoot returns.
   */
  @FXML private ScrollPane root;
  @FXML private LabelControlTextField authorTextField;
  @FXML private LabelControlTextField titleTextField;
  @FXML private LabelControlTextField isbnTextField;
  @FXML private LabelControlTextField issnTextField;
  @FXML private LabelControlTextField faustTextField;
  @FXML private LabelControlTextField classificationTextField;
  @FXML private LabelControlTextField attachmentCountTextField;
  @FXML private LabelControlTextField editionTextField;
  @FXML private LabelControlTextField bookInfoTextField;
  @FXML private LabelControlTextField lixNumberTextField;
  @FXML private LabelControlTextField letNumberTextField;
  @FXML private LabelControlTextField branchNameTextField;
  @FXML private LabelControlTextField branchShortNameTextField;
  @FXML private LabelControlTextField departmentNameTextField;
  @FXML private LabelControlTextField departmentShortNameTextField;
  @FXML private LabelControlTextField sectionNameTextField;
  @FXML private LabelControlTextField sectionShortNameTextField;
  @FXML private LabelControlTextField locationNameTextField;
  @FXML private LabelControlTextField locationShortNameTextField;
  @FXML private LabelControlTextField sublocationNameTextField;
  @FXML private LabelControlTextField sublocationShortNameTextField;
  /**
   * The only multi-line control; customizeNodes turns on word wrapping for it.
   */
  @FXML private LabelControlTextArea noteTextArea;
  @FXML private LabelControlTextField themeNameTextField;
  @FXML private LabelControlTextField themeDepartmentNameTextField;
  @FXML private LabelControlTextField themeDepartmentShortNameTextField;
  @FXML private LabelControlTextField themeSectionNameTextField;
  @FXML private LabelControlTextField themeSectionShortNameTextField;
  @FXML private LabelControlTextField themeLocationNameTextField;
  @FXML private LabelControlTextField themeLocationShortNameTextField;
  @FXML private LabelControlTextField themeSublocationNameTextField;
  @FXML private LabelControlTextField themeSublocationShortNameTextField;
  @FXML private LabelControlTextField itemNumberTextField;
  @FXML private LabelControlTextField periodicalNameTextField;
  @FXML private LabelControlTextField shelfSignatureTextField;
  @FXML private LabelControlTextField publishedInYearTextField;
  @FXML private LabelControlTextField seriesTitleInformationTextField;
  @FXML private LabelControlTextField seriesNumberInformationTextField;
  @FXML private LabelControlTextField popularSeriesTitleInformationTextField;
  @FXML private LabelControlTextField popularSeriesNumberInformationTextField;
  @FXML private LabelControlTextField profileTextField;
  /**
   * The only date field. It is bound through its inner control's value rather than a text
   * property.
   */
  @FXML private LabelControlDatePicker acquisitionDatePicker;
  /**
   * Holds the image made from the text template; display clears it each time the dialog opens.
   */
  @FXML private ImageView previewImageView;
  @FXML private Button cancelButton;
  @FXML private Button refreshPreviewButton;
  /**
   * Container of the image preview. It is shown or hidden as a whole, opposite to the web view.
   */
  @FXML private StackPane previewDisplayPane;
  /**
   * Shows the HTML preview. It is visible only while the image pane is hidden.
   */
  @FXML private WebView previewLabelPrintWebView;

  /**
   * Holds the values being edited. Every form control is bound to one of its properties, so
   * anything reading the model sees the user's edits. It must be injected before initialize runs,
   * because initialize uses it.
   */
  @Inject private MaterialLabelPrintModel model;
  /**
   * Renders previews and prints. It receives this controller as its View in initialize and is also
   * returned by getPresenter.
   */
  @Inject private MaterialLabelPrintPresenter materialLabelPrintPresenter;

  /**
   * Created once in initialize and reused by every display call and by onCancel.
   */
  private Stage stage;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // The stage has to exist before customizeNodes runs, because that method sets its title.
    stage = new DialogBuilder()
      .component(root)
      .build();
    customizeNodes();
    initializeBindings();
    // Starts with the image pane shown and the web view hidden and out of layout.
    setTextAndWebPreviewVisibility(true);
    // Called last, so the presenter gets a view whose controls are already bound and in their
    // initial visibility state.
    materialLabelPrintPresenter.initialize(this);
  }

  @Override
  public ScrollPane getRoot() {
    return root;
  }

  @Override
  public MaterialLabelPrintActions getPresenter() {
    return materialLabelPrintPresenter;
  }

  @Override
  public void display() {
    // Clears any image left from an earlier showing, so a stale label is not seen before the new
    // render.
    previewImageView.setImage(null);
    // Rendering waits until the window is shown so that the preview pane has a real size for
    // getPreviewArea. setOnShown replaces the previous handler, so repeated display calls do not
    // stack up renders.
    stage.setOnShown(event -> materialLabelPrintPresenter.renderPreview());
    // Blocks the caller until the stage closes, for example through onCancel.
    stage.showAndWait();
  }

  private void customizeNodes() {
    stage.setTitle(Translations.translate("desk.materiallabelprint.dialog.title"));

    noteTextArea.getControl().setWrapText(true);
  }

  @Override
  public void renderWebView(String processedTemplate) {
    // Panes are swapped before loading so that the HTML appears in the now visible web view.
    // loadContent treats the string as page markup, not as a URL.
    setTextAndWebPreviewVisibility(false);
    previewLabelPrintWebView.getEngine().loadContent(processedTemplate);
  }

  /**
   * Exactly one of the two preview nodes is visible at a time. managed is set together with
   * visible so the hidden node also takes no layout space. Passing true shows the image pane;
   * false shows the web view.
   */
  private void setTextAndWebPreviewVisibility(boolean isTextPreviewVisible) {
    previewDisplayPane.visibleProperty().setValue(isTextPreviewVisible);
    previewDisplayPane.managedProperty().setValue(isTextPreviewVisible);
    previewLabelPrintWebView.visibleProperty().setValue(!isTextPreviewVisible);
    previewLabelPrintWebView.managedProperty().setValue(!isTextPreviewVisible);
  }

  @Override
  public void renderTextView(String processTemplate) {
    setTextAndWebPreviewVisibility(true);
    final var previewArea = getPreviewArea();
    // Draws the template text into an image sized to the preview area, using the page format
    // supplied by the presenter.
    previewImageView.setImage(LabelPreviewRenderer.render(processTemplate, materialLabelPrintPresenter.getPreviewPageFormat(), previewArea.getWidth(), previewArea.getHeight()));
  }

  private Dimension2D getPreviewArea() {
    // A positive max size set on the pane takes priority over its current size. For example,
    // maxWidth 300 with width 520 gives 300. The default max of -1 (Region.USE_COMPUTED_SIZE)
    // falls back to the current width, which is 0 until the pane has been laid out.
    final var width = previewDisplayPane.getMaxWidth() > 0 ? previewDisplayPane.getMaxWidth() : previewDisplayPane.getWidth();
    final var height = previewDisplayPane.getMaxHeight() > 0 ? previewDisplayPane.getMaxHeight() : previewDisplayPane.getHeight();
    return new Dimension2D(width, height);
  }

  private void initializeBindings() {
    // On binding, each field takes the model's current value; after that, edits flow in either
    // direction, so the model always holds what the user sees.
    authorTextField.textProperty().bindBidirectional(model.authorProperty());
    titleTextField.textProperty().bindBidirectional(model.titleProperty());
    isbnTextField.textProperty().bindBidirectional(model.isbnProperty());
    issnTextField.textProperty().bindBidirectional(model.issnProperty());
    faustTextField.textProperty().bindBidirectional(model.faustProperty());
    classificationTextField.textProperty().bindBidirectional(model.classificationProperty());
    attachmentCountTextField.textProperty().bindBidirectional(model.attachmentCountProperty());
    editionTextField.textProperty().bindBidirectional(model.editionProperty());
    bookInfoTextField.textProperty().bindBidirectional(model.bookInfoProperty());
    lixNumberTextField.textProperty().bindBidirectional(model.lixNumberProperty());
    letNumberTextField.textProperty().bindBidirectional(model.letNumberProperty());
    // The branch fields map to the model's home branch properties.
    branchNameTextField.textProperty().bindBidirectional(model.homeBranchNameProperty());
    branchShortNameTextField.textProperty().bindBidirectional(model.homeBranchShortNameProperty());
    departmentNameTextField.textProperty().bindBidirectional(model.departmentNameProperty());
    departmentShortNameTextField.textProperty().bindBidirectional(model.departmentShortNameProperty());
    sectionNameTextField.textProperty().bindBidirectional(model.sectionNameProperty());
    sectionShortNameTextField.textProperty().bindBidirectional(model.sectionShortNameProperty());
    locationNameTextField.textProperty().bindBidirectional(model.locationNameProperty());
    locationShortNameTextField.textProperty().bindBidirectional(model.locationShortNameProperty());
    sublocationNameTextField.textProperty().bindBidirectional(model.sublocationNameProperty());
    sublocationShortNameTextField.textProperty().bindBidirectional(model.sublocationShortNameProperty());
    noteTextArea.textProperty().bindBidirectional(model.noteProperty());
    itemNumberTextField.textProperty().bindBidirectional(model.itemNumberProperty());
    // The profile field edits the model's group property.
    profileTextField.textProperty().bindBidirectional(model.groupProperty());
    // Binds the picker's selected value, not its text, to the acquisition date.
    acquisitionDatePicker.getControl().valueProperty().bindBidirectional(model.acquisitionDateProperty());

    // The theme placement, periodical, shelf and series fields follow the same two-way pattern.
    themeNameTextField.textProperty().bindBidirectional(model.themeNameProperty());
    themeDepartmentNameTextField.textProperty().bindBidirectional(model.themeDepartmentNameProperty());
    themeDepartmentShortNameTextField.textProperty().bindBidirectional(model.themeDepartmentShortNameProperty());
    themeSectionNameTextField.textProperty().bindBidirectional(model.themeSectionNameProperty());
    themeSectionShortNameTextField.textProperty().bindBidirectional(model.themeSectionShortNameProperty());
    themeLocationNameTextField.textProperty().bindBidirectional(model.themeLocationNameProperty());
    themeLocationShortNameTextField.textProperty().bindBidirectional(model.themeLocationShortNameProperty());
    themeSublocationNameTextField.textProperty().bindBidirectional(model.themeSublocationNameProperty());
    themeSublocationShortNameTextField.textProperty().bindBidirectional(model.themeSublocationShortNameProperty());
    periodicalNameTextField.textProperty().bindBidirectional(model.periodicalNameProperty());
    shelfSignatureTextField.textProperty().bindBidirectional(model.shelfSignatureProperty());
    publishedInYearTextField.textProperty().bindBidirectional(model.publishedInYearProperty());
    seriesNumberInformationTextField.textProperty().bindBidirectional(model.seriesNumberInformationProperty());
    seriesTitleInformationTextField.textProperty().bindBidirectional(model.seriesTitleInformationProperty());
    popularSeriesTitleInformationTextField.textProperty().bindBidirectional(model.popularSeriesTitleInformationProperty());
    popularSeriesNumberInformationTextField.textProperty().bindBidirectional(model.popularSeriesNumberInformationProperty());
  }

  @FXML
  private void onCancel() {
    // Closing the stage ends the showAndWait call in display.
    stage.close();
  }

  @FXML
  private void onRefreshPreview() {
    // Re-renders from the model, which already holds any edits through the bindings; focus then
    // returns to the author field.
    materialLabelPrintPresenter.renderPreview();
    authorTextField.requestFocus();
  }

  @FXML
  private void onPrint() {
    // Printing is delegated entirely to the presenter.
    materialLabelPrintPresenter.print();
  }
}
