/*
 * Loads the desk area's FXML views as the application loads them and drives its record, material,
 * profile, loaner search and history screens through StandInClient. Each test checks that named
 * nodes exist and that seed data reaches them. Node work runs inside onFx blocks. Because data
 * arrives only after background tasks finish, waits poll with awaitOnFx until a condition holds.
 * Nodes are reached through a loader's namespace or through the recursive find helpers. State
 * changed on a shared bean, such as the pagination page size, is restored in a finally block.
 */
package com.lorrovik.dl.client.administrationclient.desk;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DisplayDateTableCellFactory;
import com.lorrovik.dl.administrationclient.enumerationcellfactory.EnumerationTableCellFactory;
import com.lorrovik.dl.client.administrationclient.application.ProfileViewModule;
import com.lorrovik.dl.client.administrationclient.checkout.CheckoutModule;
import com.lorrovik.dl.client.administrationclient.desk.runner.DeskModule;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller.NamingTemplateStringConverter;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.search.controller.DeskBibliographicRecordController;
import com.lorrovik.dl.client.administrationclient.search.bibliographicview.controller.MaterialAcquisitionBibliographicViewTabController;
import com.lorrovik.dl.client.administrationclient.homebounddelivery.HomeboundDeliveryBibliographicRecordController;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.standin.StandInClient;

import java.util.List;
import java.util.Map;

import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.ui.controls.cellfactory.money.MoneyTableCellFactory;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.ui.controls.header.HeaderDetails;
import com.lorrovik.dl.ui.controls.templates.content.ContentCQLTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.customcontrols.PeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;


import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.scene.control.Button;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.junit.jupiter.api.Test;

/** The desk's views load the way the main window loads them, with the nodes their controllers name. */
class DeskViewsTest {


    /** Loaded as FbsViewProducer loads a module view (the desk module's tab views of this area). */
    private static Map<String, Object> load(String view) throws Exception {
        // A fresh loader per call gives each view its own namespace, keyed by the ids the view
        // gives its nodes. The view path is resolved against DeskModule's class resources. A null
        // from load fails the test before the namespace is returned.
        CiceroFXMLLoader loader = new CiceroFXMLLoader();
        loader.setLocation(DeskModule.class.getResource(view));
        assertNotNull(loader.load());
        return loader.getNamespace();
    }

