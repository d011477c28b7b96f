/*
 * Starts StandInClient, builds the material acquisition module's TabPane and checks it on the FX
 * thread. The checks cover the seven expected tab ids, a named node in six of those tabs, the
 * cataloging tab's exact two radio pages, and the cell factories of the subscription, ship-notice
 * and invoice tables. Every JavaFX access goes through onFx, which hands back the lambda's result,
 * so nodes found on the FX thread can be checked or awaited outside it. The test then loads the
 * duplicates and statistics dialog roots and drives the cataloging create fly-in from its simple
 * page to its advanced page, fetching the "book" template. Last, it loads the material selection
 * list detail view from FXML and waits for the template tree to show and the branches combo box to
 * fill.
 */
package com.lorrovik.dl.client.administrationclient.materialacquisition;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DisplayDateTimeTableCellFactory;
import com.lorrovik.dl.client.administrationclient.bibliographicrecord.materialstatistics.MaterialStatisticsDialogController;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.CatalogingCreateController;
import com.lorrovik.dl.client.administrationclient.cataloging.dbc.controller.DuplicatesDialogController;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.cellfactory.money.MoneyTableCellFactory;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;

import java.util.List;
import java.util.Map;





import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TreeTableView;

import org.junit.jupiter.api.Test;

/** The acquisition module's view (the seed's provider DBC keeps the cataloging tab) loads the way the main window loads it, with the nodes its controllers name. */
class AcquisitionViewsTest {


