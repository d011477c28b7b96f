/*
 * Drives the week-list generation dialog. On initialize it fetches the agency's weeks for the
 * default locale into the view and wires a busy task that sends the chosen weeks to the material
 * acquisition resource. onGenerateLists closes the view and runs the task with the selected weeks.
 * The task yields a map from names to error types, which becomes either a success notification or
 * a warning listing the failures; a thrown LibraryException becomes an error message. initialize
 * must run before onGenerateLists, because the view and the task handlers are set there.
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
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javafx.collections.ObservableList;

public class GenerateListsPresenter implements Presenter<GenerateListsPresenter.View> {

    private View view;

    /**
     * Its input is the list of selected weeks and its result is the per-name error map handled in
     * generateListsTaskOnSucceeded.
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

        // Weeks are fetched directly on the calling thread, not through the busy task, so the call
        // waits until the resource answers.
        view.getWeeks().addAll(generateWeeksList());

        initializeGenerateListsTask();
    }

    private void initializeGenerateListsTask() {
        // The agency id is read each time the task executes, not when the handler is registered.
        generateListsTask.onExecuteWith(weeks -> materialAcquisitionResource.generateMaterialSelectionLists(user.getAgencyId(), weeks));
        generateListsTask.onSucceeded(this::generateListsTaskOnSucceeded);
        // Only LibraryException failures show a message; any other throwable passes through this
        // handler without feedback.
        generateListsTask.onFailed(throwable -> {
            if(throwable instanceof LibraryException) {
                switch (((LibraryException)throwable).getErrorType()) {
                    // A NO_SEARCH_RESULT for the whole run gets its own message, and every other
                    // error type falls to the generic one.
                    case NO_SEARCH_RESULT:
                        messageService.showErrorMessage(Translations.translate("materialselectionlisttab.weeklists.failed.caption"), Translations.translate("materialselectionlisttab.weeklists.failed.noactivetemplates.message"));
                        break;
                    default:
                        messageService.showErrorMessage(Translations.translate("materialselectionlisttab.weeklists.failed.caption"), Translations.translate("materialselectionlisttab.weeklists.failed.generic.message"));
                }
            }
        });
    }

    /**
     * An empty map means success. Otherwise the distinct error types choose the layout. If every
     * entry is NO_SEARCH_RESULT, or every entry is CONNECTION_ERROR, only the keys are listed,
     * followed by a closing line for that type. Mixed types, or a single other type, list each key
     * with its own reason. For example {A: NO_SEARCH_RESULT, B: CCL_WRONG_SYNTAX} gives the lines
     * "A: " plus the no-result text and "B: " plus the syntax text, then the general closing text.
     */
    protected void generateListsTaskOnSucceeded(Map<String, ErrorType> errorMap) {
        if (errorMap.isEmpty()) {
            messageService.showInformalNotification(Translations.translate("materialselectionlisttab.weeklists.success.message"));
        } else {
            StringBuilder message = new StringBuilder();
            message.append(Translations.translate("materialselectionlisttab.weeklists.error.message"));

            // The set collapses repeated types, so a size of 1 means every entry in the map has
            // that same type.
            Set<ErrorType> errorTypes = new HashSet<>();
            errorTypes.addAll(errorMap.values());
            if (errorTypes.size() == 1 && errorTypes.contains(ErrorType.NO_SEARCH_RESULT)) {
                errorMap.entrySet().stream().forEach(mapEntry -> message.append("\n\t- ").append(mapEntry.getKey()));
                message.append("\n\n").append(Translations.translate("materialselectionlisttab.weeklists.error.onlyNoSearchResult.postmessage"));
            } else if (errorTypes.size() == 1 && errorTypes.contains(ErrorType.CONNECTION_ERROR)) {
                errorMap.entrySet().stream().forEach(mapEntry -> message.append("\n\t- ").append(mapEntry.getKey()));
                message.append("\n\n").append(Translations.translate("materialselectionlisttab.weeklists.error.onlyConnectionError.postmessage"));
            } else {
                for (Map.Entry<String, ErrorType> error : errorMap.entrySet()) {
                    message.append("\n\t- ").append(error.getKey()).append(": ");
                    switch (error.getValue()) {
                        case CCL_WRONG_SYNTAX:
                            message.append(Translations.translate("materialselectionlisttab.weeklists.error.syntaxError"));
                            break;
                        case CONNECTION_ERROR:
                            message.append(Translations.translate("materialselectionlisttab.weeklists.error.connectionError"));
                            break;
                        case NO_SEARCH_RESULT:
                            message.append(Translations.translate("materialselectionlisttab.weeklists.error.noSearchResult"));
                            break;
                        // Error types not named above still get a line, with the unknown-error
                        // text.
                        default:
                            message.append(Translations.translate("materialselectionlisttab.weeklists.error.unknown"));
                            break;
                    }
                }
                message.append("\n\n").append(Translations.translate("materialselectionlisttab.weeklists.error.postmessage"));
            }
            messageService.showWarning(Translations.translate("materialselectionlisttab.weeklists.error.caption"), message.toString());
        }
    }

    /**
     * The dialog closes before the task runs. In the controller, close only hides the stage, so
     * the checked weeks can still be read right after.
     */
    public void onGenerateLists() {
        view.close();
        generateListsTask.runWith(view.getSelectedWeeks());
    }

    /**
     * Uses the JVM default locale, not a locale taken from the user.
     */
    protected List<WeekModel> generateWeeksList() {
        return materialAcquisitionResource.fetchWeeks(user.getAgencyId(), Locale.getDefault());
    }

    /**
     * What the presenter needs from its dialog. getWeeks must return a list that accepts
     * additions, since initialize adds to it.
     */
    public interface View {

        List<WeekModel> getSelectedWeeks();

        ObservableList<WeekModel> getWeeks();

        void close();

    }
}
