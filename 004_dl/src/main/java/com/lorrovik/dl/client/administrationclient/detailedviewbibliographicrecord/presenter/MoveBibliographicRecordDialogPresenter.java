/*
 * Runs a dialog that moves one bibliographic record, set through setFromData, onto a target record
 * looked up by faust number. initialize must run first: it stores the view and registers the
 * execute, success and failure handlers that every later call relies on. getBibliographicRecord
 * fetches the target using the view's search field, stores the result in
 * moveToRecordBibliographicInformationProperty and fills the view. checkHasContent starts the
 * transfer: it checks whether the target has content, asks the user to confirm if it does, then
 * moves from fromFaustNumber to the faust number shown in the view. The source faust number, the
 * periodical flag and the fetched target are the state these steps share.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordResource;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.bibliographicrecordbll.api.BibliographicRecordBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.PojoTypeWrapper;
import com.lorrovik.dl.bibliographicrecordbll.domain.MoveToRecordBibliographicInformation;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.BilbliographicRecordHasContentTask;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.TransferRecordTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Locale;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class MoveBibliographicRecordDialogPresenter implements Presenter<MoveBibliographicRecordDialogPresenter.View> {

    @Inject
    private TransferRecordTask transferRecordTask;

    @Inject
    private BilbliographicRecordHasContentTask hasContentTask;

    @Inject
    private IBusyTask<MoveToRecordBibliographicInformation> fetchBibliographicRecordTask;

    @Inject
    private BibliographicRecordBllResource bibliographicRecordBllResource;

    @Inject
    private BibliographicRecordResource bibliographicRecordResource;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    /**
     * Set in initialize; every task handler registered there dereferences it, so no task may run
     * before initialize.
     */
    private View view;

    /**
     * Periodical flag of the source record, set by setFromData; updateView compares it with the
     * target to decide whether the PIF warning shows.
     */
    private final BooleanProperty fromBibliographicRecordIsPeriodical = new SimpleBooleanProperty();
    /**
     * Source faust number, set by setFromData; it is the first argument to moveBibliographicRecord
     * and appears in the success notification.
     */
    private final StringProperty fromFaustNumber = new SimpleStringProperty();

    /**
     * Result of the last lookup, null after a lookup that found nothing; the transfer success
     * handler reads the target faust number from here rather than from the view.
     */
    private final ObjectProperty<MoveToRecordBibliographicInformation> moveToRecordBibliographicInformationProperty = new SimpleObjectProperty<>();

    @Override
    public void initialize(View view) {
        this.view = view;

        // Registration only wires up handlers; nothing runs until getBibliographicRecord or
        // checkHasContent is called.
        setupTransferRecordTask();
        setupHasContentTask();
        setupGetBibliographicRecordTask();
    }

    private void setupGetBibliographicRecordTask() {

        fetchBibliographicRecordTask.onExecute(() -> {
            // The lambda reads the search field when the task executes, so the value typed at run
            // time is used, not the value present during setup.
            return bibliographicRecordBllResource.fetchBibliographicInformationPOJO(user.getAgencyId(),
                    PojoTypeWrapper.of(MoveToRecordBibliographicInformation.class),
                    new RecordId(view.getSearchingFaustNumberProperty().getValue()));
        });
        fetchBibliographicRecordTask.onSucceeded(this::onFetchBibliographicRecordSucceeded);
        fetchBibliographicRecordTask.onFailed(this::fetchBibliographicRecordFailed);
    }

    private void setupHasContentTask() {
        hasContentTask.onExecuteWith(bibliographicRecordId -> bibliographicRecordBllResource.hasContent(user.getAgencyId(), bibliographicRecordId));
        hasContentTask.onSucceeded(this::onHasContentTaskSucceeded);
    }

    void onFetchBibliographicRecordSucceeded(MoveToRecordBibliographicInformation moveToRecordBibliographicInformation) {

        // Stored before the null check, so listeners on the property also see an unsuccessful
        // lookup, as a null value.
        moveToRecordBibliographicInformationProperty.setValue(moveToRecordBibliographicInformation);

        if (moveToRecordBibliographicInformation == null) {
            view.clearToBibliographicInformation();

            // Only used to fill the not-found message with the profile the search ran against.
            final String dbcBibliographicRecordProfile = configurationFacade.getValue(ConfigurationConstants.dbcProfileAllSources);

            messageService.showErrorMessage(
                    Translations.translate("desk.search.error.record.not.found.header"),
                    Translations.translate("desk.search.error.record.not.found", user.getAgencyId(), dbcBibliographicRecordProfile, view.getSearchingFaustNumberProperty().getValue()));

        } else {
            // The search field is emptied; the found faust number goes into getFaustNumberProperty
            // through updateView, and that property is what checkHasContent and the transfer read.
            view.getSearchingFaustNumberProperty().setValue(null);
            updateView(moveToRecordBibliographicInformation);
            view.focusOnTransferButton();
        }
    }

    private void fetchBibliographicRecordFailed(Throwable throwable) {
        // Old target details are cleared so a failed lookup never leaves a previous record
        // displayed as the target.
        view.clearToBibliographicInformation();

        fetchBibliographicRecordTask.showUnexpectedServerError(
                throwable,
                Translations.translate("task.onfailed.error.caption"),
                Translations.translate("task.onfailed.error.message"));
    }

    void onHasContentTaskSucceeded(Boolean hasContent) {
        // With content, the transfer runs only if the user confirms; declining leaves the dialog
        // open with nothing moved. Without content, it runs at once.
        if (hasContent) {
            if (messageService.ask(
                    Translations.translate("bibliographicrecord.transfer.dialog.askhascontent.title"),
                    Translations.translate("bibliographicrecord.transfer.dialog.askhascontent.message"))) {
                transferRecordTask.run();
            }
        } else {
            transferRecordTask.run();
        }
    }

    private void setupTransferRecordTask() {
        transferRecordTask.onExecute(() -> {
            // Both faust numbers are read at execution time; the null return satisfies the task's
            // Void result type.
            bibliographicRecordBllResource.moveBibliographicRecord(user.getAgencyId(), fromFaustNumber.getValue(), view.getFaustNumberProperty().getValue());
            return null;
        });

        transferRecordTask.onSucceeded((Void voidReturn) -> {
            // The dialog closes before the notification shows the source number and the fetched
            // target's faust number.
            view.closeDialog();
            messageService.showInformalNotification(Translations.translate("bibliographicrecord.transfer.notification.success",
                    fromFaustNumber.getValue(),
                    moveToRecordBibliographicInformationProperty.getValue().getRecordId().getFaustNumber()));
        });

        transferRecordTask.onFailed(error -> {
            if (error instanceof LibraryException) {
                LibraryException libraryException = (LibraryException) error;

                // Only the extraction-failure type shows a message; any other LibraryException
                // type returns here without showing anything.
                switch (libraryException.getErrorType()) {
                    case MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE:
                        messageService.showErrorMessage(
                                Translations.translate("dialog.error.title"),
                                Translations.translate("general.ims.material.transfer.extractBibliographicInformationFailure"));
                        break;
                    default:
                        break;
                }
                return;
            }

            // Errors that are not LibraryException fall through to the generic unexpected-error
            // display.
            transferRecordTask.showUnexpectedServerError(error,
                    Translations.translate("dialog.error.title"),
                    Translations.translate("materialacquisition.receive.createExtraMaterials.failed.message"));
        });
    }

    public void checkHasContent() {
        // Entry point for a transfer: passes the target faust number shown in the view, and
        // onHasContentTaskSucceeded decides whether transferRecordTask runs.
        hasContentTask.runWith(view.getFaustNumberProperty().getValue());
    }

    public void getBibliographicRecord() {
        fetchBibliographicRecordTask.run();
    }

    void updateView(MoveToRecordBibliographicInformation moveToRecordBibliographicInformation) {
        view.getFaustNumberProperty().setValue(moveToRecordBibliographicInformation.getRecordId().getFaustNumber());

        view.setTitleText(moveToRecordBibliographicInformation.getTitle().getValue());
        view.setAuthorText(moveToRecordBibliographicInformation.getAuthor().getValue());

        // Each material type's display value uses the default locale and the values are joined
        // with "; ", so types A and B show as "A; B".
        view.setTypeText(moveToRecordBibliographicInformation.getMaterialTypes().stream()
                .map(materialType -> materialType.getDisplayValue(Locale.getDefault()))
                .collect(Collectors.joining("; ")));

        view.setPublisherText(String.join("; ", moveToRecordBibliographicInformation.getPublishers()));

        view.setPosttypeText(Translations.translateEnumValue(moveToRecordBibliographicInformation.getSearchCodeCategory()));

        // The warning shows only when the source is periodical and the target is not. For source
        // true and target false it shows; every other combination hides it.
        if (fromBibliographicRecordIsPeriodical.getValue() && !moveToRecordBibliographicInformation.isPeriodical()) {
            view.showPosttypePIFWarning();
        } else {
            view.hidePosttypePIFWarning();
        }
    }

    public ObjectProperty<MoveToRecordBibliographicInformation> moveToRecordBibliographicInformationProperty() {
        return moveToRecordBibliographicInformationProperty;
    }

    /**
     * Must be called before a transfer or lookup, because both the transfer handlers and
     * updateView read these values.
     */
    public void setFromData(final String fromFaustNumber, final boolean fromBibliographicRecordIdPeriodical) {
        fromBibliographicRecordIsPeriodical.setValue(fromBibliographicRecordIdPeriodical);
        this.fromFaustNumber.setValue(fromFaustNumber);
    }

    public StringProperty fromFaustNumberProperty() {
        return fromFaustNumber;
    }

    /**
     * Contract the dialog's UI fulfils; the two StringProperty getters are read by the tasks at
     * execution time and written by updateView.
     */
    public interface View {

        void closeDialog();

        StringProperty getSearchingFaustNumberProperty();

        StringProperty getFaustNumberProperty();

        void setTitleText(String value);

        void setAuthorText(String value);

        void setTypeText(String join);

        void setPublisherText(String join);

        void setPosttypeText(String translateEnumValue);

        void showPosttypePIFWarning();

        void hidePosttypePIFWarning();

        void clearToBibliographicInformation();

        void focusOnTransferButton();
    }

}
