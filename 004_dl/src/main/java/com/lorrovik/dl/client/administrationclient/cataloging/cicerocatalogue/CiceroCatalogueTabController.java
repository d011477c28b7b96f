/*
 * Opens the Cicero catalogue editor in a sliding pane to create, edit or build a bibliographic
 * record. Before showing the pane it sets the header title and whether the image tab can be used.
 * It is registered as the cataloging handler for the CICERO_CATALOGUE provider, and its view and
 * sub-controllers come from the named FXML. Creating and building start on the first tab with the
 * image tab disabled, since only editing gives the image controller a record id.
 */
package com.lorrovik.dl.client.administrationclient.cataloging.cicerocatalogue;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.client.administrationclient.cataloging.CatalogingController;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import javafx.fxml.FXML;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
@CatalogingController.Handles(Provider.CICERO_CATALOGUE)
@LoadFxml("/fxml/cataloging/cicerocatalogue/CiceroCatalogueTabView.fxml")
public class CiceroCatalogueTabController implements CatalogingController, FbsComponent<MasterFlyInTemplate> {

   @FXML private MasterFlyInTemplate root;
   @FXML private FlyInHeader header;
   @FXML private CiceroCatalogueCatalogingController ciceroCatalogueCatalogingController;
   @FXML private CiceroCatalogueImageController ciceroCatalogueImageController;

   @Inject private SlidingPane slidingPane;

   @Override
   public void createBibliographicRecord() {
      setHeaderTitleToCreate();
      setImageTabDisabled(true);
      root.getNavigationDisabledTabPane().getSelectionModel().selectFirst();
      ciceroCatalogueCatalogingController.createBibliographicRecord();
      showSlidingPane();
   }

   @Override
   public void editBibliographicRecord(RecordId recordId, AgencyId recordAgencyId, String title, String marc21) {
      header.setHeaderTitle(title);
      setImageTabDisabled(false);
      ciceroCatalogueCatalogingController.editBibliographicRecord(recordId, recordAgencyId, marc21);
      ciceroCatalogueImageController.initializeImageInformation(recordId);
      showSlidingPane();
   }

   private void setHeaderTitleToCreate() {
      header.setHeaderTitle(translate("materialacquisition.cataloging.label.create"));
   }

   /**
    * Passes the cataloging controller's edited state to the pane and registers onClosed to run
    * when the pane closes.
    */
   private void showSlidingPane() {
      slidingPane.show(this, ciceroCatalogueCatalogingController.getEdited(), this::onClosed);
   }

   public void buildFromBibliographicRecord(String marcXmlRecord) {
      setHeaderTitleToCreate();
      setImageTabDisabled(true);
      root.getNavigationDisabledTabPane().getSelectionModel().selectFirst();
      ciceroCatalogueCatalogingController.buildFromBibliographicRecord(marcXmlRecord);
      showSlidingPane();
   }

   /**
    * If the record was copied, the pane reopens at once as a new record built from the copy, with
    * the create title and the image tab disabled. Otherwise closing ends here.
    */
   private void onClosed() {
      if (ciceroCatalogueCatalogingController.wasCopied()) {
         setHeaderTitleToCreate();
         setImageTabDisabled(true);
         ciceroCatalogueCatalogingController.createBibliographicRecordFromCopy();
         showSlidingPane();
      }
   }

   @Override
   public MasterFlyInTemplate getRoot() {
      return root;
   }

   /**
    * Index 1 must be the image tab in the FXML layout; a tab pane with fewer than two tabs makes
    * this throw.
    */
   private void setImageTabDisabled(boolean disabled) {
      root.getNavigationDisabledTabPane().getTabs().get(1).setDisable(disabled);
   }
}
