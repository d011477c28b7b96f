/*
 * Horizontal control that combines a read-only list of UIElements with an add button on its right,
 * and stretches the list to fill the width. Rows get delete buttons from the cell factory, which
 * has deletable rows turned on and no delete handler, so deleting removes the item straight from
 * the list. Callers supply the add action and read or fill the items through getListView.
 */
package com.lorrovik.dl.ui.controls.popupselection;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.UIElement;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.utils.FxUtils;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class MultiPopupSelection<T extends UIElement> extends HBox {
    
    private static final double  SPACING = 5;
    private final ListView<T> listView;
    private final Button         addButton;
    
    public MultiPopupSelection() {
        this.listView = new ListView<>();
        this.addButton = new Button();
        
        addButton.setAlignment(Pos.TOP_LEFT);
        addButton.setMnemonicParsing(false);
        addButton.getStyleClass().addAll("get-icon", "button-no-border");
        addButton.setTooltip(new CustomTooltip(Translations.translate("general.button.add")));
        
        listView.setEditable(false);
        
        this.setAlignment(Pos.CENTER);
        // Only the list grows; the button keeps its preferred width.
        setHgrow(listView, Priority.ALWAYS);
        this.getChildren().addAll(listView, addButton);
        this.setSpacing(SPACING);
        
        final MultiPopupSelectionListCellFactory<T, T> multiPopupSelectionListCellFactory = new MultiPopupSelectionListCellFactory<>();
        multiPopupSelectionListCellFactory.setDeletableRows(true);
        listView.setCellFactory(multiPopupSelectionListCellFactory);
        listView.getStyleClass().addAll("list-edit-hierarchy-items", "bordered-pane");
        
        // ENTER is caught in the filter phase and forwarded to the scene's default button. It is
        // then consumed so the list does not also act on it.
        listView.addEventFilter(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.ENTER) {
                FxUtils.fireSceneDefaultButton(listView);
                event.consume();
            }
        });
    }
    
    public ListView<T> getListView() {
        return listView;
    }
    
    public EventHandler<ActionEvent> getOnAddAction() {
        return addButton.getOnAction();
    }
    
    public void setOnAddAction(final EventHandler<ActionEvent> value) {
        addButton.setOnAction(value);
    }

    public void setToolTip(String message) {
      // Replaces the tooltip set in the constructor; message is a translation key.
      this.addButton.setTooltip(new CustomTooltip(Translations.translate(message)));
    }
}
