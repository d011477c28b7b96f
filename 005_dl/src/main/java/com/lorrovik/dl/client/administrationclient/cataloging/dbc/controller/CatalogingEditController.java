/*
 * Serves as the View for CatalogingEditPresenter in the edit fly-in, which holds four tab
 * controllers for standalone, volume, section and main records. hideAllTabs empties the fly-in,
 * and each edit method appends its tab and loads the record into it. After a clear, tabs therefore
 * appear in the order those methods are called. Edit state, reset and closing compare popups are
 * fanned out to all four tabs, and each tab title is marked while that tab holds edits.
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
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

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

    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);

        // A listener goes on each tab's own edited binding, not on the combined one, so only the
        // changed tab's title gets marked.
        addListenerOnEditedBinding(standaloneRecordController.edited(), standaloneRecordController, "materialacquisition.cataloging.tab.standaloneRecord");
        addListenerOnEditedBinding(volumeRecordController.edited(), volumeRecordController, "materialacquisition.cataloging.tab.volumeRecord");
        addListenerOnEditedBinding(sectionRecordController.edited(), sectionRecordController, "materialacquisition.cataloging.tab.sectionRecord");
        addListenerOnEditedBinding(mainRecordController.edited(), mainRecordController, "materialacquisition.cataloging.tab.mainRecord");
    }

    public void editBibliographicRecord(RecordId recordId, AgencyId recordAgencyId, String title) {
        presenter.editBibliographicRecord(recordId, recordAgencyId, title);
    }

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

    /**
     * Each call builds a new OR binding over the four tab bindings; it is true when any tab has
     * edits.
     */
    @Override
    public BooleanBinding edited() {
        return standaloneRecordController.edited()
                .or(volumeRecordController.edited())
                .or(sectionRecordController.edited())
                .or(mainRecordController.edited());
    }

    @Override
    public void resetEdited() {
        // Every tab is reset, including tabs not currently shown.
        standaloneRecordController.resetEdited();
        volumeRecordController.resetEdited();
        sectionRecordController.resetEdited();
        mainRecordController.resetEdited();
    }

    @Override
    public void closeComparePopups() {
        // Popups are closed on all four tabs, whether or not each tab is shown.
        standaloneRecordController.closeComparePopup();
        volumeRecordController.closeComparePopup();
        sectionRecordController.closeComparePopup();
        mainRecordController.closeComparePopup();
    }

    @Override
    public void hideAllTabs() {
        // Removes every tab; the edit methods add back only the ones the record needs.
        root.getContentTemplates().clear();
    }

    @Override
    public void editStandaloneRecord(RecordToCatalog recordToCatalog) {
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
     * Sets the tab title from its text key, then prefixes it with an asterisk while edited and strips all asterisks when not, so a
     * title that itself contains an asterisk loses it on reset.
     */
    private void addListenerOnEditedBinding(BooleanBinding booleanBinding, FbsComponent<MasterRadioSelectionPagesTemplate> root, String titleKey) {
        // The root parameter hides the fly-in field of the same name, so root.getRoot() here is
        // the tab's own template.
        root.getRoot().setTitle(Translations.translate(titleKey));
        // A change listener fires only when the value flips, so repeated true values never add a
        // second asterisk. Example: "Main record" becomes "*Main record" when edited and "Main
        // record" again on reset.
        booleanBinding.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                root.getRoot().setTitle("*" + root.getRoot().getTitle());
            } else {
                root.getRoot().setTitle(root.getRoot().getTitle().replace("*", ""));
            }
        });
    }
}
