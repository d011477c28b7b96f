/*
 * A JavaFX controller for the create fly-in, which holds a simple and an advanced create view
 * selected by radio buttons. It implements the presenter's View, hands itself to the presenter in
 * initialize, and forwards editor operations to the advanced view's editor controller. The
 * presenter decides which view to select and when to show the pane.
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

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

@LoadFxml("/fxml/cataloging/dbc/CatalogingCreateView.fxml")
public class CatalogingCreateController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, CatalogingCreatePresenter.View {

    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private RadioButtonPageContent simpleCreateView, advancedCreateView;

	/**
	 * Nested controllers are injected by the FXML convention of the include's fx:id followed by
	 * "Controller".
	 */
	@FXML
	private CatalogingSimpleCreateController simpleCreateViewController;

	@FXML
	private CatalogingAdvancedCreateController advancedCreateViewController;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private CatalogingCreatePresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
	    presenter.initialize(this);
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void showSlidingPane() {
        // The pane gets a supplier of the root, the editor's edited property and the presenter's
        // close callback. The simple view is told only after the pane has been shown.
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
		return simpleCreateView.getIsSelected();
    }

    /**
     * Entry points for other components, which forward to the presenter.
     */
    public void onCreateBibliographicRecord() {
        presenter.onCreateBibliographicRecord();
    }

	public void onCopyBibliographicRecord(CopyRecordArguments copyRecordArguments) {
        presenter.createBibliographicRecordFromCopy(copyRecordArguments);
	}

}
