/*
 * Fly-in view for editing a single draft bibliographic record. editDraft hands the id and title to
 * the presenter, which calls back through the View methods to set the header title and to load the
 * draft into the embedded cataloging editor. The editor's edited flag reaches the presenter
 * through edited(). initialize wires the presenter to this view and puts the editor in
 * draft-editing mode, so it has to run before editDraft.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDraftEntity;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.CatalogingStateEnum;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditDraftPresenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

/**
 * Display controller for editing a draft record.
 */
@LoadFxml("/fxml/cataloging/dbc/CatalogingEditDraftView.fxml")
public class CatalogingEditDraftController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, CatalogingEditDraftPresenter.View {
    @FXML
    private NoTabsFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private CatalogingEditorController catalogingEditorController;

    @Inject
    private CatalogingEditDraftPresenter presenter;

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);
        // The mode is set once at setup, and nothing else in this class changes it.
        catalogingEditorController.setEditorMode(CatalogingStateEnum.EDIT_DRAFT_BIBLIOGRAPHIC_RECORD);
    }

    /**
     * Set the information about the edited draft record and update the display.
     *
     * @param id    the id of the draft to edit
     * @param title the title to show in the header
     */
    public void editDraft(Long id, String title) {
        presenter.editDraft(id, title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTitle(String title) {
        flyInHeader.setHeaderTitle(title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ObservableBooleanValue edited(){
        // This returns the editor's own property rather than a copied value, so the presenter sees
        // edits as they happen.
        return catalogingEditorController.editedProperty();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void edit(BibliographicRecordDraftEntity draft) {
        catalogingEditorController.editBibliographicRecordDraft(draft);
    }
}
