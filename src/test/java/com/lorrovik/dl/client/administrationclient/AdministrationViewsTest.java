/*
 * Drives the administration module's tab pane through StandInClient, doing all node work inside
 * onFx calls on the JavaFX thread. show() builds the root once and puts it in a shown Stage. Each
 * test then selects a tab or page, fires a control or opens a dialog, and polls until the
 * presenters' loads show up. Every test shares the one static root and the StandInClient beans, so
 * a tab selection or sliding pane left by one test is still there for the next. The material group
 * and local route tests delete what they create and hide sliding panes when they finish.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.loanerregistry.domain.LoanerGroupAutoCheckoutType;

import static com.lorrovik.dl.standin.StandInClient.awaitOnFx;
import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;

import java.util.List;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeView;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The administration view loads the way the main window loads it; each screen shows what its presenter loads from the stand-in. */
class AdministrationViewsTest {
    /**
     * Assigned once in show(). getTabs is read off the FX thread in several tests, while selection
     * changes go through onFx.
     */
    private static CustomTabPane root;

    /**
     * Runs once for the whole class. StandInClient.start() comes before the first bean lookup.
     */
    @BeforeAll
    static void show() throws Exception {
        StandInClient.start();
        // getRoot runs inside onFx because building the module's view creates JavaFX nodes. The
        // cast to CustomTabPane is what gives access to getTabs and getSelectionModel.
        root = (CustomTabPane) onFx(() -> StandInClient.bean(AdministrationModule.class).getRoot());
        onFx(() -> {
            Stage stage = new Stage();
            // The root is placed in a shown 1400x900 scene so that CSS, layout and style-class
            // lookups act on a live scene graph. Table cells, for example, only exist once the
            // table is laid out in a scene.
            stage.setScene(new Scene(new StackPane(root), 1400, 900));
            stage.show();
            // onFx takes a callable, so a block with no result returns null.
            return null;
        });
    }