    @Test
    void searchCheckoutAndCheckinViewsLoad() throws Exception {
        // Starts the client that serves the beans and seed data the views below read.
        StandInClient.start();
        // The loads throw checked exceptions, so they are wrapped in IllegalStateException to
        // leave the block, which returns null because onFx hands back a result.
        onFx(() -> {
            try {
                assertNotNull(load("/fxml/desk/DeskCQLSearch.fxml").get("searchResultTable"));
                Map<String, Object> materialSearch = load("/fxml/desk/MaterialSearch.fxml");
                assertNotNull(materialSearch.get("materialSearchTable"));
                assertNotNull(materialSearch.get("searchMaterialButton"));
                // The state box's first item is expected to be AVAILABLE and is shown as its
                // translated text, not as the enum name.
                LabelControlCiceroComboBox<MaterialState> state = (LabelControlCiceroComboBox<MaterialState>) materialSearch.get("stateLabelControlCiceroComboBox");
                assertEquals(Translations.translate("materialState.AVAILABLE"), state.getConverter().toString(state.getItems().get(0)));
                // The cast through Object lets the column's generic cell factory be read as an
                // EnumerationTableCellFactory, whose property path must name the material's state.
                assertEquals("materialState", ((EnumerationTableCellFactory<?, ?>) (Object) ((TableColumn<?, ?>) materialSearch.get("materialStatusTableColumn")).getCellFactory()).getPropertyPath());
                assertNotNull(load("/fxml/desk/Checkout.fxml").get("groupLoan"));
                // the record's basic data tab has its title and loads when it is shown
                Map<String, Object> basicData = load("/fxml/homebounddelivery/BibliographicRecordSubscriptionBasicData.fxml");
                assertEquals(Translations.translate("materialacquisition.subscription.basicdatapopup.subheading"), ((ContentTemplate) basicData.get("root")).getTitle());
                assertNotNull(((ContentTemplate) basicData.get("root")).getOnMasterFlyinNavigateToTab());
                // its naming templates through the first commit's converter
                assertTrue(((LabelControlCiceroComboBox<?>) basicData.get("labelControlComboBoxNamingTemplate")).getConverter() instanceof NamingTemplateStringConverter);
                Map<String, Object> checkin = load("/fxml/desk/Checkin.fxml");
                assertNotNull(checkin.get("materialNumberSearchBox"));
                assertNotNull(checkin.get("completeCheckinButton"));
                // the loaner's balances show their date and amounts through the first commit's cell factories
                TableView<?> balances = (TableView<?>) load("/fxml/loaner/BalanceStatusTab.fxml").get("table");
                // Columns 1, 4 and 5 are mapped to the classes of their cell factories: one date
                // column followed by two money columns. Both the positions and the order are
                // checked.
                assertEquals(List.of(DisplayDateTableCellFactory.class, MoneyTableCellFactory.class, MoneyTableCellFactory.class),
                    List.of(1, 4, 5).stream().map(i -> balances.getColumns().get(i).getCellFactory().getClass()).toList());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return null;
        });
        // The module beans are fetched only after the loads; each root is built through onFx.
        assertNotNull(onFx(() -> StandInClient.bean(CheckoutModule.class).getRoot()));
        // The record controller's root holds seven content templates, one per page it can show.
        assertEquals(7, onFx(() -> StandInClient.bean(DeskBibliographicRecordController.class).getRoot().getContentTemplates().size()));
        assertNotNull(onFx(() -> StandInClient.bean(MaterialController.class).getRoot()));
    }

    /**
     * A found record opened as the search opens it: its Record page lists the record's fields and its MARC form, its
     * Materials tab the record's materials with their placement, its Reservations tab the reservation on it; an
     * edited note of one of the materials is saved.
     */
    @Test
    void recordDetailsShowTheRecordItsMaterialsAndSaveAMaterial() throws Exception {
        StandInClient.start();
        // The controller bean is fetched on the FX thread side through onFx and then shown with an
        // empty list and two nulls for the remaining arguments.
        DeskBibliographicRecordController details = onFx(() -> StandInClient.bean(DeskBibliographicRecordController.class));
        onFx(() -> {
            details.show(new RecordId("29876543"), StandInClient.AGENCY, List.of(), null, null);
            return null;
        });
        CustomTabPane tabs = details.getRoot().getNavigationDisabledTabPane();
        // The record is shown asynchronously. Once the first tab's isbn node is a Text with the
        // record's ISBN and its parent is visible, the record page has been filled.
        StandInClient.awaitOnFx(60, () -> find(tabs.getTabs().get(0).getContent(), "isbn") instanceof Text isbn
            && "9780141394084".equals(isbn.getText()) && isbn.getParent().isVisible());
        // The record page is the first tab's root; radio page 2 holds a VBox whose first child is
        // the TextArea with the record's field listing.
        MasterRadioSelectionPagesTemplate record = (MasterRadioSelectionPagesTemplate) find(tabs.getTabs().get(0).getContent(), "root");
        assertTrue(onFx(() -> ((TextArea) ((VBox) record.getRadioButtonPages().get(2).getContentRadioButtonBox().get(0))
            .getChildren().get(0)).getText()).contains("245 00 *aThe Sea Wolf"));
        // its author link and its standard view's classification link search on the search page
        ContentCQLTableTemplate results = (ContentCQLTableTemplate) StandInClient.loadOnFx("/fxml/desk/DeskCQLSearch.fxml").getNamespace().get("searchResultTable");
        // The author detail sits in the pane's header and the classifications in the first tab.
        // For each, the first Hyperlink found inside is fired.
        for (javafx.scene.Node links : List.of(find(details.getRoot(), "authorHeaderDetail"), find(tabs.getTabs().get(0).getContent(), "classifications"))) {
            onFx(() -> {
                ((Hyperlink) find(links, n -> n instanceof Hyperlink)).fire();
                return null;
            });
            // The author search yields three titles and the classification search four, in the
            // listed order. The expected list is chosen by whether the node is a HeaderDetails.
            List<String> titles = links instanceof HeaderDetails ? List.of("The Sea Wolf", "White Fang", "The Call of the Wild") : List.of("The Sea Wolf", "White Fang", "Moby Dick", "The Call of the Wild");
            StandInClient.awaitOnFx(60, () -> results.getTableView().getItems().stream().map(r -> r.getTitle().getValue()).toList().equals(titles));
        }
        // the links' search closes the record's pane; its tabs are used only once it has left the screen, so its leaving
        // does not reset the material picked below
        StandInClient.awaitOnFx(60, () -> details.getRoot().getScene() == null);

        onFx(() -> {
            // Tab 1 holds the record's materials.
            tabs.getSelectionModel().select(1);
            return null;
        });
        javafx.scene.Node materials = tabs.getTabs().get(1).getContent();
        TableView<MaterialInfo> table = onFx(() -> (TableView<MaterialInfo>) find(materials, n -> n instanceof TableView));
        // The record has three materials. The test waits for all three before reading item
        // numbers, because the table fills after a fetch.
        StandInClient.awaitOnFx(60, () -> table.getItems().size() == 3);
        assertEquals(List.of("T7103", "3001", "3002"), onFx(() -> table.getItems().stream().map(m -> m.getMaterial().getItemNumber()).toList()));
        // Column 3 of row 1, the material numbered 3001, shows its placement.
        assertEquals("Main Library", onFx(() -> table.getColumns().get(3).getCellObservableValue(1).getValue()));
        // the list's header row shows the record's online holding switch
        javafx.scene.Node online = find(materials, "switchButton");
        // Walks up from the switch through its parents, stopping before the tab content itself,
        // and requires every node on the way to be visible.
        assertTrue(onFx(() -> java.util.stream.Stream.iterate(online, n -> n != materials, javafx.scene.Node::getParent).allMatch(javafx.scene.Node::isVisible)));

        onFx(() -> {
            // Row 2 is the material numbered 3002.
            table.getSelectionModel().select(2);
            return null;
        });
        LabelControlTextArea note = (LabelControlTextArea) find(materials, "noteTextArea");
        Button save = (Button) find(materials, "saveChangesButton");
        LabelControlMaterialNumberTextField number = (LabelControlMaterialNumberTextField) find(materials, "labelControlMaterialNumberTextField");
        // The form is ready only when the note area is visible and the number field shows the
        // picked material's number, so edits go to that material.
        StandInClient.awaitOnFx(60, () -> note.isVisible() && "3002".equals(number.materialNumberProperty().get()));
        // the status choices show through their translations
        assertEquals("Available", onFx(() -> ((LabelControlEnumComboBox<MaterialState>) find(materials, "statusComboBox")).getConverter().toString(MaterialState.AVAILABLE)));
        onFx(() -> {
            // Saving after setting the note sends the edited material to the stock resource.
            note.textProperty().set("Corner torn");
            save.fire();
            return null;
        });
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The saved note is read back from the stock resource by material id 7002 until it
        // appears, because the save runs in the background.
        StandInClient.await(60, () -> "Corner torn".equals(stock.fetchMaterial(StandInClient.AGENCY, 7002L).getMaterial().getMaterialNote()));

        onFx(() -> {
            // Tab 2 lists the reservations on the record.
            tabs.getSelectionModel().select(2);
            return null;
        });
        TableView<?> reservations = onFx(() -> (TableView<?>) find(tabs.getTabs().get(2).getContent(), n -> n instanceof TableView));
        // One reservation is expected, with some column showing the expected loaner's name in its
        // first row; columns are searched because their positions are not fixed.
        StandInClient.awaitOnFx(60, () -> reservations.getItems().size() == 1
            && reservations.getColumns().stream().anyMatch(column -> "Mette Madsen".equals(column.getCellData(0))));

        // the acquisition search's and homebound delivery's record panes, opened after it, list White Fang's own queue in their Reservations tab
        MaterialAcquisitionBibliographicViewTabController acquisition = onFx(() -> StandInClient.bean(MaterialAcquisitionBibliographicViewTabController.class));
        HomeboundDeliveryBibliographicRecordController homebound = onFx(() -> StandInClient.bean(HomeboundDeliveryBibliographicRecordController.class));
        onFx(() -> {
            // Both panes show the same other record. The homebound controller takes an extra false
            // argument.
            acquisition.show(new RecordId("29876544"), StandInClient.AGENCY, List.of(), null, null);
            homebound.show(new RecordId("29876544"), StandInClient.AGENCY, List.of(), null, null, false);
            return null;
        });
        for (CustomTabPane pane : List.of(acquisition.getRoot().getNavigationDisabledTabPane(), homebound.getRoot().getNavigationDisabledTabPane())) {
            // Waiting on that record's ISBN in each pane's first tab confirms the pane has
            // switched away from the earlier record.
            StandInClient.awaitOnFx(60, () -> find(pane.getTabs().get(0).getContent(), "isbn") instanceof Text isbn && "9780141321110".equals(isbn.getText()));
            // The Reservations tab is found by its translated text, so its position among the tabs
            // does not matter.
            javafx.scene.control.Tab tab = onFx(() -> pane.getTabs().stream().filter(t -> Translations.translate("fxml.reservations").equals(t.getText())).findFirst().orElseThrow());
            onFx(() -> {
                pane.getSelectionModel().select(tab);
                return null;
            });
            TableView<?> queue = onFx(() -> (TableView<?>) find(tab.getContent(), n -> n instanceof TableView));
            // Two reservations in queue order: one column must show the two expected loaners'
            // names in rows 0 and 1.
            StandInClient.awaitOnFx(60, () -> queue.getItems().size() == 2 && queue.getColumns().stream().anyMatch(column ->
                "Lars Larsen".equals(column.getCellData(0)) && "Mette Madsen".equals(column.getCellData(1))));
        }

        // a periodical's editions tab, at all years and volumes, lists the issue reserved; choosing it lists its reservation
        onFx(() -> {
            // A periodical record, whose pane gains an editions tab.
            homebound.show(new RecordId("29876548"), StandInClient.AGENCY, List.of(), null, null, false);
            return null;
        });
        CustomTabPane pane = homebound.getRoot().getNavigationDisabledTabPane();
        // The editions template shows only for a periodical, so the wait is on it becoming
        // visible.
        StandInClient.awaitOnFx(60, () -> find(pane, "periodicalReservationTab") instanceof ContentTableDetailsTemplate<?> t && t.isVisible());
        ContentTableDetailsTemplate<?> editions = onFx(() -> (ContentTableDetailsTemplate<?>) find(pane, "periodicalReservationTab"));
        onFx(() -> {
            // Selects the tab that holds the editions template, found by identity among each tab's
            // nodes.
            pane.getSelectionModel().select(pane.getTabs().stream().filter(t -> find(t.getContent(), n -> n == editions) != null).findFirst().orElseThrow());
            return null;
        });
        // One edition is expected, compared as year, volume and number joined by spaces: "2024 12
        // 2".
        StandInClient.awaitOnFx(60, () -> editions.tableView().getItems().size() == 1 && editions.tableView().getItems().get(0) instanceof PeriodicalEdition edition
            && "2024 12 2".equals(edition.getYear() + " " + edition.getVolume() + " " + edition.getNumber()));
        onFx(() -> {
            editions.tableView().getSelectionModel().select(0);
            return null;
        });
        // The issue's reservations are the first TableView inside the editions template's
        // reservationTab.
        TableView<?> issueQueue = onFx(() -> (TableView<?>) find(find(editions, "reservationTab"), n -> n instanceof TableView));
        // One reservation, with a column showing the expected loaner in row 0 and a column showing
        // the edition as "2024, 12, 2".
        StandInClient.awaitOnFx(60, () -> issueQueue.getItems().size() == 1
            && issueQueue.getColumns().stream().anyMatch(column -> "Mette Madsen".equals(column.getCellData(0)))
            && issueQueue.getColumns().stream().anyMatch(column -> "2024, 12, 2".equals(column.getCellData(0))));
    }

    /**
     * A material opened as the material search opens it: its title in the header, the Material and History tabs (the
     * collection contents are for collections only), its history listing the last edit.
     */
    @Test
    void materialViewShowsTheMaterialAndItsHistory() throws Exception {
        StandInClient.start();
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // The material is changed and saved before it is opened, so its history has an edit to
        // list.
        Material material = stock.fetchMaterial(StandInClient.AGENCY, 7003L).getMaterial();
        material.setMaterialNote("Label renewed");
        stock.updateMaterial(StandInClient.AGENCY, material);
        MaterialController view = onFx(() -> StandInClient.bean(MaterialController.class));
        onFx(() -> {
            view.showMaterial(7003L);
            return null;
        });
        CustomTabPane tabs = view.getRoot().getNavigationDisabledTabPane();
        // Ready once a Label in the root shows the material's title and exactly two tabs are
        // present, Material and History.
        StandInClient.awaitOnFx(60, () -> find(view.getRoot(), n -> n instanceof javafx.scene.control.Label label
            && "White Fang".equals(label.getText())) != null && tabs.getTabs().size() == 2);
        onFx(() -> {
            tabs.getSelectionModel().select(1);
            return null;
        });
        TableView<?> history = onFx(() -> (TableView<?>) find(tabs.getTabs().get(1).getContent(), n -> n instanceof TableView));
        // History fills after a fetch. Row 0 must have a column reading "Edited".
        StandInClient.awaitOnFx(60, () -> !history.getItems().isEmpty()
            && history.getColumns().stream().anyMatch(column -> "Edited".equals(column.getCellData(0))));
    }

    /** Checkin sorts by the login branch's sorting profile, which the profile view (loaded after sign-in) selects. */
    @Test
    void checkinHasTheLoginBranchsSortingProfile() throws Exception {
        StandInClient.start();
        // Only building the profile view's root is needed; the sorting profile choice follows from
        // it.
        onFx(() -> StandInClient.bean(ProfileViewModule.class).getRoot());
        SortingProfileManager sorting = StandInClient.bean(SortingProfileManager.class);
        // The profile id is set after a fetch, so the test waits for it before reading the value.
        StandInClient.awaitOnFx(60, () -> sorting.getSortingProfileId().isPresent());
        assertEquals(9501L, sorting.getSortingProfileId().get());
    }

    /** The profile view's sorting profile box, given no width by its view, shows the chosen profile's whole name. */
    @Test
    void profileBoxShowsTheChosenSortingProfileInFull() throws Exception {
        StandInClient.start();
        // The view is placed in a window so it gets a real width and layout.
        Parent profile = onFx(() -> shown(StandInClient.bean(ProfileViewModule.class).getRoot()));
        StandInClient.awaitOnFx(60, () -> StandInClient.bean(SortingProfileManager.class).getSortingProfileId().isPresent());
        assertEquals("Main Library returns", onFx(() -> {
            // CSS and layout are applied so the combo box's skin has created and sized its text
            // node before it is read.
            profile.applyCss();
            profile.layout();
            // The Text must read the whole name. If the box were too narrow, JavaFX would cut the
            // text and end it with an ellipsis, and the equality would fail.
            return ((Text) find(find(profile, "sortingProfilesComboBox"), n -> n instanceof Text t && t.getText() != null
                && t.getText().startsWith("Main Library"))).getText();
        }));
    }

    /** The loaner search's period picker, in a column given no width by its view, gets the width its two dates need. */
    @Test
    void loanerSearchPeriodPickerShowsItsDates() throws Exception {
        StandInClient.start();
        PeriodDatePicker period = onFx(() -> {
            try {
                // The namespace entry loanerSearchDetails is shown in its own window, then styled
                // and laid out, so its width comes from real layout.
                Parent search = shown((Parent) load("/fxml/desk/SearchLoaner.fxml").get("loanerSearchDetails"));
                search.applyCss();
                search.layout();
                return ((LabelControlPeriodDatePicker) find(search, "criteriaCreatedDatePeriod")).getControl();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A width of at least the preferred width, computed with no height given, means both dates
        // fit. The failure message reports the actual width.
        assertTrue(onFx(() -> period.getWidth() >= period.prefWidth(-1)), () -> "period picker " + period.getWidth());
    }

    /** The view in a window of its own, laid out as the main window lays out a page. */
    private static Parent shown(Parent view) {
        // Must be called on the FX thread, where JavaFX requires windows to be made. Callers use
        // it inside onFx.
        Stage stage = new Stage();
        // The scene is 1400 by 900, and the StackPane lets the view fill it.
        stage.setScene(new Scene(new StackPane(view), 1400, 900));
        stage.show();
        return view;
    }

    /** Checkout's quick loaner search: a name typed into the dialog finds the loaner, shown with number and name. */
    @Test
    void quickLoanerSearchFindsTheLoanerByName() throws Exception {
        StandInClient.start();
        // The dialog's root is built through onFx before the fields are filled.
        Parent dialog = onFx(() -> StandInClient.bean(QuickSearchLoanerDialog.class).getRoot());
        onFx(() -> {
            ((LabelControlTextField) find(dialog, "textfieldName")).textProperty().set("Lars");
            ((Button) find(dialog, "searchButton")).fire();
            return null;
        });
        // Read outside onFx, only to keep a reference; its rows are read through awaitOnFx and
        // onFx.
        TableView<?> results = (TableView<?>) find(dialog, n -> n instanceof TableView);
        StandInClient.awaitOnFx(60, () -> !results.getItems().isEmpty());
        // Column 2 of every row is turned to text. Exactly one row is expected, the loaner found
        // by the typed name.
        assertEquals(List.of("Lars Larsen"), onFx(() -> java.util.stream.IntStream.range(0, results.getItems().size())
            .mapToObj(row -> String.valueOf(results.getColumns().get(2).getCellData(row))).toList()));
    }

    private static javafx.scene.Node find(javafx.scene.Node node, String id) {
        // Matches on the node's id. The id is the receiver of equals, so nodes without an id
        // simply do not match.
        return find(node, n -> id.equals(n.getId()));
    }

    /** The first node under the given one (itself included) that is such, looking into scroll pane contents as well. */
    private static javafx.scene.Node find(javafx.scene.Node node, java.util.function.Predicate<javafx.scene.Node> such) {
        // Depth-first and pre-order: the node itself is tested first, then its children in order,
        // then a scroll pane's content.
        if (such.test(node)) {
            return node;
        }
        List<javafx.scene.Node> below = new java.util.ArrayList<>();
        if (node instanceof javafx.scene.Parent parent) {
            below.addAll(parent.getChildrenUnmodifiable());
        }
        // A scroll pane's content is not always among its children, so it is added explicitly when
        // present.
        if (node instanceof javafx.scene.control.ScrollPane scroll && scroll.getContent() != null) {
            below.add(scroll.getContent());
        }
        for (javafx.scene.Node child : below) {
            javafx.scene.Node found = find(child, such);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing matches. Callers' instanceof checks then read false, and their
        // casts yield null.
        return null;
    }

    /**
     * A material's history longer than a page, opened as the material search opens it, its first page given as a quick
     * server gives it (before the window's next pulse): the page is listed, and scrolling the table loads the next one.
     */
    @Test
    void materialHistoryLoadsTheNextPageOnScroll() throws Exception {
        StandInClient.start();
        StockManagementBllResource stock = StandInClient.bean(StockManagementBllResource.class);
        // Three saved edits, with the page size set to 2 below, give the history more entries than
        // one page holds.
        for (String note : List.of("Worn", "Rebound", "Relabelled")) {
            Material material = stock.fetchMaterial(StandInClient.AGENCY, 7003L).getMaterial();
            material.setMaterialNote(note);
            stock.updateMaterial(StandInClient.AGENCY, material);
        }
        com.lorrovik.dl.client.administrationclient.PersistentClientState state =
            StandInClient.bean(com.lorrovik.dl.client.administrationclient.PersistentClientState.class);
        // The page size lives on a shared bean, so the old value is kept and restored in the
        // finally block.
        int pageSize = state.getPaginationPageSize();
        state.setPaginationPageSize(2);
        try {
            MaterialInfo material = stock.fetchMaterial(StandInClient.AGENCY, 7003L);
            // The first page of two entries, fetched directly so it can be handed to the table
            // without waiting on the server.
            var firstPage = stock.getLogEntries(StandInClient.AGENCY, 7003L, new com.lorrovik.dl.api.PaginationQuery<>(0, 2));
            MaterialController view = onFx(() -> StandInClient.bean(MaterialController.class));
            var history = onFx(() -> {
                // The material is shown and its first history page is added in the same FX block,
                // before the next pulse. This matches a quick server answer.
                view.showMaterialInfo(material, null);
                var table = (com.lorrovik.dl.administrationclient.customtable.CustomTableView<com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO>)
                    find(view.getRoot().getNavigationDisabledTabPane().getTabs().get(1).getContent(), n -> n instanceof TableView);
                table.paginationModelObjectProperty().get().addPage(firstPage);
                return table;
            });
            // Exactly the first page's two rows are listed.
            assertEquals(2, onFx(() -> history.getItems().size()));
            // The table's vertical bar is found by its CSS selector; it exists because the table
            // holds rows.
            javafx.scene.control.ScrollBar bar = onFx(() -> (javafx.scene.control.ScrollBar) history.lookup(".scroll-bar:vertical"));
            // Each poll moves the bar to its minimum and then its maximum, so each poll reaches
            // the bottom afresh. The test passes once more than two rows are listed, meaning the
            // next page was loaded.
            StandInClient.awaitOnFx(60, () -> {
                bar.setValue(bar.getMin());
                bar.setValue(bar.getMax());
                return history.getItems().size() > 2;
            });
        } finally {
            // Restores the shared page size even when an assertion above fails.
            state.setPaginationPageSize(pageSize);
        }
    }

    /** The material history reads its action and state as texts and its time as day, month, year, hour and minute. */
    @Test
    void materialHistoryShowsActionStateAndTimeAsTexts() throws Exception {
        StandInClient.start();
        List<String> row = onFx(() -> {
            try {
                TableView<com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO> history =
                    ((com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate<com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO>)
                        load("/fxml/homebounddelivery/MaterialHistoryTab.fxml").get("root")).tableView();
                // One checkout entry, made on 10 January 2025 at 12:05, placed directly in the
                // loaded table.
                history.getItems().setAll(new com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO(
                    com.lorrovik.dl.stockmanagement.domain.MaterialLogAction.CHECKOUT, java.time.LocalDateTime.of(2025, 1, 10, 12, 5),
                    MaterialState.LENDOUT, null, "Lars Larsen", "0101901111", null, null));
                // ModelBuilder reads the row's values as the table's columns present them, which
                // is what an export of the table would contain.
                return com.lorrovik.dl.client.administrationclient.models.ModelBuilder.buildFromTableView(history).getRows().get(0).getValues();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Day-month-year with hour and minute: 10 January 2025 12:05 reads "10-01-2025 12:05". The
        // action and state follow as their translations.
        assertEquals(List.of("10-01-2025 12:05", Translations.translate("materialLogAction.CHECKOUT"),
            Translations.translate("materialState.LENDOUT")), row.subList(0, 3));
    }
}
