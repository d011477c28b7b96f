/*
 * Backs a fly-in, loaded from ShipNoticeMessageView.fxml, that lists the messages recorded for one
 * ship notice. show sets the header from the notice number and asks ShipNoticeMessagePresenter to
 * look up messages by notice id; the presenter answers through showShipNoticeMessage, which fills
 * the table. Closing is delegated to the presenter, and getRoot exposes the fly-in template
 * through the View interface.
 */
package com.lorrovik.dl.client.administrationclient.order.controller;

import com.lorrovik.dl.client.administrationclient.order.presenter.ShipNoticeMessagePresenter;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import jakarta.inject.Inject;

@LoadFxml("/fxml/order/ShipNoticeMessageView.fxml")
public class ShipNoticeMessageController implements Initializable, ShipNoticeMessagePresenter.View {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private ContentTableTemplate<ShipNoticeMessageEntity> messageTable;

    @FXML
    private Label headerLabel;

    @Inject
    private ShipNoticeMessagePresenter shipNoticeMessagePresenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        shipNoticeMessagePresenter.initialize(this);
    }

    public void show(Long shipNoticeId, String shipNoticeNumber) {
        // The notice number is passed as an argument to the translated header text, so the header
        // names the notice being shown.
        headerLabel.setText(Translations.translate("materialacquisition.shipnoticemessages.header", shipNoticeNumber));
        // The table is filled later, when the presenter calls showShipNoticeMessage with the
        // result.
        shipNoticeMessagePresenter.searchShipNoticeMessages(shipNoticeId);
    }

    @Override
    public void showShipNoticeMessage(ObservableList<ShipNoticeMessageEntity> shipNoticeMessageEntities) {
        messageTable.tableView().showItems(shipNoticeMessageEntities);
    }

    @FXML
    private void closeFlyIn() {
        // Closing goes through the presenter; this controller does not hide the root itself.
        shipNoticeMessagePresenter.closeFlyin();
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }
}
