/*
 * Presenter for the booking templates list. It owns one observable list that the view shows
 * directly, so every change to it appears in the table. A fetch task replaces the list with the
 * agency's templates. A delete task removes templates on the server and then from the list. Three
 * topic observers, registered in fetchItems and removed in unregisterTopics, apply created,
 * updated and deleted templates from elsewhere. initialize(view) must run before fetchItems or
 * deletes, since it sets up the tasks.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.booking;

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

import jakarta.inject.Inject;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class MaterialBookingsSelectionListTemplatesPresenter implements Presenter<MaterialBookingsSelectionListTemplatesPresenter.View> {

    private View view;
    /**
     * This same instance is given to the view, so the presenter never hands over a new list and
     * only mutates this one.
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
     * Package-private so the same observer instances can be registered and unregistered.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> createTopicObserver;
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> updateTopicObserver;
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> deleteTopicObserver;

    public MaterialBookingsSelectionListTemplatesPresenter() {
        // Field initializers run before the constructor body, so the list exists here. The
        // injected fields are only used when an observer actually fires.
        createTopicObserver = materialSelectionListTemplates::add;
        // The replaced template is found by equals; a template not in the list is left out.
        updateTopicObserver = materialSelectionListTemplate -> {
            int index = materialSelectionListTemplates.indexOf(materialSelectionListTemplate);
            if (index >= 0) {
                materialSelectionListTemplates.set(index, materialSelectionListTemplate);
            }
        };
        // A delete event from the topic goes through the same confirmation dialog and server
        // delete as the delete button.
        deleteTopicObserver = materialSelectionListTemplate -> onDeleteButtonClicked(Collections.singletonList(materialSelectionListTemplate));
    }

    @Override
    public void initialize(final View view) {
        this.view = view;
        initializeTasks();
        view.showItems(materialSelectionListTemplates);
    }

    private void initializeTasks() {
        // Templates are fetched for the current user's agency.
        fetchMaterialSelectionListTemplatesTask.onExecute(() -> materialSelectionListTemplateResource.fetchMaterialSelectionListBookingTemplates(user.getAgencyId()));
        // setAll replaces the whole content, so items added by topics before the fetch finishes
        // are overwritten.
        fetchMaterialSelectionListTemplatesTask.onSucceeded(materialSelectionListTemplates::setAll);
        // Sends only the ids to the server, then returns the input list so the success handler
        // knows which items to remove.
        deleteMaterialSelectionListTemplateTask.onExecuteWith(materialSelectionListTemplatesToBeDeleted -> {
            materialSelectionListTemplateResource.deleteBookingTemplates(user.getAgencyId(), materialSelectionListTemplatesToBeDeleted.stream().map(MaterialSelectionListTemplateDTO::getId).collect(Collectors.toList()));
            return materialSelectionListTemplatesToBeDeleted;
        });
        deleteMaterialSelectionListTemplateTask.onSucceeded(deletedTemplates -> {
            view.hideSlidingPane();
            // removeAll matches by equals, so templates equal to the deleted ones are removed even
            // if they are not the same instances.
            materialSelectionListTemplates.removeAll(deletedTemplates);
            messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.deleted"));
        });
    }

    public void onDeleteButtonClicked(final List<MaterialSelectionListTemplateDTO> templatesToDelete) {
        // Nothing is deleted unless the user confirms the dialog.
        if (messageService.ask(Translations.translate("administration.materialSelectionListTemplate.delete.warning.caption"),
                Translations.translate("administration.materialSelectionListTemplate.delete.warning.message"))) {
            deleteMaterialSelectionListTemplateTask.runWith(templatesToDelete);
        }
    }

    public void fetchItems() {
        // Observers are registered before the fetch starts, so topic events that arrive while
        // loading are applied to the list.
        registerTopics();
        fetchMaterialSelectionListTemplatesTask.run();
    }

    private void registerTopics(){
        materialSelectionListTemplateCreatedTopic.register(createTopicObserver);
        materialSelectionListTemplateUpdatedTopic.register(updateTopicObserver);
        materialSelectionListTemplateDeleteTopic.register(deleteTopicObserver);
    }

    public void unregisterTopics(){
        materialSelectionListTemplateCreatedTopic.unregister(createTopicObserver);
        materialSelectionListTemplateUpdatedTopic.unregister(updateTopicObserver);
        materialSelectionListTemplateDeleteTopic.unregister(deleteTopicObserver);
    }

    /**
     * The two calls the presenter needs from its view: show the shared list and close the detail
     * pane after a delete.
     */
    protected interface View {
        void showItems(ObservableList<MaterialSelectionListTemplateDTO> items);
        void hideSlidingPane();
    }
}
