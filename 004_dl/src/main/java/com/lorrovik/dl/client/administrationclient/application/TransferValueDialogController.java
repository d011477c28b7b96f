/*
 * Shows a fixed-size dialog listing the transferable value types plus an ALL entry and returns the
 * types the user picked. `showDialog` refills the list, selects the first entry and blocks in
 * `showAndWait` until a pick closes the stage. A pick can be a double-click, Enter for the
 * selected items, A for everything, or M, R, L and B shortcuts, which only act if that type is
 * offered. The stage is built once in `initialize` and reused by every `showDialog` call.
 */
package com.lorrovik.dl.client.administrationclient.application;

import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

@LoadFxml("/fxml/TransferValueDialogView.fxml")
public class TransferValueDialogController implements Initializable, FbsComponent<ScrollPane>
{
    /**
     * Backs the list view; each `showDialog` call replaces its contents.
     */
    private final ObservableList<ReceiveValueType> possibleValuesToTransfer = FXCollections.observableArrayList();

    private Stage stage;

    /**
     * Recreated by each `showDialog` call and filled by `addSelectedItemsAndClose`; it stays empty
     * if the dialog is closed without a pick.
     */
    private List<ReceiveValueType> selectedReceiveValueTypes;

    @FXML
    private ScrollPane root;

    @FXML
    private ListView<ReceiveValueType> listView;

    @Override
    public void initialize(URL location, ResourceBundle resources)
    {
        // Built once when the FXML is loaded, then reused for each `showDialog`.
        stage = new DialogBuilder().component(root).build();
        stage.setResizable(false);
        stage.setTitle(Translations.translate("transfer.value.dialog.header"));


        // Scrollbars are turned off and the list is bound to the root's preferred size, so the
        // list view handles any scrolling itself.
        root.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        root.setVbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        listView.prefWidthProperty().bind(root.prefWidthProperty());
        listView.prefHeightProperty().bind(root.prefHeightProperty());
        // Multiple selection lets Enter submit several types at once.
        listView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        listView.setItems(possibleValuesToTransfer);

        listView.addEventHandler(MouseEvent.MOUSE_CLICKED, (event) ->
        {
            if (event.getClickCount() > 1)
            {
                // A double-click takes only the item `getSelectedItem` reports, even when several
                // are selected.
                addSelectedItemsAndClose(Collections.singletonList(listView.getSelectionModel().getSelectedItem()));
            }
        });

        listView.addEventHandler(KeyEvent.KEY_PRESSED, (event) ->
        {
            switch (event.getCode())
            {
                case ENTER:
                    addSelectedItemsAndClose(listView.getSelectionModel().getSelectedItems());
                    break;
                // Letter shortcuts go through `handleReceiveValueType`, so a type that was not
                // offered is ignored and the dialog stays open.
                case M:
                    handleReceiveValueType(ReceiveValueType.MATERIAL_NUMBER);
                    break;
                case R:
                    handleReceiveValueType(ReceiveValueType.RESERVATION_ID);
                    break;
                case L:
                    handleReceiveValueType(ReceiveValueType.LOANER_NUMBER);
                    break;
                case B:
                    handleReceiveValueType(ReceiveValueType.FAUST_NUMBER_INFO);
                    break;
                case A:
                    // A needs no check because `showDialog` always appends ALL.
                    addSelectedItemsAndClose(Collections.singletonList(ReceiveValueType.ALL));
                    break;
                default:
                    break;
            }
        });
    }

    private void handleReceiveValueType(ReceiveValueType receiveValueType)
    {
        if(possibleValuesToTransfer.contains(receiveValueType))
        {
            addSelectedItemsAndClose(Collections.singletonList(receiveValueType));
        }
    }

    @Override
    public ScrollPane getRoot()
    {
        return root;
    }

    private void addSelectedItemsAndClose(List<ReceiveValueType> receiveValueTypes)
    {
        // ALL anywhere in the picked items overrides the rest and expands to every offered type.
        // For example, offered [MATERIAL_NUMBER, RESERVATION_ID] plus ALL returns
        // [MATERIAL_NUMBER, RESERVATION_ID]. Removing ALL changes the shown list, but the next
        // `showDialog` restores it with `setAll`.
        if (receiveValueTypes.contains(ReceiveValueType.ALL))
        {
            possibleValuesToTransfer.remove(ReceiveValueType.ALL);
            selectedReceiveValueTypes.addAll(possibleValuesToTransfer);
        }
        else
        {
            selectedReceiveValueTypes.addAll(receiveValueTypes);
        }

        stage.close();
    }


    public List<ReceiveValueType> showDialog(List<ReceiveValueType> receiveValueTypes)
    {
        selectedReceiveValueTypes = new ArrayList<>();
        possibleValuesToTransfer.setAll(receiveValueTypes);
        // ALL goes last, so `selectFirst` highlights the first offered type, or ALL when the input
        // list is empty.
        possibleValuesToTransfer.add(ReceiveValueType.ALL);

        listView.getSelectionModel().selectFirst();

        // Blocks until a pick closes the stage or the user closes the window.
        stage.showAndWait();

        return selectedReceiveValueTypes;
    }
}
