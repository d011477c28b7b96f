/*
 * Shows one material's details in a sliding pane. showMaterial runs a busy task that fetches the
 * MaterialInfo for the user's agency, and on success showMaterialInfo rebuilds the fly-in header,
 * sets the tab captions, refills the details presenter, loads the history and shows the pane. The
 * optional onUpdated callback is kept in a field and called when a MaterialUpdatedEvent reaches
 * the root. A configuration handler registered in initialize sets isCatalogueProvider, which
 * chooses between a plain-text and a linked faust number header entry. The pane counts as edited
 * while either the details tab or the collection tab has unsaved changes.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPaneContent;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordConfigurationKeys;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialDetailsEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.events.MaterialUpdatedEvent;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter.MaterialHistoryPresenterActions;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialCategory;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellfactory.MaterialTypeTableCellFactory;
import com.lorrovik.dl.ui.controls.header.FaustNumberHeaderDetailsLink;
import com.lorrovik.dl.ui.controls.header.FaustNumberInfoEvent;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.header.HeaderDetails;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsLink;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.NavigationDisabledTabPane;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import java.net.URL;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableBooleanValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.Tab;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
@LoadFxml("/fxml/detailedviewmaterial/MaterialView.fxml")
public class MaterialController implements Initializable, SlidingPaneContent<MasterFlyInTemplate> {

    /**
     * The last material passed to showMaterialInfo; getOnContentReshown and
     * onOverrideValueToTransfer read it, so both need a material to have been shown first.
     */
    private MaterialInfo materialInfo;
    @Inject
    private SlidingPane slidingPane;
    @FXML
    private MasterFlyInTemplate root;
    @FXML
    private FlyInHeader flyInHeader;
    @FXML
    private HeaderDetailsText authorHeaderDetail;
    @FXML
    private HeaderDetailsText editionHeaderDetail;
    @FXML
    private HeaderDetailsText publisherHeaderDetail;
    @FXML
    private HeaderDetailsText faustNumberHeaderDetailNoLink;
    @FXML
    private HeaderDetailsLink faustNumberHeaderDetail;
    @FXML
    private HeaderDetailsText materialTypesHeaderDetail;
    @FXML
    private HeaderDetailsText typeHeaderDetail;
    /**
     * Both are taken from the root by setupTabs; materialEditTab is the pane's first tab, and
     * updateVisibleTabs changes its caption.
     */
    private NavigationDisabledTabPane materialTabPane;
    private Tab materialEditTab;
    @FXML
    private MaterialDetailsController materialDetailsController;
    @FXML
    private MaterialCollectionTabController materialCollectionTabController;
    @FXML
    private MaterialHistoryTabController materialHistoryTabController;
    private MaterialDetailsPresenter materialDetailsPresenter;
    private MaterialHistoryPresenterActions materialHistoryPresenter;
    @Inject
    private BusyTask<MaterialInfo, Long> fetchMaterialInfoTask;
    @Inject
    private User user;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Callback for the material now on screen; it is null after showMaterial(Long), and then
     * updates are not passed on.
     */
    private Consumer<MaterialUpdate> onUpdated;
    /**
     * Stays false until the ConfigurationProvider handler has run, so headers built before then
     * use the linked faust number.
     */
    private boolean isCatalogueProvider;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setupTabs();
        // The task's execute and success steps must be set before any showMaterial call runs it.
        initializeTasks();
        root.addEventHandler(MaterialDetailsEvent.CANCEL_MATERIAL_DETAILS, event -> slidingPane.tryHide());
        root.addEventHandler(MaterialUpdatedEvent.MATERIAL_UPDATED,
                event -> handleMaterialEditSuccessEvent(event.getUpdatedMaterial()));
        // The presenters come from the nested controllers that FXML injected, so these lines
        // depend on those controllers being present.
        materialDetailsPresenter = materialDetailsController.getMaterialDetailsPresenter();
        materialHistoryPresenter = materialHistoryTabController.getPresenter();
        // A missing provider entry ends in a NullPointerException, and a value that names no
        // Provider constant makes valueOf throw IllegalArgumentException.
        dataProviderManager.registerHandler(ConfigurationProvider.class, value -> {
            Map<ConfigurationKey, ConfigurationInfoDTO> configuration = value;
            final ConfigurationInfoDTO providerConfig = configuration.get(BibliographicRecordConfigurationKeys.bibliographicRecordProvider);
            isCatalogueProvider = (Provider.CICERO_CATALOGUE == Provider.valueOf(providerConfig.getConfigurationValue()));
        });
    }

    private void initializeTasks() {
        fetchMaterialInfoTask.onExecuteWith(this::onFetchMaterialInfoExecute);
        fetchMaterialInfoTask.onSucceeded(this::onFetchMaterialInfoSucceeded);
    }

    public void showMaterial(Long materialId) {
        showMaterial(materialId, null);
    }

    public void showMaterial(Long materialId, Consumer<MaterialUpdate> onUpdated) {
        // onFetchMaterialInfoSucceeded passes this field back into showMaterialInfo, so the
        // callback given here is the one kept for the fetched material.
        fetchMaterialInfoTask.runWith(materialId);
        this.onUpdated = onUpdated;
    }

    public void clearMaterial() {
        materialDetailsPresenter.resetView();
    }

    /**
     * Builds a new binding on each call; it is true while either tab reports unsaved changes.
     */
    private ObservableBooleanValue unsavedChangesProperty() {
        return Bindings.or(materialDetailsController.unsavedChangesProperty(), materialCollectionTabController.unsavedChangesProperty());
    }

    /**
     * Clears the header, then adds six details in a fixed order: author, edition, publisher, faust
     * number, type, material types. The type entry is still blank at this point and is filled in
     * later by setMaterialType.
     */
    private void setHeaderDetails(MaterialInfo materialInfo) {
        flyInHeader.clearHeaderDetails();
        flyInHeader.setHeaderTitle(materialInfo.getMaterialDetails().getTitle().getValue());

        flyInHeader.getHeaderDetails().addAll(
                setupAuthorHeaderDetail(materialInfo),
                setupEditionHeaderDetail(materialInfo),
                setupPublisherHeaderDetail(materialInfo),
                setupFaustNumberHeaderDetail(materialInfo),
                setupTypeHeaderDetail(),
                setupMaterialTypesHeaderDetail(materialInfo)
        );
    }

    private HeaderDetails<Label> setupTypeHeaderDetail() {
        // A fresh blank instance replaces the previous one on every call, which is why
        // setMaterialType must run after setHeaderDetails or its text would be lost.
        typeHeaderDetail = new HeaderDetailsText();

        return typeHeaderDetail;
    }
    
    private HeaderDetails<Label> setupMaterialTypesHeaderDetail(MaterialInfo materialInfo) {
        materialTypesHeaderDetail = new HeaderDetailsText();
        materialTypesHeaderDetail.setLeadingText(Translations.translate("general.materialType"));
        materialTypesHeaderDetail.setText(
                MaterialTypeTableCellFactory.getMaterialTypeDisplayValues(materialInfo.getMaterialDetails().getMaterialTypes()));
        
        return materialTypesHeaderDetail;
    }

    /**
     * The plain-text entry with the inter-library-loan label is used only when the provider is the
     * catalogue and the material is a temporary inter-library-loan copy. Every other case gets the
     * linked faust number; both show the same number, which may be null.
     */
    private HeaderDetails<? extends Labeled> setupFaustNumberHeaderDetail(MaterialInfo materialInfo) {
        if (isCatalogueProvider && materialInfo.getMaterial().isTemporaryInterLibraryLoanMaterial()) {
            faustNumberHeaderDetailNoLink = new HeaderDetailsText();
            faustNumberHeaderDetailNoLink.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.ill.id"));
            faustNumberHeaderDetailNoLink.setText(getFaustNumber(materialInfo));
            return faustNumberHeaderDetailNoLink;
        } else {
            faustNumberHeaderDetail = new FaustNumberHeaderDetailsLink();
            faustNumberHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.faustnr"));
            faustNumberHeaderDetail.setText(getFaustNumber(materialInfo));
            return faustNumberHeaderDetail;
        }
    }

    private HeaderDetails<Label> setupPublisherHeaderDetail(MaterialInfo materialInfo) {
        publisherHeaderDetail = new HeaderDetailsText();
        publisherHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.publisher"));
        publisherHeaderDetail.setText(materialInfo.getMaterialDetails().getPublisher());

        return publisherHeaderDetail;
    }

    private HeaderDetails<Label> setupEditionHeaderDetail(MaterialInfo materialInfo) {
        editionHeaderDetail = new HeaderDetailsText();
        editionHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.edition"));
        editionHeaderDetail.setText(materialInfo.getMaterialDetails().getEdition());

        return editionHeaderDetail;
    }

    private HeaderDetails<Label> setupAuthorHeaderDetail(MaterialInfo materialInfo) {
        authorHeaderDetail = new HeaderDetailsText();
        authorHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.author"));
        authorHeaderDetail.setText(materialInfo.getMaterialDetails().getAuthor().getValue());

        return authorHeaderDetail;
    }

    /**
     * Returns null when the record has no id, instead of dereferencing it.
     */
    private static String getFaustNumber(MaterialInfo materialInfo) {
        return materialInfo.getMaterialDetails().getRecordId() == null ? null : materialInfo.getMaterialDetails()
                .getRecordId()
                .getFaustNumber();
    }

    private void setupTabs() {
        materialTabPane = root.getNavigationDisabledTabPane();
        materialEditTab = materialTabPane.getTabs().get(0);
    }

    /**
     * A null category leaves both the type entry and the header icon unchanged. A category with no
     * case sets the icon to null and leaves the type text blank.
     */
    private void setMaterialType(Material material) {
        MaterialCategory materialCategory = material.getMaterialCategory();
        if (materialCategory != null) {
            String cssIcon = null;
            switch (materialCategory) {
                case STANDARD:
                    typeHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.type"));

                    typeHeaderDetail.setText(Translations.translate(
                            "desk.detailedmaterialview.label.material.type.standard"));
                    cssIcon = "detailed-material-category-standard-icon";
                    break;
                case PART_OF_MATERIAL_COLLECTION:
                    // Fetches the parent collection synchronously on the calling thread, using the
                    // material's collection id, and shows that collection's item number as the
                    // type text.
                    MaterialInfo materialInfo = stockManagementBllResource.fetchMaterial(user.getAgencyId(), material.getMaterialCollectionId());
                    typeHeaderDetail.setLeadingText(Translations.translate(
                            "desk.detailedmaterialview.label.material.type.partOfCollection"));
                    typeHeaderDetail.setText(
                            materialInfo.getMaterial().getItemNumber());
                    cssIcon = "detailed-material-category-part-of-collection-icon";
                    break;
                case COLLECTION:
                    typeHeaderDetail.setLeadingText(Translations.translate("desk.detailedmaterialview.label.material.type"));

                    typeHeaderDetail.setText(Translations.translate(
                            "desk.detailedmaterialview.label.material.type.collection"));
                    cssIcon = "detailed-material-category-collection-icon";
                    break;
                default:
                    break;
            }
            flyInHeader.setIcon(cssIcon);
        }
    }

    /**
     * COLLECTION shows the collection tab and captions the first tab "materialCollection"; every
     * other category, null included, hides it and uses "material".
     */
    private void updateVisibleTabs(MaterialCategory materialCategory) {
        materialCollectionTabController.setVisible(materialCategory == MaterialCategory.COLLECTION);
        String headerKey = (materialCategory == MaterialCategory.COLLECTION) ?
                "desk.detailedmaterialview.tab.materialCollection" :
                "desk.detailedmaterialview.tab.material";

        materialEditTab.setText(Translations.translate(headerKey));
    }

    private void handleMaterialEditSuccessEvent(MaterialUpdate updatedMaterial) {
        if (onUpdated != null) {
            onUpdated.accept(updatedMaterial);
        }
    }

    private MaterialInfo onFetchMaterialInfoExecute(Long materialId) {
        // Runs as the task's work, with the id given to runWith, scoped to the logged-in user's
        // agency.
        return stockManagementBllResource.fetchMaterial(user.getAgencyId(), materialId);
    }

    private void onFetchMaterialInfoSucceeded(MaterialInfo materialInfo) {
        showMaterialInfo(materialInfo, onUpdated);
    }

    /**
     * Can also be called directly with data the caller already has, skipping the fetch; the
     * callback given here replaces any earlier one.
     */
    public void showMaterialInfo(MaterialInfo materialInfo, Consumer<MaterialUpdate> onUpdated) {
        this.onUpdated = onUpdated;
        this.materialInfo = materialInfo;
        setHeaderDetails(materialInfo);
        updateVisibleTabs(materialInfo.getMaterial().getMaterialCategory());
        setMaterialType(materialInfo.getMaterial());
        if (materialInfo.getMaterial().isMaterialCollectionType()) {
            materialCollectionTabController.selectMaterialInfo(materialInfo);
        }

        // The view is reset before setSelectedMaterial so values from the previously shown
        // material do not carry over.
        materialDetailsPresenter.resetView();
        materialDetailsController.setIMSVisibilityForMaterialUpdate();
        materialHistoryPresenter.showHistoryForMaterial(materialInfo.getMaterial().getId());

        slidingPane.show(this);
        // Styled at once, so the history table has its skin (and scroll bar) before its first page arrives.
        root.applyCss();
        // Logistics information may be absent, so it is wrapped with Optional.ofNullable rather
        // than passed as null.
        materialDetailsPresenter.setSelectedMaterial(materialInfo.getMaterial(),
                materialInfo.getTotalNumberOfLoans(),
                materialInfo.getMaterialDetails().isPeriodicalRecord(),
                Optional.ofNullable(materialInfo.getMaterialLogisticsInformation()));

        // Casts to CustomTab, so every tab in this pane must be one. The selected tab's
        // navigate-from and navigate-to hooks are run again so it reloads for the new material
        // without the user switching tabs.
        CustomTab selectedTab = (CustomTab) materialTabPane.getSelectionModel().getSelectedItem();

        if(selectedTab.getOnNavigateFromTab() != null) {
            selectedTab.getOnNavigateFromTab().run();
        }
        if(selectedTab.getOnNavigateToTab() != null) {
            selectedTab.getOnNavigateToTab().run();
        }
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    @Override
    public String getFlyInTitle() {
        return Translations.translate("material.details.slidingPane.title");
    }

    @Override
    public ObservableBooleanValue getEditedBooleanValue() {
        return unsavedChangesProperty();
    }

    @Override
    public Optional<Runnable> getOnClosedAction() {
        return Optional.of(this::onSlidingPaneClosed);
    }

    /**
     * Closing the pane throws away unsaved edits in both the details tab and the collection tab.
     */
    private void onSlidingPaneClosed() {
        materialDetailsPresenter.resetView();
        materialCollectionTabController.discardChanges();
    }

    @Override
    public Optional<Runnable> getOnContentReshown() {
        // Fetches the last shown material again by id through the one-argument showMaterial, so
        // the onUpdated callback becomes null after the content is shown again.
        return Optional.of(() -> showMaterial(materialInfo.getMaterial().getId()));
    }
    
    @FXML
    private void onOverrideValueToTransfer(FaustNumberInfoEvent faustNumberInfoEvent) {
        MaterialDetails materialDetails = materialInfo.getMaterialDetails();
        
        faustNumberInfoEvent.setFaustNumberInfo(new FaustNumberInfo(
                faustNumberInfoEvent.getFaustNumber(),
                materialDetails.getPeriodicalNumber(),
                materialDetails.getPeriodicalVolume(),
                materialDetails.getPeriodicalYear()
        ));
    }
}
