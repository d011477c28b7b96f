/*
 * Builds the cataloging search area by adding one radio-button page to the root template. The page
 * is chosen by the bibliographic record provider active at initialization: the drafts page for DBC
 * and the external cataloging search page for the Cicero catalogue.
 */
package com.lorrovik.dl.client.administrationclient.cataloging;

import com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.CatalogingDraftsController;
import com.lorrovik.dl.client.administrationclient.cataloging.externalcatalogingsearch.ExternalCatalogingSearchController;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class CatalogingSearchController implements Initializable {

  @FXML
  private MasterRadioSelectionPagesTemplate  root;

  @Inject
  private CatalogingDraftsController catalogingDraftsController;

  @Inject
  private ExternalCatalogingSearchController externalCatalogingSearchController;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Adds the search page matching the active bibliographic record provider.
    Provider activeBibliographicRecordProvider = BibliographicRecordServiceIntegrationManager.activeProviderProperty().getValue();
    // Any other provider value, null included, adds no page here. The provider is read only once,
    // so switching provider later does not rebuild the pages.
    if (activeBibliographicRecordProvider == Provider.DBC) {
      root.getRadioButtonPages().add(catalogingDraftsController.getRoot());
    } else if (activeBibliographicRecordProvider == Provider.CICERO_CATALOGUE) {
      root.getRadioButtonPages().add(externalCatalogingSearchController.getRoot());
    }
  }

}
