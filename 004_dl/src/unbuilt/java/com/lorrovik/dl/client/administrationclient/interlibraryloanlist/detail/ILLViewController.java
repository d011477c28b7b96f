/*
 * Shows one interlibrary loan in a sliding fly-in pane. edit opens the pane if it is hidden, has
 * the history controller load entries for the id and passes the id to the presenter. The presenter
 * reaches this controller as its View, registered in initialize, and calls setILLData. setILLData
 * fills the header fields and forwards the detail to the nested detail controller. The stored
 * detail later supplies the faust-number data that transfer events read.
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

@LoadFxml("/fxml/interlibraryloanlist/ILLView.fxml")
public class ILLViewController implements Initializable, ILLPresenter.View, FbsComponent<MasterFlyInTemplate> {

    /**
     * The last detail passed to setILLData. It is null until then, and the faust-number handler
     * reads it without a check, so a load must come first.
     */
    private ILLDetailDTO detail;

    @FXML
    private MasterFlyInTemplate root;

    @FXML
    private FlyInHeader flyInHeader;

    @FXML
    private HeaderDetailsText illNumberHeaderDetail;
    @FXML
    private HeaderDetailsText authorHeaderDetail;
    @FXML
    private HeaderDetailsText callNumberHeaderDetail;
    @FXML
    private HeaderDetailsText publisherHeaderDetail;
    @FXML
    private HeaderDetailsText faustNumberHeaderDetail;
    @FXML
    private HeaderDetailsText materialTypesHeaderDetail;
    @FXML
    private HeaderDetailsText periodicalYearDetail;
    @FXML
    private HeaderDetailsText periodicalVolumeDetail;
    @FXML
    private HeaderDetailsText periodicalIssueDetail;
    @FXML
    private HeaderDetailsText paginationDetail;

    /**
     * Nested controller injected through the FXML include, following the JavaFX convention of
     * fx:id plus "Controller".
     */
    @FXML
    private ILLDetailViewController iLLDetailsController;

    @FXML
    private ILLHistoryViewController illHistoryController;

    @Inject
    ILLPresenter presenter;
    @Inject
    private SlidingPane slidingPane;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Registers this controller as the presenter's View so that it can call back setILLData
        // once data for edit arrives.
        presenter.initialize(this);
    }

    public void edit(Long id) {
        // The pane is shown only when hidden, so calling edit again while it is open reloads the
        // content in the same pane.
        if (!slidingPane.isVisible()) {
            slidingPane.show(this, new SimpleBooleanProperty());
        }
        // History is loaded straight from the id, apart from the presenter's load, so the two may
        // finish in either order.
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
        // The material type values are turned into display text by the same helper the table cell
        // factory uses.
        materialTypesHeaderDetail.setText(MaterialCategoryTableCellFactory.getMaterialTypeDisplayValues(detail.getMaterialTypes()));
        periodicalYearDetail.setText(detail.getPeriodicalYear());
        periodicalVolumeDetail.setText(detail.getPeriodicalVolume());
        periodicalIssueDetail.setText(detail.getPeriodicalIssue());
        paginationDetail.setText(detail.getPagination());

        // The nested detail controller receives the whole DTO, not only the header values set
        // above.
        iLLDetailsController.edit(detail);
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(FaustNumberInfoEvent faustNumberInfoEvent) {
        // Fills the event with the faust number and periodical data of the last loaded detail. The
        // constructor takes issue, volume and year in that order.
        faustNumberInfoEvent.setFaustNumberInfo(new FaustNumberInfo(detail.getFaustNumber(), detail.getPeriodicalIssue(),
                                                                    detail.getPeriodicalVolume(), detail.getPeriodicalYear()));
    }

}
