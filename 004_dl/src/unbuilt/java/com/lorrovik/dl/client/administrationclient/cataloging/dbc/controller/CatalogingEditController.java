/*
 * Fly-in view that presents a record to catalog as tabs, one per record type (standalone, volume,
 * section and main), each served by its own nested CatalogingEditTabController. The presenter,
 * wired in initialize, drives it through the View callbacks. hideAllTabs empties the template's
 * content list, and each editXRecord method appends that tab's root and loads the record into it,
 * so the visible tabs are those added since the last clear. Edited state is combined across the
 * four tabs, and each tab title carries a leading asterisk while that tab's edited binding is
 * true.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.RecordToCatalog;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.presenter.CatalogingEditPresenter;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.topic.CopyRecordArguments;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import javax.inject.Inject;

/**
 * Controller for presenting the records to catalog, one tab per record type.
 */
@LoadFxml("/fxml/cataloging/dbc/CatalogingEditView.fxml")
public class CatalogingEditController implements Initializable, CatalogingEditPresenter.View {
    @FXML
    private MasterFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private CatalogingEditTabController standaloneRecordController;
    @FXML
    private CatalogingEditTabController volumeRecordController;
    @FXML
    private CatalogingEditTabController sectionRecordController;
    @FXML
    private CatalogingEditTabController mainRecordController;

    @Inject
    private CatalogingEditPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);

        // The nested tab controllers are initialized during FXML loading before this method runs,
        // so their edited bindings already exist here.
        addListenerOnEditedBinding(standaloneRecordController.edited(), standaloneRecordController);
        addListenerOnEditedBinding(volumeRecordController.edited(), volumeRecordController);
        addListenerOnEditedBinding(sectionRecordController.edited(), sectionRecordController);
        addListenerOnEditedBinding(mainRecordController.edited(), mainRecordController);
    }

    /**
     * Start editing a bibliographic record.
     *
     * @param recordId the id of the record to catalog
     * @param recordAgencyId the id of the agency the record belongs to
     * @param title the title to show in the header
     */
    public void editBibliographicRecord(RecordId recordId, AgencyId recordAgencyId, String title) {
        presenter.editBibliographicRecord(recordId, recordAgencyId, title);
    }

    /**
     * Set the action to be performed when copying a record.
     *
     * @param onCopyAction the action
     */
    public void setOnCopyAction(Consumer<CopyRecordArguments> onCopyAction) {
        presenter.setOnCopyAction(onCopyAction);
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public void setTitle(String title) {
        flyInHeader.setHeaderTitle(title);
    }

    @Override
    public BooleanBinding edited() {
        // A new binding is built on every call, ORing all four tabs; it is true if any tab, shown
        // or not, has edits.
        return standaloneRecordController.edited().or(volumeRecordController.edited()).or(sectionRecordController.edited()).or(mainRecordController.edited());
    }

    @Override
    public void resetEdited() {
        // All four tabs are reset whether or not they are currently shown.
        standaloneRecordController.resetEdited();
        volumeRecordController.resetEdited();
        sectionRecordController.resetEdited();
        mainRecordController.resetEdited();
    }

    @Override
    public void closeComparePopups() {
        standaloneRecordController.closeComparePopup();
        volumeRecordController.closeComparePopup();
        sectionRecordController.closeComparePopup();
        mainRecordController.closeComparePopup();
    }

    @Override
    public void hideAllTabs() {
        // Only the tabs are removed from the template; the tab controllers' edited flags are
        // cleared separately by resetEdited.
        root.getContentTemplates().clear();
    }

    @Override
    public void editStandaloneRecord(RecordToCatalog recordToCatalog) {
        // The tab is appended before it is loaded, so tabs appear in the order the presenter calls
        // these edit methods after hideAllTabs.
        root.getContentTemplates().add(standaloneRecordController.getRoot());
        standaloneRecordController.edit(recordToCatalog);
    }

    @Override
    public void editVolumeRecord(RecordToCatalog recordToCatalog) {
        root.getContentTemplates().add(volumeRecordController.getRoot());
        volumeRecordController.edit(recordToCatalog);
    }

    @Override
    public void editSectionRecord(RecordToCatalog recordToCatalog) {
        root.getContentTemplates().add(sectionRecordController.getRoot());
        sectionRecordController.edit(recordToCatalog);
    }

    @Override
    public void editMainRecord(RecordToCatalog recordToCatalog) {
        root.getContentTemplates().add(mainRecordController.getRoot());
        mainRecordController.edit(recordToCatalog);
    }

    /**
     * The root parameter shadows the field and refers to the tab component whose title is marked.
     */
    private void addListenerOnEditedBinding(BooleanBinding booleanBinding, FbsComponent<MasterRadioSelectionPagesTemplate> root) {
        booleanBinding.addListener((observable, oldValue, newValue) -> {
            // The listener fires only when the value changes, so each switch to edited adds one
            // asterisk; for example, "Volume" becomes "*Volume".
            if (newValue) {
                root.getRoot().setTitle("*" + root.getRoot().getTitle());
            } else {
                // replace strips every "*" from the title, not only the leading one; for example,
                // "*Volume" becomes "Volume" again.
                root.getRoot().setTitle(root.getRoot().getTitle().replace("*", ""));
            }
        });
    }
}
