package com.lorrovik.dl.client.administrationclient.lists;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DisplayDateTableCellFactory;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DisplayDateTimeTableCellFactory;
import com.lorrovik.dl.administrationclient.enumerationcellfactory.EnumerationTableCellFactory;
import com.lorrovik.dl.client.administrationclient.booking.controller.BookingModule;
import com.lorrovik.dl.client.administrationclient.lists.runner.ListsModule;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.loanerregistry.domain.LoansListPrintType;
import com.lorrovik.dl.standin.StandInClient;
import com.lorrovik.dl.translation.client.Translations;

import java.util.List;
import java.util.Objects;




import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlEnumComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.MasterRadioSelectionPagesTemplate;


import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import org.junit.jupiter.api.Test;

/** The booking and lists views load the way the main window loads them, with the nodes their controllers name. */
class BookingAndListsViewsTest {


    @Test
    void bookingViewLoads() throws Exception {
        StandInClient.start();
        // the server's configuration names each search context's default profile; the client reads
        // those keys from the start, before any search screen has been opened
        assertNotNull(ConfigurationKey.getConfigurationKeyNoException("searchContext.booking.defaultSearchProfile"));
        // The module's root is built on the FX thread. It is cast to TabPane because the tab ids
        // below are read from it.
        TabPane tabs = (TabPane) onFx(() -> StandInClient.bean(BookingModule.class).getRoot());
        // The list is compared in order, so reordering the booking tabs fails this test even when
        // every id is still present.
        assertEquals(List.of("BOOKING_SEARCH_BIBPOST", "BOOKING_OVERVIEW_TAB", "BOOKING_BASKET_TAB"),
            tabs.getTabs().stream().map(Tab::getId).toList());
        // Each selector only has to match in some tab's content. The test does not pin which tab
        // holds it.
        assertNodes(tabs, "#addBookingButton", "#bookingOverview", "#tableWithHeader");
    }

    @Test
    void listsViewLoads() throws Exception {
        StandInClient.start();
        TabPane tabs = (TabPane) onFx(() -> StandInClient.bean(ListsModule.class).getRoot());
        // Later lines reach tabs by index (0 pickup, 1 balances, 2 checkout, 3 message queue), so
        // this order must hold for them.
        assertEquals(List.of("LISTS_PICKUP_LIST_TAB", "LISTS_BALANCES_TAB", "LISTS_CHECKOUT_TAB",
                "LISTS_MESSAGE_QUEUE_TAB", "LISTS_OFFLINE_SYSTEM_TAB"),
            tabs.getTabs().stream().map(Tab::getId).toList());
        assertNodes(tabs, "#pickupListResultsTable", "#searchButtonPickupList", "#print", "#notificationsTable",
            "#removeButton", "#syncErrorsTable", "#synchronizeButton");
        // the balance pages are radio pages: only the chosen one is shown at a time
        MasterRadioSelectionPagesTemplate balances = (MasterRadioSelectionPagesTemplate) tabs.getTabs().get(1).getContent();
        // Page 0 is the balance search and page 1 the loaner search; the lookups below depend on
        // this order.
        assertEquals(List.of("LIST_BALANCE_SEARCH_RADIO", "LIST_LOANER_SEARCH_RADIO"),
            balances.getRadioButtonPages().stream().map(Node::getId).toList());
        // each page shows its criteria above and its table (with the table's actions) below
        assertNotNull(balances.getRadioButtonPages().get(0).getContentTemplate().lookup("#balanceTable"));
        assertNotNull(balances.getRadioButtonPages().get(1).getContentTemplate().lookup("#sendBalanceStatementButton"));
        assertNotNull(balances.getRadioButtonPages().get(1).getContentRadioButtonBox().get(0).lookup("#loanerNumberTextField"));
        // the message time, balance type, state and date and pickup reservation status show through the first commit's
        // cell factories, and the loans list's "Print as" choices through their translations
        Node balanceTable = balances.getRadioButtonPages().get(0).getContentTemplate();
        // The expected list mixes cell factory classes with one string. That string is the
        // converter's text for ONE_LOANER_PER_PAGE, and it is compared as shown to the user.
        assertEquals(List.of(DisplayDateTimeTableCellFactory.class, EnumerationTableCellFactory.class, EnumerationTableCellFactory.class,
                DisplayDateTableCellFactory.class, EnumerationTableCellFactory.class, "One loaner per page"), onFx(() -> List.of(
            factory(tabs.getTabs().get(3).getContent(), "#notificationsTable", "fxml.message.column.time"),
            factory(balanceTable, "#balanceTable", "fxml.balance.type"), factory(balanceTable, "#balanceTable", "fxml.state"),
            factory(balanceTable, "#balanceTable", "fxml.balance.column.created"),
            factory(tabs.getTabs().get(0).getContent(), "#pickupListResultsTable", "fxml.reservation.status"),
            ((LabelControlEnumComboBox<LoansListPrintType>) tabs.getTabs().get(2).getContent().lookup("#printAs")).getConverter()
                .toString(LoansListPrintType.ONE_LOANER_PER_PAGE))));
    }

    /**
     * This returns the class of the cell factory on the column whose header equals the key's
     * translation. It must run on the FX thread, and it throws when no column has that header, so
     * a changed translation also breaks the lookup.
     */
    private static Object factory(Node view, String table, String header) {
        return ((ContentTableTemplate<?>) view.lookup(table)).getTableColumns().stream()
            .filter(c -> Translations.translate(header).equals(c.getText())).findFirst().orElseThrow().getCellFactory().getClass();
    }

    /**
     * This passes for each id that some tab's content can look up, and uses the id as the failure
     * message. The lambda returns null only because onFx needs a result.
     */
    private static void assertNodes(TabPane tabs, String... ids) throws Exception {
        onFx(() -> {
            for (String id : ids) {
                assertNotNull(tabs.getTabs().stream().map(t -> t.getContent().lookup(id)).filter(Objects::nonNull)
                    .findFirst().orElse(null), id);
            }
            return null;
        });
    }
}
