/*
 * Shows one record to catalog on two radio-selected pages, the record itself and its addendum,
 * each backed by its own nested cataloging editor. edit passes the RecordToCatalog to the
 * presenter, which drives the page through the View callbacks: the radio label and addendum
 * visibility, both editor modes, and the MarcXchange and Faust number loaded into each editor.
 * initialize binds the compare buttons, builds one edited flag from both editors and registers
 * this component as a source of Faust numbers for value transfer. Each compare button opens the
 * shared compare dialog with the chosen editor's tree and a translated label.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditTabPresenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CompareCatalogingIconButton;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;

import jakarta.inject.Inject;

/**
 * Controller for editing records in cataloging (one controller for a record and the addendum).
 */
public class CatalogingEditTabController implements Initializable, CatalogingEditTabPresenter.View, FbsComponent<MasterRadioSelectionPagesTemplate>, TransferValueControl<FaustNumberInfo> {
    @FXML
    private MasterRadioSelectionPagesTemplate root;
    @FXML
    private RadioButtonPageContent recordRadioButtonPageContent;
    @FXML
    private RadioButtonPageContent addendumRecordRadioButtonPageContent;
    @FXML
    private CompareCatalogingIconButton compareWithAddendumRecordButton;
    @FXML
    private CompareCatalogingIconButton compareWithRecordButton;
    @FXML
    private CatalogingEditorController recordEditorController;
    @FXML
    private CatalogingEditorController addendumRecordEditorController;

    @Inject
    private CatalogingCompareRecordDialogController catalogingCompareRecordDialogController;
    @Inject
    private CatalogingEditTabPresenter presenter;

    /**
     * The combined edited state of both editors is assigned only in initialize, so edited()
     * returns null until initialize has run.
     */
    private BooleanBinding edited;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);

        // Each compare button stays disabled while its own editor's hasMarcXchange binding is
        // false.
        compareWithAddendumRecordButton.disableProperty().bind(addendumRecordEditorController.hasMarcXchangeBinding().not());
        compareWithRecordButton.disableProperty().bind(recordEditorController.hasMarcXchangeBinding().not());
        // This is true when either editor reports edits; for example, an edited record with an
        // untouched addendum gives true.
        edited = recordEditorController.editedProperty().or(addendumRecordEditorController.editedProperty());
        // Registration lets other controls receive this record's Faust number through
        // getValueToTransfer, using root as the transfer node.
        ReceiveTransferValuesState.addFaustNumberInfoTransferValueControl(this);
    }

    /**
     * Display a record to catalog.
     *
     * @param recordToCatalog the record to display
     */
    public void edit(RecordToCatalog recordToCatalog) {
        presenter.edit(recordToCatalog);
    }

    public BooleanBinding edited() {
        return edited;
    }

    /**
     * Reset the edited state of the record and addendum.
     */
    public void resetEdited() {
        // Both flags must be cleared, because the combined edited binding ORs them and stays true
        // while either one is set.
        recordEditorController.editedProperty().set(false);
        addendumRecordEditorController.editedProperty().set(false);
    }

    /**
     * Close the compare popup.
     */
    public void closeComparePopup() {
        // One injected dialog serves both compare buttons, so this closes whichever comparison is
        // open.
        catalogingCompareRecordDialogController.close();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void selectRecordRadioButton() {
        root.getRadioToggleGroup().selectToggle(recordRadioButtonPageContent.getRadioButton());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecordRadioButtonText(String text) {
        recordRadioButtonPageContent.getRadioButton().setText(text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAddendumRecordRadioButtonVisible(boolean visible) {
        addendumRecordRadioButtonPageContent.getRadioButton().setVisible(visible);
        // The addendum compare button follows the addendum radio button's visibility, so comparing
        // is only offered when the addendum page can be chosen.
        compareWithAddendumRecordButton.setVisible(visible);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void editRecord(String marcXchange, String faustNumber, boolean isExternal) {
        // isExternal is passed only for the record; editAddendumRecord always loads the addendum
        // editor with false.
        recordEditorController.editBibliographicRecord(marcXchange, isExternal);
        recordEditorController.setFaustNumber(faustNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void editAddendumRecord(String marcXchange, String faustNumber) {
        addendumRecordEditorController.editBibliographicRecord(marcXchange, false);
        addendumRecordEditorController.setFaustNumber(faustNumber);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecordEditorMode(CatalogingStateEnum editorMode) {
        recordEditorController.setEditorMode(editorMode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAddendumRecordEditorMode(CatalogingStateEnum editorMode) {
        addendumRecordEditorController.setEditorMode(editorMode);
    }

    @FXML
    public void onCompareWithAddendumRecord() {
        // The addendum editor's current tree is compared, and the translated label names that side
        // in the dialog.
        catalogingCompareRecordDialogController.compare(addendumRecordEditorController.getRootTreeItem(),
                Translations.translate("materialacquisition.cataloging.radio.button.addendumRecord"));
    }

    @FXML
    public void onCompareWithRecord() {
        catalogingCompareRecordDialogController.compare(recordEditorController.getRootTreeItem(),
                Translations.translate("materialacquisition.cataloging.radio.button.officialRecord"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MasterRadioSelectionPagesTemplate getRoot() {
        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node getTransferOrReceiveNode() {
        // The same template serves as both the component root and the node used for transfers.
        return root;
    }

    /**
     * {@inheritDoc}
     *
     * @return FaustNumberInfo to transfer.
     */
    @Override
    public FaustNumberInfo getValueToTransfer() {
        // The Faust number comes from the official record of the RecordToCatalog that the
        // presenter currently holds.
        return new FaustNumberInfo(presenter.getRecordToCatalog().getOfficialRecord().getFaust());
    }
}
