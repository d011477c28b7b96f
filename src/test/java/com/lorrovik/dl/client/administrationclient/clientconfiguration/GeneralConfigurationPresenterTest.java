package com.lorrovik.dl.client.administrationclient.clientconfiguration;

import static com.lorrovik.dl.standin.StandInClient.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDisplay;
import com.lorrovik.dl.client.administrationclient.FakeView;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.SscAuthType;
import com.lorrovik.dl.client.administrationclient.clientconfiguration.printer.PrinterConfigurationPresenter;
import com.lorrovik.dl.client.administrationclient.clientconfiguration.rfid.RFIDConfigurationPresenter;
import com.lorrovik.dl.client.administrationclient.clientconfiguration.sscsettings.SscConfigurationPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerId;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.administrationclient.clientconfiguration.generalSettings.GeneralConfigurationPresenter;
import com.lorrovik.dl.standin.StandInClient;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;

import org.junit.jupiter.api.Test;

/** The client setup pages keep their settings on this machine; a page size under 30 is refused. */
@SuppressWarnings("unchecked")
class GeneralConfigurationPresenterTest {

    @Test
    void generalSettingsAreStoredLocallyAndTooSmallPageSizeIsRefused() throws Exception {
        StandInClient.start();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        GeneralConfigurationPresenter presenter = StandInClient.bean(GeneralConfigurationPresenter.class);
        // FormView starts with a null page size and a 3000 ms notification duration, so only the
        // values set below differ from its defaults.
        FormView view = new FormView();
        onFx(() -> {
            presenter.initialize(view);
            return null;
        });
        // Set on the properties the view hands out, after initialize, so save reads these values.
        view.useSortingMessages.set(true);
        view.pageSize.set(40);
        // save returns true for an accepted form; 40 is above the minimum page size of 30.
        assertTrue(onFx(presenter::save));
        assertTrue(state.getUseSortingMessages());
        assertEquals(40, state.getPaginationPageSize());
        // The display comes from FormView's fixed CONFIGURABLE answer and is stored by its enum
        // name.
        assertEquals(BibliographicRecordDisplay.CONFIGURABLE.name(), state.getDefaultBibliographicRecordDisplay());

        // 29 is one under the minimum, so save returns false. The stored size stays 40, proving a
        // refused save writes nothing.
        view.pageSize.set(29);
        assertFalse(saveAnsweringTheErrorDialog(presenter));
        assertEquals(40, state.getPaginationPageSize());
        // An empty page size is refused by the same dialog path as a too small one.
        view.pageSize.set(null);
        assertFalse(saveAnsweringTheErrorDialog(presenter));
    }

    @Test
    void printerSettingsAreStoredLocally() throws Exception {
        StandInClient.start();
        PrinterConfigurationPresenter presenter = StandInClient.bean(PrinterConfigurationPresenter.class);
        // Values put before the view is built are what the presenter reads through the getter of
        // the same name.
        FakeView page = new FakeView();
        page.values.put("getReceiptPrinterName", "Receipts");
        page.values.put("getLabelPrinterName", "Labels");
        page.values.put("getLabelPrinterLeftMargin", 4);
        page.values.put("isCheckoutReceiptPrintingEnabled", true);
        // The view is built for the interface named by the string, and initialize runs here
        // without onFx, unlike the other pages.
        presenter.initialize((PrinterConfigurationPresenter.View) page.of(PrinterConfigurationPresenter.View.class.getName()));
        presenter.saveConfiguration();
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        assertEquals("Receipts", state.getReceiptPrinter());
        assertEquals("Labels", state.getLabelPrinter());
        assertEquals(4, state.getLabelPrinterLeftMargin());
        assertTrue(state.isCheckoutReceiptPrintingEnabled());
        // Check-in printing was never given a value, so after the save it reads back false.
        assertFalse(state.isCheckinReceiptPrintingEnabled());
    }

    @Test
    void selfServiceSettingsAreStoredAndTheNoteReceiptOnlyShowsWithReservations() throws Exception {
        StandInClient.start();
        SscConfigurationPresenter presenter = StandInClient.bean(SscConfigurationPresenter.class);
        FakeView page = new FakeView();
        // The self-service locale is supplied through the getter and read back through
        // getSSCLocaleOrDefault.
        page.values.put("getSSCLocale", Locale.ENGLISH);
        onFx(() -> {
            presenter.initialize((SscConfigurationPresenter.View) page.of(SscConfigurationPresenter.View.class.getName()));
            return null;
        });
        ((BooleanProperty) page.values.get("fulfillReservationsInSSC")).set(false);
        ((BooleanProperty) page.values.get("reservationNoteReceiptEnabled")).set(true);
        ((ObjectProperty<SscAuthType>) page.values.get("sscAuthTypeComboBox")).set(SscAuthType.LOANERNUMBER_AND_CODE);
        // save and updateView run in one FX call. updateView reads the stored settings back into
        // the page, which the last assertion relies on.
        onFx(() -> {
            presenter.save();
            presenter.updateView();
            return null;
        });
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        assertEquals(SscAuthType.LOANERNUMBER_AND_CODE, state.getSscAuthType());
        assertTrue(state.isSSCReservationNoteReceiptPrintingEnabled());
        assertEquals(Locale.ENGLISH, state.getSSCLocaleOrDefault());
        // calls holds the names of view methods the presenter invoked, so this proves the success
        // message was shown.
        assertTrue(page.calls.contains("showSaveSucceededMessage"));
        // read back with reservations off, the note receipt shows unticked
        assertFalse(page.<Boolean>get("reservationNoteReceiptEnabled"));
    }

