/*
 * Builds a one-row search box: a material-number text field in a column that grows, and a search
 * button in a column of fixed width. The button is disabled while the material number is blank. A
 * key filter on the field drops ENTER while the button is disabled, so no search can start from an
 * empty entry. The search action handler lives on the button itself. getSearchQuery and
 * getParameters read the field's current material number. Most remaining methods forward focus,
 * prompt text, barcode and register-flag calls to the field.
 */
package com.lorrovik.dl.client.materialnumber.searchbox;

import com.lorrovik.dl.api.SearchCriteriaSupport;
import com.lorrovik.dl.api.SearchCriterionPair;
import com.lorrovik.dl.client.materialnumber.MaterialNumberTextField;
import com.lorrovik.dl.ui.controls.bindings.CiceroBindings;
import com.lorrovik.dl.ui.controls.buttons.SearchButton;
import com.lorrovik.dl.ui.controls.searchbox.SearchInput;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

public class SearchMaterialBox extends GridPane implements SearchInput, SearchCriteriaSupport {

    private static final String STYLE_CLASS_SEARCH_BOX                   = "search-box";
    private static final String STYLE_CLASS_SEARCH_INPUT_FIELD           = "search-input-field";

    /**
     * Both controls are created in buildUI, which the constructor calls, so every accessor below
     * can assume they are non-null.
     */
    private MaterialNumberTextField searchInput;
    private SearchButton            searchButton;

    public SearchMaterialBox() {
        buildUI();
    }

    private void buildUI() {
        getStyleClass().add(STYLE_CLASS_SEARCH_BOX);
        searchInput = new MaterialNumberTextField();
        searchInput.getStyleClass().add(STYLE_CLASS_SEARCH_INPUT_FIELD);
        searchButton = new SearchButton();
        // This bound disabled state is what the ENTER filter below checks, so the two conditions
        // cannot drift apart.
        searchButton.disableProperty().bind(CiceroBindings.isBlank(searchInput.materialNumberProperty()));
        setHgap(2);
        // Column 0 has a minimum width of 0, a computed preferred width and no maximum, and it
        // always grows, so the field takes all spare width.
        getColumnConstraints().add(new ColumnConstraints(0, USE_COMPUTED_SIZE, Double.POSITIVE_INFINITY, Priority.ALWAYS,
                HPos.CENTER, true));
        // Column 1 never grows and uses computed sizes, so the button keeps its natural width.
        getColumnConstraints()
                .add(new ColumnConstraints(USE_COMPUTED_SIZE, USE_COMPUTED_SIZE, USE_COMPUTED_SIZE, Priority.NEVER,
                        HPos.CENTER, true));
        add(searchInput, 0, 0);
        add(searchButton, 1, 0);
        // Swallow ENTER while there is nothing to search for
        searchInput.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            // Filters run in the capturing phase before the field's own handlers, so consuming
            // here keeps ENTER from reaching the field at all.
            if (event.getCode() == KeyCode.ENTER && searchButton.isDisabled()) {
                event.consume();
            }
        });
    }

    @Override
    public final ObjectProperty<EventHandler<ActionEvent>> onSearchActionProperty() {
        // Exposes the button's own onAction property, so this property and setOnSearchAction
        // replace the same single handler.
        return searchButton.onActionProperty();
    }

    public void requestTextFieldFocus() {
        searchInput.requestFocus();
    }

    public final EventHandler<ActionEvent> getOnSearchAction() {
        return searchButton.getOnAction();
    }

    public final void setOnSearchAction(EventHandler<ActionEvent> handler) {
        searchButton.setOnAction(handler);
    }

    @Override
    public String getSearchQuery() {
        return searchInput.getMaterialNumber();
    }

    public String getSearchButtonName() {
        return searchButton.getText();
    }

    public StringProperty materialNumberProperty() {
        return searchInput.materialNumberProperty();
    }

    /**
     * Alias of materialNumberProperty; both return the field's one property.
     */
    public StringProperty searchMaterialNumberTextProperty() {
        return searchInput.materialNumberProperty();
    }

    public String getSearchMaterialNumberText() {
        return searchInput.getMaterialNumber();
    }

    public void setSearchMaterialNumberText(String materialNumberText) {
        searchInput.setMaterialNumber(materialNumberText);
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

    public MaterialNumberTextField getSearchInput() {
        return searchInput;
    }

    public Button getSearchButton() {
        return searchButton;
    }

    public void setOnBarcodeScanned(Consumer<String> onBarcodeScanned) {
        searchInput.setOnBarcodeScanned(onBarcodeScanned);
    }

    @Override
    public List<SearchCriterionPair> getParameters() {
        // Yields exactly one criterion: the prompt text as its name and the material number as its
        // value. The list returned by singletonList cannot be modified.
        return Collections.singletonList(new SearchCriterionPair(getSearchLabelPromptText(), getSearchQuery()));
    }

    /**
     * Sends focus requests for the whole box to the text field, the same as requestTextFieldFocus.
     */
    public void requestFocus() {
        searchInput.requestFocus();
    }

    public boolean isRegisterAsMaterialNumberReceiveValueControl() {
        return searchInput.isRegisterAsMaterialNumberReceiveValueControl();
    }

    public void setRegisterAsMaterialNumberReceiveValueControl(boolean registerAsMaterialNumberReceiveValueControl) {
        searchInput.setRegisterAsMaterialNumberReceiveValueControl(registerAsMaterialNumberReceiveValueControl);
    }

    public boolean isRegisterAsMaterialNumberTransferValueControl() {
        return searchInput.isRegisterAsMaterialNumberTransferValueControl();
    }

    public void setRegisterAsMaterialNumberTransferValueControl(boolean registerAsMaterialNumberTransferValueControl) {
        searchInput.setRegisterAsMaterialNumberTransferValueControl(registerAsMaterialNumberTransferValueControl);
    }
}
