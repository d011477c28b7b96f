/*
 * Holds the observable list of reservation selection list templates shown by the view and keeps it
 * in line with the server for the user's agency. Fetch, delete and priority-update calls run
 * through injected busy tasks whose bodies and success handlers are set in initialize, which must
 * run before fetchItems, a move or a delete. While the page is selected, observers on the created,
 * updated and deleted topics patch the list; unregisterTopics removes them. Moves reorder the list
 * locally and send only the renumbered templates to the server.
 */
package com.lorrovik.dl.client.administrationclient.materialselectionlisttemplate.listview.reservation;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class MaterialReservationsSelectionListTemplatesPresenter implements Presenter<MaterialReservationsSelectionListTemplatesPresenter.View> {

    /**
     * Set by initialize; every task handler and move method uses it afterwards.
     */
    private View view;
    /**
     * The single list handed to the view; it is changed only through setAll, add, set and remove,
     * so the table stays bound to it.
     */
    private final ObservableList<MaterialSelectionListTemplateDTO> materialSelectionListTemplates = FXCollections.observableArrayList();

    @Inject
    private IBusyTask<List<MaterialSelectionListTemplateDTO>> fetchMaterialSelectionListTemplatesTask;
    @Inject
    private BusyTask<List<MaterialSelectionListTemplateDTO>, List<MaterialSelectionListTemplateDTO>> deleteMaterialSelectionListTemplateTask;
    @Inject
    private BusyTask<Void, List<MaterialSelectionListTemplateDTO>> updatePrioritiesTask;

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
     * Created templates are appended at the end whatever their priority; the next fetch restores
     * server order.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> createTopicObserver = materialSelectionListTemplates::add;
    /**
     * Replaces the entry equal to the event's template, keeping its position; an event for a
     * template not in the list is ignored.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> updateTopicObserver = materialSelectionListTemplate -> {
        int index = materialSelectionListTemplates.indexOf(materialSelectionListTemplate);
        if (index >= 0) {
            materialSelectionListTemplates.set(index, materialSelectionListTemplate);
        }
    };
    /**
     * A delete event runs through onDeleteButtonClicked, so the user is asked to confirm and the
     * delete task runs for that single template.
     */
    AbstractMvpTopic.Observer<MaterialSelectionListTemplateDTO> deleteTopicObserver = materialSelectionListTemplate -> onDeleteButtonClicked(Collections.singletonList(materialSelectionListTemplate));

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
        view.showItems(materialSelectionListTemplates);
    }

    private void initializeTasks() {

        // Fetches for the current user's agency; success replaces the whole list content.
        fetchMaterialSelectionListTemplatesTask.onExecute(() -> materialSelectionListTemplateResource.fetchMaterialSelectionListReservationTemplates(user.getAgencyId()));
        fetchMaterialSelectionListTemplatesTask.onSucceeded(materialSelectionListTemplates::setAll);

        // Only the ids go to the server, and the templates are returned unchanged so the success
        // handler knows which entries to remove.
        deleteMaterialSelectionListTemplateTask.onExecuteWith(templateDTOs -> {
            materialSelectionListTemplateResource.deleteReservationTemplates(user.getAgencyId(), templateDTOs.stream().map(MaterialSelectionListTemplateDTO::getId).collect(Collectors.toList()));
            return templateDTOs;
        });
        // Closes the fly-in, removes the deleted entries locally, notifies the user, then fetches
        // again so the list matches the server.
        deleteMaterialSelectionListTemplateTask.onSucceeded((deletedTemplates) -> {
            view.hideSlidingPane();

            materialSelectionListTemplates.removeAll(deletedTemplates);
            messageService.showInformalNotification(Translations.translate("administration.materialSelectionListTemplate.deleted"));
            fetchMaterialSelectionListTemplatesTask.run();
        });

        // The server call returns nothing, so null fills the Void result.
        updatePrioritiesTask.onExecuteWith(materialSelectionListTemplateDTOS -> {
            materialSelectionListTemplateResource.updateMaterialReservationsSelectionListTemplatePriorities(user.getAgencyId(), materialSelectionListTemplateDTOS);
            return null;
        });
    }


    /**
     * If the user declines, nothing is deleted and the list is left as it was.
     */
    public void onDeleteButtonClicked(List<MaterialSelectionListTemplateDTO> templatesToDelete) {
        if (messageService.ask(Translations.translate("administration.materialSelectionListTemplate.delete.warning.caption"), Translations.translate("administration.materialSelectionListTemplate.delete.warning.message"))) {
            deleteMaterialSelectionListTemplateTask.runWith(templatesToDelete);
        }
    }


    /**
     * Called each time the page becomes selected; observers are registered before the fetch
     * starts, paired with unregisterTopics on deselect.
     */
    public void fetchItems() {
        registerTopics();
        fetchMaterialSelectionListTemplatesTask.run();

    }

    private void registerTopics() {
        materialSelectionListTemplateCreatedTopic.register(createTopicObserver);
        materialSelectionListTemplateUpdatedTopic.register(updateTopicObserver);
        materialSelectionListTemplateDeleteTopic.register(deleteTopicObserver);
    }

    public void unregisterTopics() {
        materialSelectionListTemplateCreatedTopic.unregister(createTopicObserver);
        materialSelectionListTemplateUpdatedTopic.unregister(updateTopicObserver);
        materialSelectionListTemplateDeleteTopic.unregister(deleteTopicObserver);
    }

    /**
     * Example: in [A,B,C,D] moving C from index 2 gives [C,A,B,D]; indexes 0 to 2 get priorities 1
     * to 3 and C, A, B are sent, while D keeps its priority.
     */
    public void onMoveToTop(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        int previousIndex = materialSelectionListTemplates.indexOf(materialSelectionListTemplateDTO);
        materialSelectionListTemplates.remove(materialSelectionListTemplateDTO);
        materialSelectionListTemplates.add(0, materialSelectionListTemplateDTO);
        view.selectItem(materialSelectionListTemplateDTO);
        recalculatePriorityAndSave(0, previousIndex);
    }

    /**
     * Requires the template not to be first. Example: B at index 1 in [A,B,C] gives [B,A,C];
     * indexes 0 and 1 get priorities 1 and 2.
     */
    public void onMoveUp(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        int previousIndex = (materialSelectionListTemplates.indexOf(materialSelectionListTemplateDTO));
        materialSelectionListTemplates.remove(materialSelectionListTemplateDTO);
        materialSelectionListTemplates.add(previousIndex - 1, materialSelectionListTemplateDTO);
        view.selectItem(materialSelectionListTemplateDTO);
        recalculatePriorityAndSave(previousIndex - 1, previousIndex);
    }

    /**
     * Requires the template not to be last. Example: B at index 1 in [A,B,C] gives [A,C,B];
     * indexes 1 and 2 get priorities 2 and 3.
     */
    public void onMoveDown(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO) {
        int previousIndex = (materialSelectionListTemplates.indexOf(materialSelectionListTemplateDTO));
        materialSelectionListTemplates.remove(materialSelectionListTemplateDTO);
        materialSelectionListTemplates.add(previousIndex + 1, materialSelectionListTemplateDTO);
        view.selectItem(materialSelectionListTemplateDTO);
        recalculatePriorityAndSave(previousIndex, previousIndex + 1);

    }

    /**
     * Sets priority to index plus one for every index from fromIndex to toIndex inclusive; entries
     * outside that range keep their priorities, which stay valid because only those positions
     * moved.
     */
    private void recalculatePriorityAndSave(int fromIndex, int toIndex) {
        for (int i = fromIndex; i <= toIndex; i++) {
            materialSelectionListTemplates.get(i).setPriority(i + 1);
        }
        // Sends a copy of the list covering only the renumbered range, so the update
        // call receives just the templates whose priority changed.
        updatePrioritiesTask.runWith(new ArrayList<>(materialSelectionListTemplates.subList(fromIndex, toIndex +1)));
    }

    /**
     * Callbacks the presenter needs from its screen: bind the list, close the detail fly-in, and
     * select a moved template.
     */
    protected interface View {
        void showItems(ObservableList<MaterialSelectionListTemplateDTO> items);

        void hideSlidingPane();

        void selectItem(MaterialSelectionListTemplateDTO materialSelectionListTemplateDTO);
    }
}