    @Test
    void rfidReaderSettingsAreStoredAndCancelOnlyEnablesOnChanges() throws Exception {
        StandInClient.start();
        RFIDConfigurationPresenter presenter = StandInClient.bean(RFIDConfigurationPresenter.class);
        FakeView page = new FakeView();
        page.values.put("getHostName", "reader.local");
        page.values.put("getPort", "4001");
        page.values.put("getSelectedScanner", RFIDScannerId.NONE);
        // The View interface is nested in the presenter, so its binary name with $ is passed.
        Object view = page.of(RFIDConfigurationPresenter.class.getName() + "$View");
        onFx(() -> {
            ((Presenter<Object>) (Presenter<?>) presenter).initialize(view);
            // saveAndTest stores host, port and scanner; the scanner NONE is stored as the string
            // "NONE".
            presenter.saveAndTest();
            return null;
        });
        PersistentClientState state = StandInClient.bean(PersistentClientState.class);
        assertEquals("reader.local", state.getRFIDHostName());
        assertEquals("4001", state.getRFIDPortNumber());
        assertEquals("NONE", state.getRFIDScannerId());
        // The page still matches the stored values, so cancel stays disabled. Changing the port to
        // 4002 then enables it.
        presenter.valuesChanged();
        assertTrue(presenter.getCancelButtonDisableProperty().get());
        page.values.put("getPort", "4002");
        presenter.valuesChanged();
        assertFalse(presenter.getCancelButtonDisableProperty().get());
        // the stored settings are shown again when the page is read
        onFx(() -> {
            presenter.readConfigurationAndShow();
            return null;
        });
        // setValuesInUI received host, port and scanner in that order on its last call.
        assertEquals(List.of("reader.local", "4001", RFIDScannerId.NONE), List.of(page.lastArguments.get("setValuesInUI")));
    }

    /** A refused save shows a modal error; it is closed as the user would. */
    private static boolean saveAnsweringTheErrorDialog(GeneralConfigurationPresenter presenter) throws Exception {
        // save runs through runLater, not onFx, because the refused save shows a modal dialog. The
        // test thread must stay free to close it.
        CompletableFuture<Boolean> saved = new CompletableFuture<>();
        Platform.runLater(() -> saved.complete(presenter.save()));
        // Every 200 ms, every open modal stage is closed on the FX thread until save returns; the
        // get then yields save's result.
        while (!saved.isDone()) {
            Thread.sleep(200);
            onFx(() -> {
                // Windows are copied into a list before closing, so the live window list is not
                // changed while it is streamed.
                Window.getWindows().stream().filter(w -> w instanceof Stage s && s.getModality() != Modality.NONE)
                    .map(Stage.class::cast).toList().forEach(Stage::close);
                return null;
            });
        }
        return saved.get(10, TimeUnit.SECONDS);
    }

    /**
     * Gives the presenter fixed answers for branch, locale and display, and empty setPersisted
     * methods. The four properties are the only state the tests change.
     */
    private static final class FormView implements GeneralConfigurationPresenter.View {
        final BooleanProperty useSortingMessages = new SimpleBooleanProperty();
        final BooleanProperty enforcePinCode = new SimpleBooleanProperty();
        final ObjectProperty<Integer> notificationDuration = new SimpleObjectProperty<>(3000);
        final ObjectProperty<Integer> pageSize = new SimpleObjectProperty<>();

        @Override
        public BooleanProperty useSortingMessagesProperty() {
            return useSortingMessages;
        }

        @Override
        public BooleanProperty enforcePinCodeProperty() {
            return enforcePinCode;
        }

        @Override
        public void setPersistedDefaultSelectedBranch() {
        }

        @Override
        public void setPersistedDefaultSelectedSortingProfile() {
        }

        @Override
        public void setPersistedLanguage() {
        }

        @Override
        public void setInitialSelectedBibliographicRecordDisplay() {
        }

        @Override
        public ObjectProperty<Integer> notificationDurationMillisProperty() {
            return notificationDuration;
        }

        @Override
        public ObjectProperty<Integer> paginationPageSizeNumberProperty() {
            return pageSize;
        }

        /**
         * null means no sorting profile is chosen.
         */
        @Override
        public Long profileIdProperty() {
            return null;
        }

        @Override
        public BranchId branchIdProperty() {
            return BranchId.valueOf("DK-999999-1");
        }

        @Override
        public Locale getApplicationLocale() {
            return Locale.ENGLISH;
        }

        @Override
        public BibliographicRecordDisplay bibliographicRecordDisplayProperty() {
            return BibliographicRecordDisplay.CONFIGURABLE;
        }
    }
}
