/*
 * Serves as the View for CatalogingCreatePresenter in the create fly-in, which offers a simple and
 * an advanced create page chosen by radio buttons. initialize hands this controller to the
 * presenter, which calls back through the View methods. Record creation, copying and editor mode
 * are forwarded to the editor controller inside the advanced page. The public create and copy
 * handlers route requests into the presenter.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingCreatePresenter;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordArguments;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

@LoadFxml("/fxml/cataloging/dbc/CatalogingCreateView.fxml")
public class CatalogingCreateController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, CatalogingCreatePresenter.View {
    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private RadioButtonPageContent simpleCreateView;

    @FXML
    private RadioButtonPageContent advancedCreateView;

    /**
     * FXMLLoader injects these from the included pages' fx:ids with a "Controller" suffix, so
     * renaming an fx:id in the FXML breaks the matching field.
     */
    @FXML
    private CatalogingSimpleCreateController simpleCreateViewController;

    @FXML
    private CatalogingAdvancedCreateController advancedCreateViewController;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private CatalogingCreatePresenter presenter;

    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void showSlidingPane() {
        // Only the advanced editor's edited property is handed to the pane, and
        // presenter.onSlidingPaneClosed is the close callback. The simple page is notified
        // separately on the next line.
        slidingPane.show(() -> root, advancedCreateViewController.getCatalogingEditorController().editedProperty(), presenter::onSlidingPaneClosed, false);
        simpleCreateViewController.onShowSlidingPane();
    }

    @Override
    public void setEditorMode(CatalogingStateEnum state) {
        advancedCreateViewController.getCatalogingEditorController().setEditorMode(state);
    }

    @Override
    public void createBibliographicRecord() {
        advancedCreateViewController.getCatalogingEditorController().createBibliographicRecord();
    }

    @Override
    public void createBibliographicRecordFromCopy(String templateName, String copy) {
        advancedCreateViewController.getCatalogingEditorController().createBibliographicRecordFromCopy(templateName, copy);
    }

    @Override
    public void selectAdvancedCreateView() {
        advancedCreateView.selectRadioButton();
    }

    @Override
    public void selectSimpleCreateView() {
        simpleCreateView.selectRadioButton();
    }

    @Override
    public boolean isSimpleCreateViewSelected() {
        // The presenter reads this radio state to tell which page is active.
        return simpleCreateView.getIsSelected();
    }

    public void onCreateBibliographicRecord() {
        presenter.onCreateBibliographicRecord();
    }

    /**
     * A copy skips onCreateBibliographicRecord and goes straight to the presenter's copy path with
     * the given arguments.
     */
    public void onCopyBibliographicRecord(CopyRecordArguments copyRecordArguments) {
        presenter.createBibliographicRecordFromCopy(copyRecordArguments);
    }
}