    /**
     * The unchecked suppression covers the cast of the templates combo box to
     * CiceroComboBox<String>, which lets a String be passed to setSelectedItem.
     */
    @Test
    @SuppressWarnings("unchecked")
    void acquisitionViewsLoad() throws Exception {
        // Must run before any bean lookup, since every later step asks StandInClient for beans or
        // FX work.
        StandInClient.start();
        TabPane tabs = (TabPane) onFx(() -> StandInClient.bean(MaterialAcquisitionModule.class).getRoot());
        // Ids are kept in tab order, so ids.indexOf(tab) below gives the position to pass to
        // getTabs().get.
        List<String> ids = tabs.getTabs().stream().map(Tab::getId).toList();
        for (String id : List.of("MATERIALACQUISITION_SEARCH_TAB", "MATERIALACQUISITION_MATERIALSELECTION_TAB",
            "MATERIALACQUISITION_ORDER_TAB", "MATERIALACQUISITION_RECEIVE_MATERIAL_TAB", "MATERIALACQUISITION_SUBSCRIPTION_TAB",
            "MATERIALACQUISITION_MATERIAL_ACCOUNT_TAB", "MATERIALACQUISITION_CATALOGING_TAB")) {
            // Checking every id here first means the later indexOf calls never return -1 and get()
            // cannot fail on a missing tab.
            assertTrue(ids.contains(id), id + " in " + ids);
        }
        // the first page of each tab, with a node its controller names
        Map<String, String> firstNodes = Map.of("MATERIALACQUISITION_SEARCH_TAB", "#cqlSearchTextFieldLabelControl",
            "MATERIALACQUISITION_MATERIALSELECTION_TAB", "#listStateComboBox", "MATERIALACQUISITION_ORDER_TAB", "#orderSearchTable",
            "MATERIALACQUISITION_RECEIVE_MATERIAL_TAB", "#searchMaterialNumberBox", "MATERIALACQUISITION_SUBSCRIPTION_TAB", "#searchResultTable",
            "MATERIALACQUISITION_MATERIAL_ACCOUNT_TAB", "#accountListComboBox");
        onFx(() -> {
            firstNodes.forEach((tab, node) -> {
                // Map.of iterates in no fixed order, so each entry is checked on its own without
                // relying on an earlier one.
                Node content = tabs.getTabs().get(ids.indexOf(tab)).getContent();
                // a scroll pane's content is only attached once shown, a radio page once its button is selected
                if (content instanceof MasterRadioSelectionPagesTemplate pages) {
                    // Page 0 is selected because lookup only finds nodes that are attached to the
                    // scene graph.
                    pages.getRadioButtonPages().get(0).selectRadioButton();
                }
                // lookup returns null when no node matches, so the message names the tab and
                // selector that failed.
                assertNotNull((content instanceof ScrollPane scroll ? scroll.getContent() : content).lookup(node), tab + " " + node);
            });
            // the cataloging tab holds the CQL search and the pages of the provider (DBC: drafts) only
            MasterRadioSelectionPagesTemplate cataloging = (MasterRadioSelectionPagesTemplate) tabs.getTabs().get(ids.indexOf("MATERIALACQUISITION_CATALOGING_TAB")).getContent();
            // List equality checks both order and count, so any extra, missing or reordered radio
            // page fails.
            assertEquals(List.of("MATERIALACQUISITION_CQL_SEARCH_RADIO", "MATERIALACQUISITION_DRAFT_RADIO"), cataloging.getRadioButtonPages().stream().map(Node::getId).toList());
            // the reservation search page shows its criteria, the subscription table fills every column
            Node search = tabs.getTabs().get(ids.indexOf("MATERIALACQUISITION_SEARCH_TAB")).getContent();
            ((MasterRadioSelectionPagesTemplate) search).getRadioButtonPages().get(1).selectRadioButton();
            // Page 1 must be selected on the line above, or the reservation input is not attached
            // and lookup returns null.
            assertNotNull(search.lookup("#reservationInput"));
            Node subscriptions = tabs.getTabs().get(ids.indexOf("MATERIALACQUISITION_SUBSCRIPTION_TAB")).getContent();
            // allMatch is true for an empty stream, so this assertion only fails when some column
            // has no cell value factory.
            assertTrue(((ContentTableTemplate<?>) (subscriptions instanceof ScrollPane scroll ? scroll.getContent() : subscriptions).lookup("#searchResultTable")).getTableView().getColumns().stream().allMatch(c -> c.getCellValueFactory() != null));
            // the ship notices' date and the invoices' total amount go through the date-time and money cell factories
            MasterRadioSelectionPagesTemplate orders = (MasterRadioSelectionPagesTemplate) tabs.getTabs().get(ids.indexOf("MATERIALACQUISITION_ORDER_TAB")).getContent();
            orders.getRadioButtonPages().get(1).selectRadioButton();
            // The ship-notice table lives on order page 1, which was selected just above so that
            // it can be found.
            assertTrue(factory(orders, "#shipNoticeResults", "fxml.date") instanceof DisplayDateTimeTableCellFactory);
            orders.getRadioButtonPages().get(2).selectRadioButton();
            // If no column has the translated header, orElseThrow in factory throws and the test
            // errors instead of failing this assertion.
            assertTrue(factory(orders, "#invoiceContentTableTemplate", "fxml.total.amount") instanceof MoneyTableCellFactory);
            // The lambda must return a value because onFx hands back its result; null is returned
            // since nothing is needed here.
            return null;
        });
        // the views the pages open later: the duplicates and statistics dialogs, and the create-list pane whose branches come from the server
        assertNotNull(onFx(StandInClient.bean(DuplicatesDialogController.class)::getRoot));
        assertNotNull(onFx(StandInClient.bean(MaterialStatisticsDialogController.class)::getRoot));
        // the cataloging page's create fly-in (DBC): a simple page with captioned fields, an advanced page whose editor a template fills
        CatalogingCreateController create = StandInClient.bean(CatalogingCreateController.class);
        MasterRadioSelectionPagesTemplate createPages = onFx(() -> {
            // The create view is built here, so its root's content templates are read only after
            // this call.
            create.onCreateBibliographicRecord();
            return (MasterRadioSelectionPagesTemplate) create.getRoot().getContentTemplates().get(0);
        });
        TreeTableView<?> tree = (TreeTableView<?>) onFx(() -> {
            // Comparing against translated keys keeps the assertion true whatever language
            // Translations resolves.
            assertEquals(List.of(Translations.translate("materialacquisition.cataloging.radio.button.simple"), Translations.translate("materialacquisition.cataloging.radio.button.advanced")),
                createPages.getRadioButtonPages().stream().map(RadioButtonPageContent::getRadioButtonName).toList());
            create.selectSimpleCreateView();
            assertEquals(Translations.translate("fxml.dk5"), ((LabelControl) createPages.lookup("#dk5TextField")).getLabelText());
            create.selectAdvancedCreateView();
            // The tree is found on the FX thread and returned, so its visibility can be polled
            // afterwards.
            return createPages.lookup("#treeTableView");
        });
        onFx(() -> {
            ((CiceroComboBox<String>) createPages.lookup("#templatesComboBox")).setSelectedItem("book");
            ((Button) createPages.lookup("#getTemplateButton")).fire();
            return null;
        });
        // Fetching the template fills the tree after the fire() call returns, so the test waits
        // for the tree to become visible, bounded by 60.
        StandInClient.awaitOnFx(60, () -> tree.isVisible());
        // The detail view is loaded straight from FXML, and the combo box is read by its fx:id
        // from the loader's namespace.
        LabelControlCiceroComboBox<?> branches = (LabelControlCiceroComboBox<?>) StandInClient
            .loadOnFx("/fxml/search/materialselectionlistdetailview/MaterialSelectionListDetailView.fxml").getNamespace().get("branchesLabelControlComboBox");
        // Items can still be null or empty right after loading, so both cases keep the wait going.
        StandInClient.awaitOnFx(60, () -> branches.getItems() != null && !branches.getItems().isEmpty());
    }

    /**
     * Returns Object so that callers can check the cell factory's type with instanceof; the header
     * is a translation key compared to each column's text.
     */
    private static Object factory(Node view, String table, String header) {
        return ((ContentTableTemplate<?>) view.lookup(table)).getTableColumns().stream()
            .filter(c -> Translations.translate(header).equals(c.getText())).findFirst().orElseThrow().getCellFactory();
    }
}
