/*
 * Backs the dialog that generates material selection lists for chosen weeks. initialize must run
 * first: it stores the view, fills it with the weeks fetched for the user's agency and the default
 * locale, and wires the busy task. onGenerateLists then closes the dialog and runs the task with
 * the selected weeks, which calls generateMaterialSelectionLists on the acquisition resource. The
 * task yields a map from a name to an error type. An empty map gives a success notification, any
 * other map a warning that lists the failed entries, and a failure thrown as LibraryException
 * gives an error message.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.api.MaterialAcquisitionResource;
import com.lorrovik.dl.materialacquisition.domain.WeekModel;
import com.lorrovik.dl.user.User;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javafx.collections.ObservableList;

import javax.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * The presenter for the generate new lists dialog.
 *
 */
public class GenerateListsPresenter implements Presenter<GenerateListsPresenter.View> {

    private View view;

    /**
     * Takes the selected weeks as input and yields the per-entry error map; its execute, success
     * and failure handlers are set once in initializeGenerateListsTask.
     */
    @Inject
    BusyTask<Map<String, ErrorType>, List<WeekModel>> generateListsTask;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    @Inject
    private MaterialAcquisitionResource materialAcquisitionResource;
    @Inject
    private ConfigurationFacade configurationFacade;

    @Override
    public void initialize(View view) {
        this.view = view;
        view.getWeeks().addAll(generateWeeksList());
        initializeGenerateListsTask();
    }

    private void initializeGenerateListsTask() {
        generateListsTask.onExecuteWith(weeks -> materialAcquisitionResource.generateMaterialSelectionLists(user.getAgencyId(), weeks));
        generateListsTask.onSucceeded(this::generateListsTaskOnSucceeded);
        generateListsTask.onFailed(t -> {
            // The text depends only on the error type: NO_SEARCH_RESULT gets its own message key,
            // and every other error type gets the generic one.
            if (t instanceof LibraryException) {
                switch (((LibraryException) t).getErrorType()) {
                    case NO_SEARCH_RESULT:
                        messageService.showErrorMessage(
                                translate("materialselectionlisttab.weeklists.failed.caption"),
                                translate("materialselectionlisttab.weeklists.failed.noactivetemplates.message"));
                        break;
                    default:
                        messageService.showErrorMessage(
                                translate("materialselectionlisttab.weeklists.failed.caption"),
                                translate("materialselectionlisttab.weeklists.failed.generic.message"));
                        break;
                }
            }
        });
    }

    protected void generateListsTaskOnSucceeded(Map<String, ErrorType> errorMap) {
        if (errorMap.isEmpty()) {
            messageService.showInformalNotification(translate("materialselectionlisttab.weeklists.success.message"));
        } else {
            StringBuilder message = new StringBuilder();
            message.append(translate("materialselectionlisttab.weeklists.error.message"));
            // Collecting the values into a set shows whether all failures share one type. Two
            // entries that are both NO_SEARCH_RESULT give a set of size 1, while one
            // NO_SEARCH_RESULT and one CCL_WRONG_SYNTAX give size 2.
            Set<ErrorType> errorTypes = new HashSet<>();
            errorTypes.addAll(errorMap.values());
            // When every entry failed with NO_SEARCH_RESULT, or every entry with CONNECTION_ERROR,
            // only the keys are listed, each on its own indented line, followed by a closing text
            // for that type.
            if (errorTypes.size() == 1 && errorTypes.contains(ErrorType.NO_SEARCH_RESULT)) {
                errorMap.entrySet().stream().forEach(mapEntry -> message.append("\n\t- ").append(mapEntry.getKey()));
                message.append("\n\n").append(translate("materialselectionlisttab.weeklists.error.onlyNoSearchResult.postmessage"));
            } else if (errorTypes.size() == 1 && errorTypes.contains(ErrorType.CONNECTION_ERROR)) {
                errorMap.entrySet().stream().forEach(mapEntry -> message.append("\n\t- ").append(mapEntry.getKey()));
                message.append("\n\n").append(translate("materialselectionlisttab.weeklists.error.onlyConnectionError.postmessage"));
            } else {
                // With mixed error types, each key is followed by a reason for its own type, and
                // types without a case of their own get the unknown-error text; an entry A with
                // CCL_WRONG_SYNTAX becomes an indented line with A, a colon and the syntax error
                // text.
                for (Map.Entry<String, ErrorType> error : errorMap.entrySet()) {
                    message.append("\n\t- ").append(error.getKey()).append(": ");
                    switch (error.getValue()) {
                        case CCL_WRONG_SYNTAX:
                            message.append(translate("materialselectionlisttab.weeklists.error.syntaxError"));
                            break;
                        case NO_SEARCH_RESULT:
                            message.append(translate("materialselectionlisttab.weeklists.error.noSearchResult"));
                            break;
                        case CONNECTION_ERROR:
                            message.append(translate("materialselectionlisttab.weeklists.error.connectionError"));
                            break;
                        default:
                            message.append(translate("materialselectionlisttab.weeklists.error.unknown"));
                            break;
                    }
                }
                message.append("\n\n").append(translate("materialselectionlisttab.weeklists.error.postmessage"));
            }
            messageService.showWarning(translate("materialselectionlisttab.weeklists.error.caption"), message.toString());
        }
    }

    /**
     * Generate lists and close dialog.
     */
    public void onGenerateLists() {
        // The dialog is closed before the task starts, and the outcome is reported through the
        // message service, not the dialog.
        view.close();
        generateListsTask.runWith(view.getSelectedWeeks());
    }

    protected List<WeekModel> generateWeeksList() {
        // Called once from initialize to fill the week list, using the JVM's default locale.
        return materialAcquisitionResource.fetchWeeks(user.getAgencyId(), Locale.getDefault());
    }

    public interface View {
        List<WeekModel> getSelectedWeeks();
        ObservableList<WeekModel> getWeeks();

        void close();
    }
}
