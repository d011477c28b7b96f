/*
 * Builds a one-row search bar: a text field that takes all spare width, beside a search button
 * kept at its computed size. The button is disabled while the field's text is blank, as decided by
 * the CiceroBindings.isBlank binding. Pressing Enter in the field fires the button, so the search
 * action handler is simply the button's onAction handler. Query, prompt text and focus are all
 * passed through to the field.
 */
package com.lorrovik.dl.ui.controls.searchbox;

import com.lorrovik.dl.administrationclient.textfields.SelectAllOnFocusTextField;
import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

@Deprecated
public class SearchBox extends GridPane
    implements
    SearchInput,
    SearchCriteriaSupport {

  private static final String STYLE_CLASS_SEARCH_BOX = "search-box";
  private static final String STYLE_CLASS_SEARCH_INPUT_FIELD = "search-input-field";

  private TextField searchInput;
  private SearchButton searchButton;

  public SearchBox() {
    buildUI();
  }

  private void buildUI() {
    getStyleClass().add(STYLE_CLASS_SEARCH_BOX);

    // Input field on the left
    searchInput = new SelectAllOnFocusTextField();
    searchInput.getStyleClass().add(STYLE_CLASS_SEARCH_INPUT_FIELD);

    // Button on the right
    searchButton = new SearchButton();
    // Disabling also blocks Enter, because Button.fire() does nothing on a disabled button.
    searchButton.disableProperty().bind(CiceroBindings.isBlank(searchInput.textProperty()));

    setHgap(2);  // TODO: read this from CSS
    // First column holds the field: it can shrink to zero width and grows to take all spare width.
    getColumnConstraints().add(
        new ColumnConstraints( //
            0, // minWidth
            Control.USE_COMPUTED_SIZE, // prefWidth
            Double.POSITIVE_INFINITY, // maxWidth
            Priority.ALWAYS, // hgrow
            HPos.CENTER, // columnHalignment
            true) // fillWidth
    );
    // Second column holds the button: computed sizes and no growth, so the button keeps its own
    // width.
    getColumnConstraints().add(
        new ColumnConstraints( //
            Control.USE_COMPUTED_SIZE, // minWidth
            Control.USE_COMPUTED_SIZE, // prefWidth
            Control.USE_COMPUTED_SIZE, // maxWidth
            Priority.NEVER, // hgrow
            HPos.CENTER, // columnHalignment
            true) // fillWidth
    );
    add(searchInput, 0, 0);
    add(searchButton, 1, 0);

    // An event filter runs before the field's own key handling, so Enter is caught and consumed
    // here even when the button is disabled.
    searchInput.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
      if (event.getCode() == KeyCode.ENTER) {
        searchButton.fire();
        event.consume(); // block standard forward handling for "enter"-press of default button within a scene
      }
    });
  }

  @Override
  public final ObjectProperty<EventHandler<ActionEvent>> onSearchActionProperty() {
    // Delegates to the button, so the handler set here runs both on a click and on Enter in the
    // field.
    return searchButton.onActionProperty();
  }

  @Override
  public final EventHandler<ActionEvent> getOnSearchAction() {
    return searchButton.getOnAction();
  }

  @Override
  public final void setOnSearchAction(EventHandler<ActionEvent> handler) {
    searchButton.setOnAction(handler);
  }

  @Override
  public String getSearchQuery() {
    return searchInput.getText();
  }

  public String getSearchButtonName() {
    return searchButton.getText();
  }

  /**
   * Despite the name, this is the field's text, the same value that getSearchQuery returns.
   */
  public StringProperty searchLabelTextProperty() {
    return searchInput.textProperty();
  }

  public String getSearchLabelText() {
    return searchInput.getText();
  }

  public void setSearchLabelText(String searchLabelName) {
    searchInput.setText(searchLabelName);
  }

  public StringProperty searchLabelPromptTextProperty() {
    return searchInput.promptTextProperty();
  }

  public String getSearchLabelPromptText() {
    return searchInput.getPromptText();
  }

  public void setSearchLabelPromptText(String searchLabelName) {
    searchInput.setPromptText(searchLabelName);
  }

  public TextField getSearchInput() {
    return searchInput;
  }

  public Button getSearchButton() {
    return searchButton;
  }

  /**
   * Returns a single pair, keyed by the field's prompt text, with the typed query as its value.
   */
  public List<SearchCriterionPair> getParameters() {
    return Collections.singletonList(new SearchCriterionPair(getSearchLabelPromptText(), getSearchQuery()));
  }

  @Override
  public void requestFocus() {
    // Sends focus to the field rather than the grid, so the user can start typing at once.
    searchInput.requestFocus();
  }
}