    /** The patron group page's auto checkout box names its choices in words. */
    @Test
    @SuppressWarnings("unchecked")
    void patronGroupAutoCheckoutBoxNamesItsChoices() throws Exception {
        // The FXML is loaded on the FX thread, and the combo box is taken from the loader's
        // namespace by its fx:id, without showing the page in the tab pane.
        var box = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlFilterComboBox<LoanerGroupAutoCheckoutType>)
            StandInClient.loadOnFx("/fxml/administration/LoanerGroupDetails.fxml").getNamespace().get("autoCheckoutComboBox");
        // Each enum constant goes through the box's converter in declaration order, so the
        // expected words must follow values() order: three constants, three words.
        assertEquals(List.of("Never", "At the branch", "Always"),
            java.util.Arrays.stream(LoanerGroupAutoCheckoutType.values()).map(box.getConverter()::toString).toList());
    }

    @Test
    void administrationViewLoads() {
        // Tabs are compared by id rather than title, so the check does not depend on translated
        // tab text.
        List<String> tabs = root.getTabs().stream().map(Tab::getId).toList();
        // the selection-list templates tab only shows for the DBC providers
        assertTrue(tabs.containsAll(List.of("ADMINISTRATION_CLIENT_SETUP_TAB", "ADMINISTRATION_PATRON_TAB",
            "ADMINISTRATION_MATERIAL_GROUPS_TAB", "ADMINISTRATION_PLACEMENTS_TAB", "ADMINISTRATION_THEMES_TAB",
            "ADMINISTRATION_ROUTES_TAB", "ADMINISTRATION_DISCARDING_RULES_TAB")), tabs.toString());
        // Every tab, including any not in the list above, must have built content. The tab id is
        // the failure message.
        for (Tab tab : root.getTabs()) {
            Node content = tab.getContent();
            assertNotNull(content, tab.getId());
        }
        // A distinct count equal to the size proves that no id occurs twice. The by-id lookups in
        // this class take the first match and rely on this.
        assertEquals(tabs.size(), tabs.stream().distinct().count());
    }

    /** Opening a screen (and its page) lists the seed's entries by name, not as raw objects. */
    @ParameterizedTest
    @CsvSource({
        "ADMINISTRATION_PATRON_TAB, Edit groups, Children",
        "ADMINISTRATION_PATRON_TAB, Group rules, Patrons under 14 are children",
        "ADMINISTRATION_PATRON_TAB, Group rules, Person",
        "ADMINISTRATION_MATERIAL_GROUPS_TAB, , Films",
        "ADMINISTRATION_PLACEMENTS_TAB, , Fiction",
        "ADMINISTRATION_THEMES_TAB, , Summer reading",
        "ADMINISTRATION_THEMES_TAB, , 01-06-2025",
        "ADMINISTRATION_ROUTES_TAB, Local routes, Tuesday van",
        "ADMINISTRATION_ROUTES_TAB, Homebound delivery, North route",
        "ADMINISTRATION_DISCARDING_RULES_TAB, , Old and unread"})
    void screenListsTheSeedEntries(String tabId, String page, String shown) throws Exception {
        // orElseThrow fails the test at once if a CSV row names a tab that is not present.
        Tab tab = root.getTabs().stream().filter(t -> t.getId().equals(tabId)).findFirst().orElseThrow();
        onFx(() -> {
            root.getSelectionModel().select(tab);
            // An empty middle CSV column reaches the method as null. Those rows only select the
            // tab and read the page it opens on.
            if (page != null) {
                // Page switches are radio buttons found by style class. Firing the one whose text
                // matches switches the page as a click would.
                tab.getContent().lookupAll(".radio-button").stream().map(RadioButton.class::cast)
                    .filter(r -> page.equals(r.getText())).findFirst().orElseThrow().fire();
            }
            return null;
        });
        // Polls at most 60 times with a 250 ms sleep (about 15 seconds) and stops as soon as the
        // expected text is present, because the entries can arrive after the selection.
        List<String> texts = List.of();
        for (int i = 0; i < 60 && !texts.contains(shown); i++) {
            Thread.sleep(250);
            texts = onFx(() -> {
                // applyCss and layout make the list and table cells for newly loaded items before
                // their labels are read. Without them, fresh rows may have no cells yet.
                tab.getContent().applyCss();
                ((javafx.scene.Parent) tab.getContent()).layout();
                return texts(tab.getContent());
            });
        }
        // The collected texts become the failure message, showing what was on screen instead of
        // the expected entry.
        assertTrue(texts.contains(shown), texts.toString());
        // A text containing "Entity[" means a row showed an entity object's own string rather than
        // a name, so no collected text may contain it.
        assertTrue(texts.stream().noneMatch(t -> t.contains("Entity[")), texts.toString());
    }

    /** The client setup's default sorting profile box names the profiles, its bibliographic display box its choices. */
    @Test
    @SuppressWarnings("unchecked")
    void defaultSortingProfileBoxNamesTheProfiles() throws Exception {
        // open selects the tab, fires the General radio button and lays the page out. It returns
        // the tab content in which both boxes are looked up.
        Node page = open("ADMINISTRATION_CLIENT_SETUP_TAB", "General");
        var box = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox<Object>)
            page.lookup("#labelControlComboBoxDefaultSortingProfile");
        // The profiles arrive later, so the test waits up to 30 seconds for the box to have items
        // before reading the first one.
        awaitOnFx(30, () -> !box.getItems().isEmpty());
        // The converter and items are read on the FX thread. The first item must convert to the
        // seeded profile's name.
        assertEquals("Main Library returns", onFx(() -> box.getConverter().toString(box.getItems().get(0))));
        var display = (com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox<Object>) page.lookup("#defaultBibliographicDisplay");
        // This checks the selected item, not the first item, so the box must already hold the
        // setup's chosen display.
        assertEquals("Standard", onFx(() -> display.getConverter().toString(display.getSelectedItem())));
    }

    /** A client-setup page's Save button keeps the ticked box in the client's settings. */
    @ParameterizedTest
    @CsvSource({"Printers, #checkoutReceiptPrintingEnabled", "Self-service client, #checkinReceipt"})
    void clientSetupPageSavesWithItsSaveButton(String page, String box) throws Exception {
        // This is the same bean the pages save into. It is read before and after, so the test
        // works whatever value the seed or an earlier row left.
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        // The page name decides which flag matches the box: Printers means the checkout receipt
        // flag, and any other page means the self-service checkin receipt flag.
        boolean before = page.equals("Printers") ? state.isCheckoutReceiptPrintingEnabled() : state.isSSCCheckinReceiptPrintingEnabled();
        Node content = open("ADMINISTRATION_CLIENT_SETUP_TAB", page);
        onFx(() -> {
            LabelControlCheckBox checkBox = (LabelControlCheckBox) content.lookup(box);
            // Firing the inner control toggles the box. The Save button is then searched from the
            // box's parent, so this page section's visible Save is pressed.
            checkBox.getControl().fire();
            saveButton(checkBox.getParent()).fire();
            return null;
        });
        // The check runs right after the save with no wait, so the save must already have written
        // through and the flag must now be the opposite of before.
        assertEquals(!before, page.equals("Printers") ? state.isCheckoutReceiptPrintingEnabled() : state.isSSCCheckinReceiptPrintingEnabled());
    }

    /** Picking a group shows a row per branch with its loan, reservation and booking boxes. */
    @Test
    @SuppressWarnings("unchecked")
    void branchRulesTableShowsABranchPerRowWithItsRules() throws Exception {
        Node content = open("ADMINISTRATION_PATRON_TAB", "Edit groups");
        // The group tree is looked up on the FX thread and waited on until its root has at least
        // one group child.
        TreeView<Object> tree = (TreeView<Object>) onFx(() -> content.lookup(".tree-view"));
        awaitOnFx(30, () -> tree.getRoot() != null && !tree.getRoot().getChildren().isEmpty());
        onFx(() -> {
            // Selecting the first group is what fills the branch rules table for that group.
            tree.getSelectionModel().select(tree.getRoot().getChildren().get(0));
            return null;
        });
        // The page holds several tables. The branch rules table is the one with a column titled
        // Loans.
        TableView<Object> table = (TableView<Object>) onFx(() -> content.lookupAll(".table-view").stream()
            .filter(t -> ((TableView<?>) t).getColumns().stream().anyMatch(c -> "Loans".equals(c.getText()))).findFirst().orElseThrow());
        // Exactly two rows are expected, one per branch.
        awaitOnFx(30, () -> table.getItems().size() == 2);
        assertTrue(onFx(() -> table.getColumns().stream().map(c -> c.getText()).toList()).containsAll(List.of("Branch", "Loans", "Reservations", "Bookings")));
        // Columns are filtered in table order, so Branch must come before Loans. Cell 0 of each
        // gives the first row's branch name and its loan flag.
        assertEquals(List.of("Main Library", true), onFx(() -> table.getColumns().stream()
            .filter(c -> List.of("Branch", "Loans").contains(c.getText())).map(c -> c.getCellData(0)).toList()));
    }

    /** A material group's profiles tab shows each loaning profile's priority, name and rules. */
    @Test
    void loaningProfilesTableShowsPriorityNameAndRules() throws Exception {
        // The profile is built locally and pushed straight into the details model's list, so no
        // server call is involved.
        com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity profile = new com.lorrovik.dl.stockmanagement.domain.LoaningProfileEntity();
        profile.setName("Short loan");
        profile.setPriority(1);
        profile.setLoanable(true);
        profile.setReservable(true);
        TableView<?> table = onFx(() -> {
            // Index 1 of the details pane's tab pane is the profiles tab. Its content is a
            // ScrollPane around a table-details template, and that template's table is read.
            Tab profiles = StandInClient.bean(com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsTabController.class)
                .getRoot().getNavigationDisabledTabPane().getTabs().get(1);
            // setAll replaces whatever the shared model held with this one wrapped profile, so row
            // 0 is this profile.
            StandInClient.bean(com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsModel.class).getLoaningProfilesList()
                .setAll(List.of(new com.lorrovik.dl.client.administrationclient.materialgroups.LoaningProfileEntityWrapper(profile)));
            return ((com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate<?>) ((javafx.scene.control.ScrollPane) profiles.getContent()).getContent()).getTableView();
        });
        // Both flags were set, so the expected rules text is the two translated words, loanable
        // first, joined by a comma and a space.
        String rules = com.lorrovik.dl.translation.client.Translations.translate("administration.materialgroup.loaningprofile.loanable") + ", "
            + com.lorrovik.dl.translation.client.Translations.translate("administration.materialgroup.loaningprofile.reservable");
        // Columns are found by id rather than header text, and each row 0 cell is compared. The
        // priority must come back as the Integer 1, not as text.
        assertEquals(List.of(1, "Short loan", rules), onFx(() -> Stream.of("loaningProfilePriorityColumn", "loaningProfileNameColumn", "loaningProfileRulesColumn")
            .map(id -> table.getColumns().stream().filter(c -> id.equals(c.getId())).findFirst().orElseThrow().getCellData(0)).toList()));
    }

    /** A material group saved twice in its open pane still shows the second save after the user visits its profiles tab and comes back. */
    @Test
    @SuppressWarnings("unchecked")
    void materialGroupSavedTwiceInItsPaneShowsTheSecondSaveAfterItsTabIsLeft() throws Exception {
        var bll = StandInClient.bean(com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource.class);
        var group = new com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity();
        group.setAgencyId(StandInClient.AGENCY);
        group.setName("Puzzles");
        group.setShortName("PZ");
        // The group is created through the BLL resource, outside the UI. Its id is used to match
        // it in the list and to delete it at the end.
        Long id = bll.createMaterialGroup(StandInClient.AGENCY, group).getId();
        var groups = StandInClient.bean(com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupsModel.class);
        var details = StandInClient.bean(com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupDetailsModel.class);
        // The details model is shared by all tests. Its original entity is kept here and put back
        // after the pane closes.
        var originalBefore = details.getOriginalMaterialGroupEntity();
        Tab tab = root.getTabs().stream().filter(t -> t.getId().equals("ADMINISTRATION_MATERIAL_GROUPS_TAB")).findFirst().orElseThrow();
        onFx(() -> {
            // Selecting tab 0 first makes selecting the material groups tab a real change, even if
            // an earlier test left that tab selected.
            root.getSelectionModel().select(0);
            root.getSelectionModel().select(tab);
            return null;
        });
        // True once the groups list holds this id with the given name. The test uses it to wait
        // for each save to reach the list.
        java.util.function.Function<String, Boolean> shown = name -> groups.getMaterialGroupsList().stream()
            .anyMatch(w -> w.getMaterialGroupEntity().getId().equals(id) && w.getMaterialGroupEntity().getName().equals(name));
        awaitOnFx(30, () -> shown.apply("Puzzles"));
        // Only the visible table is taken, because the tab holds more than one table view.
        TableView<?> table = onFx(() -> (TableView<?>) tab.getContent().lookupAll(".table-view").stream().filter(Node::isVisible).findFirst().orElseThrow());
        onFx(() -> {
            ((TableView<com.lorrovik.dl.client.administrationclient.materialgroups.MaterialGroupEntityWrapper>) table).getSelectionModel()
                .select(groups.getMaterialGroupsList().stream().filter(w -> w.getMaterialGroupEntity().getId().equals(id)).findFirst().orElseThrow());
            // With the group selected, an ENTER key press on the table opens its sliding pane
            // through the keyboard path.
            table.fireEvent(new javafx.scene.input.KeyEvent(javafx.scene.input.KeyEvent.KEY_PRESSED, "", "", javafx.scene.input.KeyCode.ENTER, false, false, false, false));
            return null;
        });
        // the fly-in the table opened, found on the screen
        var flyIn = onFx(() -> {
            // The test has no other handle on the opened pane. It finds the name field in any
            // window's scene, then climbs parents until it reaches the MasterFlyInTemplate.
            Node node = javafx.stage.Window.getWindows().stream().map(w -> w.getScene().getRoot().lookup("#materialGroupName"))
                .filter(java.util.Objects::nonNull).findFirst().orElseThrow();
            while (!(node instanceof com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate)) {
                node = node.getParent();
            }
            return (com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate) node;
        });
        var pane = flyIn.getNavigationDisabledTabPane();
        // try/finally closes the pane and restores the model even when the assertion fails, so
        // later tests find the shared state they expect.
        try {
            Button save = onFx(() -> (Button) ((javafx.scene.control.ScrollPane) pane.getTabs().get(0).getContent()).getContent().lookup("#saveButton"));
            // There are two saves in a row, each awaited until the list shows the new name, so the
            // second save starts from the state left by the first.
            for (String name : List.of("Puzzles 2", "Puzzles 3")) {
                onFx(() -> {
                    details.materialGroupNameStringProperty().set(name);
                    save.fire();
                    return null;
                });
                awaitOnFx(30, () -> shown.apply(name));
            }
            onFx(() -> {
                // The pane leaves for the profiles tab and returns to the details tab. The name
                // must still be Puzzles 3, the value of the second save.
                pane.getSelectionModel().select(1);
                pane.getSelectionModel().select(0);
                return null;
            });
            assertEquals("Puzzles 3", onFx(() -> details.materialGroupNameStringProperty().get()));
        } finally {
            onFx(() -> {
                // The changed flag is cleared so the pane holds no pending edit when tryHideAll
                // hides the sliding panes.
                details.clearHasChangedProperty();
                StandInClient.bean(com.lorrovik.dl.administrationclient.slidingpane.SlidingPane.class).tryHideAll();
                table.getSelectionModel().clearSelection();
                return null;
            });
            // the pane leaving the screen shows the saved group once more; after that the shared model gets back the group it had
            awaitOnFx(30, () -> flyIn.getScene() == null);
            onFx(() -> {
                details.setOriginalMaterialGroupEntity(originalBefore);
                return null;
            });
        }
        // The delete uses a versioned id fetched fresh after both saves, so it carries the group's
        // current version.
        bll.deleteMaterialGroup(StandInClient.AGENCY, new com.lorrovik.dl.stockmanagementbll.domain.MaterialGroupDeleteDTO(
            StandInClient.bean(com.lorrovik.dl.stockmanagement.api.StockManagementResource.class).fetchMaterialGroups(StandInClient.AGENCY).stream()
                .filter(g -> g.getId().equals(id)).findFirst().orElseThrow().getVersionedIdDTO()));
    }

    /** The add-date dialog of a homebound route shows its Add button, which hands the picked date on. */
    @Test
    void addDateDialogShowsItsAddButtonAndAddsThePickedDate() throws Exception {
        var dialog = StandInClient.bean(com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.HomeboundDeliveryAddDateDialog.class);
        // The dialog's root ScrollPane is taken on the FX thread. Later it gives the dialog's
        // scene and window.
        javafx.scene.control.ScrollPane pane = onFx(dialog::getRoot);
        List<java.time.LocalDate> added = new java.util.ArrayList<>();
        // show is posted with runLater rather than onFx, because it may not return while the
        // dialog is open. The test waits for the window to show instead.
        javafx.application.Platform.runLater(() -> dialog.show(added::add));
        awaitOnFx(30, () -> pane.getScene() != null && pane.getScene().getWindow().isShowing());
        Button add = onFx(() -> (Button) pane.lookupAll(".button").stream()
            .filter(b -> !(b instanceof com.lorrovik.dl.ui.controls.buttons.CancelButton)).findFirst().orElseThrow());
        // A height above zero means the button has been laid out, so its scene bounds are real.
        awaitOnFx(30, () -> add.getHeight() > 0);
        onFx(() -> {
            javafx.geometry.Bounds shown = add.localToScene(add.getBoundsInLocal());
            // The Add button's bottom-right corner must lie within the scene, which means the
            // dialog's size does not cut it off.
            assertTrue(shown.getMaxY() <= pane.getScene().getHeight() && shown.getMaxX() <= pane.getScene().getWidth(),
                shown + " outside " + pane.getScene().getWidth() + "x" + pane.getScene().getHeight());
            ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker) pane.lookup("#datePicker")).getControl()
                .setValue(java.time.LocalDate.now().plusDays(1));
            // Add hands tomorrow's date to added::add, then Cancel closes the dialog. Exactly that
            // one date must have been handed on.
            add.fire();
            ((Button) pane.lookupAll(".button").stream().filter(b -> b instanceof com.lorrovik.dl.ui.controls.buttons.CancelButton).findFirst().orElseThrow()).fire();
            return null;
        });
        assertEquals(List.of(java.time.LocalDate.now().plusDays(1)), added);
    }

    /** The add-patron dialog of a homebound route finds a patron by name; the picked patron is saved on the route. */
    @Test
    void addPatronDialogFindsThePatronAndTheRouteIsSavedWithIt() throws Exception {
        var dialog = StandInClient.bean(com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.loanersearch.QuickSearchHomeboundDeliveryLoanerForRouteDialog.class);
        var template = onFx(dialog::getRoot);
        // showDialog returns only when the dialog closes, so its result is caught in a future. The
        // call is posted with runLater so the test thread can go on to fill the dialog.
        var picked = new java.util.concurrent.CompletableFuture<List<com.lorrovik.dl.loanerregistry.domain.LoanerEntity>>();
        javafx.application.Platform.runLater(() -> picked.complete(dialog.showDialog()));
        awaitOnFx(30, () -> template.getScene() != null && template.getScene().getWindow().isShowing());
        onFx(() -> {
            ((com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField) template.lookup("#nameTextField")).setTextFieldText("Mette");
            // Sets the name field's text, then runs the template's search.
            template.fireSearch();
            return null;
        });
        TableView<?> results = onFx(() -> (TableView<?>) template.lookup(".table-view"));
        awaitOnFx(30, () -> !results.getItems().isEmpty());
        // The first column whose row 0 cell is a String gives the found patron's name, so the
        // check does not depend on column order.
        assertEquals("Mette Madsen", onFx(() -> results.getColumns().stream().map(c -> c.getCellData(0)).filter(String.class::isInstance).findFirst().orElseThrow()));
        onFx(() -> {
            results.getSelectionModel().select(0);
            // Pressing Add with row 0 selected closes the dialog and completes the future. Index 0
            // of its list is the selected patron.
            template.lookupAll(".button").stream().filter(b -> b instanceof com.lorrovik.dl.ui.controls.buttons.AddButton)
                .map(Button.class::cast).findFirst().orElseThrow().fire();
            return null;
        });
        var loaner = picked.get(30, java.util.concurrent.TimeUnit.SECONDS).get(0);

        // The route is saved through HomeboundDeliveryResource and then fetched again, so the
        // check reads what was stored.
        var homebound = StandInClient.bean(com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource.class);
        var route = homebound.fetchHomeboundDeliveryRoutes(StandInClient.AGENCY).get(0);
        var entry = new com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntryEntity();
        entry.setLoaner(loaner);
        route.addRouteEntry(entry);
        homebound.updateHomeboundDeliveryRoute(StandInClient.AGENCY, route);
        // The first route must list its existing patron followed by the added one, in entry order.
        assertEquals(List.of("Hans Hansen", "Mette Madsen"), homebound.fetchHomeboundDeliveryRoutes(StandInClient.AGENCY).get(0).getRouteEntries().stream()
            .map(e -> e.getLoaner().getName()).toList());
    }

    /** A local route changed in its fly-in right after it was created there is saved with the change, not as it was created. */
    @Test
    void localRouteChangedRightAfterItsCreationIsSavedWithTheChange() throws Exception {
        Node page = open("ADMINISTRATION_ROUTES_TAB", "Local routes");
        // Waits for a visible routes table with rows, so the page has loaded before Create route
        // is pressed.
        awaitOnFx(30, () -> page.lookupAll(".table-view").stream().anyMatch(t -> ((TableView<?>) t).isVisible() && !((TableView<?>) t).getItems().isEmpty()));
        onFx(() -> {
            page.lookupAll(".button").stream().map(Button.class::cast).filter(b -> "Create route".equals(b.getText())).findFirst().orElseThrow().fire();
            return null;
        });
        // The new route's pane is found by its Monday checkbox in any window's scene root.
        javafx.scene.Parent pane = onFx(() -> javafx.stage.Window.getWindows().stream().map(w -> w.getScene().getRoot())
            .filter(r -> r.lookup("#mondayCheckBox") != null).findFirst().orElseThrow());
        Button save = (Button) pane.lookup("#saveButton");
        onFx(() -> {
            ((javafx.scene.control.ComboBox<?>) pane.lookup("#fromBranchComboBox")).getSelectionModel().select(0);
            ((javafx.scene.control.CheckBox) pane.lookup("#mondayCheckBox")).setSelected(true);
            save.fire();
            return null;
        });
        // The Delete button turning enabled marks that the first save has finished and the route
        // now exists.
        awaitOnFx(30, () -> !pane.lookup("#deleteButton").isDisabled());
        onFx(() -> {
            ((javafx.scene.control.CheckBox) pane.lookup("#tuesdayCheckBox")).setSelected(true);
            save.fire();
            return null;
        });
        var routes = StandInClient.bean(com.lorrovik.dl.route.RouteResource.class);
        // StandInClient.await polls the resource for up to 30 seconds, not a node on the FX
        // thread.
        StandInClient.await(30, () -> routes.getRoutesAndBranchesByAgency(StandInClient.AGENCY).getRoutesOfAgency().stream().anyMatch(r -> r.isMonday() && r.isTuesday()));
        // The created route is found by its Monday flag and deleted. The pane is then hidden so
        // later tests start with no sliding pane open.
        routes.deleteRoute(StandInClient.AGENCY, routes.getRoutesAndBranchesByAgency(StandInClient.AGENCY).getRoutesOfAgency().stream()
            .filter(r -> r.isMonday()).findFirst().orElseThrow());
        onFx(() -> {
            StandInClient.bean(com.lorrovik.dl.administrationclient.slidingpane.SlidingPane.class).tryHideAll();
            return null;
        });
    }

    /**
     * Finds the tab by id off the FX thread. On the FX thread it selects the tab, fires the page
     * radio button with that text, and forces CSS and layout so later lookups see the page's
     * nodes. It throws if the tab or the page is missing.
     */
    private static Node open(String tabId, String page) throws Exception {
        Tab tab = root.getTabs().stream().filter(t -> t.getId().equals(tabId)).findFirst().orElseThrow();
        return onFx(() -> {
            root.getSelectionModel().select(tab);
            tab.getContent().lookupAll(".radio-button").stream().map(RadioButton.class::cast)
                .filter(r -> page.equals(r.getText())).findFirst().orElseThrow().fire();
            tab.getContent().applyCss();
            ((javafx.scene.Parent) tab.getContent()).layout();
            return tab.getContent();
        });
    }

    /**
     * Returns the first visible button under the node whose text equals the translated fxml.save
     * key, so hidden Save buttons of other pages are skipped. It throws if none is found.
     */
    private static Button saveButton(Node page) {
        return (Button) page.lookupAll(".button").stream().filter(b -> b.isVisible() && com.lorrovik.dl.translation.client.Translations.translate("fxml.save").equals(((Button) b).getText())).findFirst().orElseThrow();
    }

    /**
     * Collects texts depth first. A Labeled adds its own text even when invisible, but only a
     * visible Parent adds its children's texts, so the subtree under an invisible node adds
     * nothing.
     */
    private static List<String> texts(Node node) {
        List<String> texts = new java.util.ArrayList<>();
        if (node instanceof Labeled labeled && labeled.getText() != null) {
            texts.add(labeled.getText());
        }
        if (node instanceof javafx.scene.Parent parent && node.isVisible()) {
            parent.getChildrenUnmodifiable().forEach(child -> texts.addAll(texts(child)));
        }
        return texts;
    }
}
