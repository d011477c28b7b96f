/*
 * Keeps one observable list of CQL selection-list templates for the injected user's agency in step
 * with the server and with topic events for created, updated and deleted templates. initialize
 * must be called first: it stores the view, configures the fetch and delete tasks, and gives the
 * view the list, which is never replaced afterwards. fetchItems registers the three observers and
 * then reloads the list, and unregisterTopics removes them. A delete asks the user for
 * confirmation, sends the template ids to the resource, and on success closes the detail pane,
 * removes the templates from the list and shows a notification.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.cql;

import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateCreatedTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateDeleteTopic;
import com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.MaterialSelectionListTemplateUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.AbstractMvpTopic;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialordering.api.MaterialSelectionListTemplateResource;
import com.lorrovik.dl.materialordering.domain.MaterialSelectionListTemplateDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class MaterialSelectionListCQLTemplatesPresenter implements Presenter<MaterialSelectionListCQLTemplatesPresenter.View> {

    protected interface View {
        void showItems(ObservableList<MaterialSelectionListTemplateDTO> items);
        void hideSlidingPane();
    }

    private View view;
    /**
     * The one list instance the view receives; it is only changed in place with setAll, add, set
     * and removeAll, so the view keeps seeing every update.
     */
    private final ObservableList<MaterialSelectionListTemplateDTO> materialSelectionListTemplates = FXCollections.observableArrayList();

    @Inject
    private IBusyTask<List<MaterialSelectionListTemplateDTO>> fetchMaterialSelectionListTemplatesTask;
    @Inject
    private BusyTask<List<MaterialSelectionListTemplateDTO>, List<MaterialSelectionListTemplateDTO>> deleteMaterialSelectionListTemplateTask;
    @Inject
    private MaterialSelectionListTemplateResource materialSelectionListTemplateResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    private MaterialSelectionListTemplateDeleteTopic materialSelectionListTemplateDeleteTopic;
    @Inject
    private MaterialSelectionListTemplateCreatedTopic materialSelectionListTemplateCreatedTopic;
    @Inject
    private MaterialSelectionListTemplateUpdatedTopic materialSelectionListTemplateUpdatedTopic;

    /**
     * Appends each created template as it arrives, with no check for an equal entry already in the
     * list.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> createTopicObserver = materialSelectionListTemplates::add;
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> updateTopicObserver =
            m -> {
                // indexOf compares by equals, so the first entry equal to the received template is
                // replaced; an update for a template that is not in the list is ignored.
                int index = materialSelectionListTemplates.indexOf(m);
                if (index >= 0) {
                    materialSelectionListTemplates.set(index, m);
                }
            };
    /**
     * A deleted-topic event takes the same path as the delete button, so the user is asked to
     * confirm, and only after confirmation is the resource called for that single template.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> deleteTopicObserver = m -> onDeleteButtonClicked(Collections.singletonList(m));

    @Override
    public void initialize(View view) {
        // Set before the tasks are configured, because the delete success handler calls
        // view.hideSlidingPane.
        this.view = view;
        initializeTasks();
        view.showItems(materialSelectionListTemplates);
    }

    private void initializeTasks() {
        // The lambda reads the agency id each time the task runs, not when it is configured.
        fetchMaterialSelectionListTemplatesTask.onExecute(() -> materialSelectionListTemplateResource.fetchMaterialSelectionListCQLTemplates(user.getAgencyId()));
        // Replaces the whole content with the server result, so any entries added by topic events
        // before the fetch finished are dropped.
        fetchMaterialSelectionListTemplatesTask.onSucceeded(materialSelectionListTemplates::setAll);

        deleteMaterialSelectionListTemplateTask.onExecuteWith(templatesToBeDeleted -> {
            // Only ids go to the resource, but the full DTO list is returned, so the success
            // handler can remove exactly those objects.
            materialSelectionListTemplateResource.deleteCQLTemplates(user.getAgencyId(), templatesToBeDeleted.stream().map(MaterialSelectionListTemplateDTO::getId).collect(Collectors.toList()));
            return templatesToBeDeleted;
        });
        deleteMaterialSelectionListTemplateTask.onSucceeded(deletedTemplates -> {
            view.hideSlidingPane();
            // removeAll matches by equals and removes every equal entry; for example, deleting [A]
            // from [A, B, A] leaves [B].
            materialSelectionListTemplates.removeAll(deletedTemplates);
            messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.deleted"));
        });
    }

    public void onDeleteButtonClicked(List<MaterialSelectionListTemplateDTO> templatesToDelete) {
        // The delete task runs only if the user answers yes; when the user declines, nothing is
        // sent and the list is unchanged.
        if (messageService.ask(
                Translations.translate("administration.materialSelectionListTemplate.delete.warning.caption"),
                Translations.translate("administration.materialSelectionListTemplate.delete.warning.message"))) {

            deleteMaterialSelectionListTemplateTask.runWith(templatesToDelete);
        }
    }

    public void fetchItems() {
        // Observers are registered before the fetch starts; the controller pairs this call with
        // unregisterTopics when the page is deselected.
        registerTopics();
        fetchMaterialSelectionListTemplatesTask.run();
    }

    private void registerTopics() {
        this.materialSelectionListTemplateCreatedTopic.register(createTopicObserver);
        this.materialSelectionListTemplateUpdatedTopic.register(updateTopicObserver);
        this.materialSelectionListTemplateDeleteTopic.register(deleteTopicObserver);
    }

    public void unregisterTopics() {
        // Removes the same observer instances that registerTopics added; they are kept in fields
        // so the references match.
        this.materialSelectionListTemplateCreatedTopic.unregister(createTopicObserver);
        this.materialSelectionListTemplateUpdatedTopic.unregister(updateTopicObserver);
        this.materialSelectionListTemplateDeleteTopic.unregister(deleteTopicObserver);
    }

}
