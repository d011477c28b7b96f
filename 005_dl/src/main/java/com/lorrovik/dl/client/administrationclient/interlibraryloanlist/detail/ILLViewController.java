/*
 * Drives the fly-in detail view for one interlibrary loan, loaded from ILLView.fxml.
 * Initialization hands this controller to the presenter as its view. edit opens the sliding pane
 * if needed, loads the loan's history and asks the presenter to load the loan. setILLData fills
 * the header fields and passes the same DTO on to the embedded details controller. The last DTO
 * received is kept so the Faust number transfer handler can read it later.
 */
package com.lorrovik.dl.client.administrationclient.interlibraryloanlist.detail;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.ill.domain.ILLDetailDTO;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialCategoryTableCellFactory;
import com.lorrovik.dl.ui.controls.header.FaustNumberInfoEvent;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

@LoadFxml("/fxml/interlibraryloanlist/ILLView.fxml")
public class ILLViewController implements Initializable, ILLPresenter.View, FbsComponent<MasterFlyInTemplate> {

    /**
     * Most recent loan passed to setILLData and read by onOverrideFaustNumberInfoToTransfer, so
     * that handler needs setILLData to have run first.
     */
    private ILLDetailDTO detail;

    @FXML private MasterFlyInTemplate root;

    @FXML private FlyInHeader flyInHeader;
    @FXML private HeaderDetailsText illNumberHeaderDetail;
    @FXML private HeaderDetailsText authorHeaderDetail;
    @FXML private HeaderDetailsText callNumberHeaderDetail;
    @FXML private HeaderDetailsText publisherHeaderDetail;
    @FXML private HeaderDetailsText faustNumberHeaderDetail;
    @FXML private HeaderDetailsText materialTypesHeaderDetail;
    @FXML private HeaderDetailsText periodicalYearDetail;
    @FXML private HeaderDetailsText periodicalVolumeDetail;
    @FXML private HeaderDetailsText periodicalIssueDetail;
    @FXML private HeaderDetailsText paginationDetail;

    /**
     * Nested controllers from the FXML include; edit and setILLData forward to them.
     */
    @FXML private ILLDetailViewController iLLDetailsController;
    @FXML private ILLHistoryViewController illHistoryController;

    @Inject
    ILLPresenter presenter;
    @Inject
    private SlidingPane slidingPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    public void edit(Long id) {
        // The pane is shown only while hidden, so calling edit for another loan while it is open
        // reuses the open pane and just reloads its content.
        if (!slidingPane.isVisible()) {
            slidingPane.show(this, new SimpleBooleanProperty());
        }

        illHistoryController.loadHistory(id);
        presenter.edit(id);
    }

    @Override
    public void setILLData(ILLDetailDTO detail) {
        this.detail = detail;
        flyInHeader.setHeaderTitle(detail.getTitle());
        illNumberHeaderDetail.setText(detail.getOrderNumber());
        authorHeaderDetail.setText(detail.getAuthor());
        callNumberHeaderDetail.setText(detail.getCallNumber());
        publisherHeaderDetail.setText(detail.getPublisher());
        faustNumberHeaderDetail.setText(detail.getFaustNumber());
        // Material types are turned into display text by the MaterialCategoryTableCellFactory
        // helper rather than set directly.
        materialTypesHeaderDetail.setText(MaterialCategoryTableCellFactory.getMaterialTypeDisplayValues(detail.getMaterialTypes()));
        periodicalYearDetail.setText(detail.getPeriodicalYear());
        periodicalVolumeDetail.setText(detail.getPeriodicalVolume());
        periodicalIssueDetail.setText(detail.getPeriodicalIssue());
        paginationDetail.setText(detail.getPagination());

        // The details controller gets the full DTO only after every header field is filled.
        iLLDetailsController.edit(detail);
    }


    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(FaustNumberInfoEvent faustNumberInfoEvent) {
        // Replaces the event's Faust number info with values from the stored DTO, including
        // periodical issue, volume and year, so the transfer carries this loan's data.
        faustNumberInfoEvent.setFaustNumberInfo(new FaustNumberInfo(detail.getFaustNumber(),
                detail.getPeriodicalIssue(),
                detail.getPeriodicalVolume(),
                detail.getPeriodicalYear()));
    }
}
