/*
 * Edits the note of one material selection list item and saves it through the material selection
 * resource. When an item info is published on the purchase update topic,
 * setActiveMaterialSelectionListItemInfo makes it the active item and rebuilds the mapper. The
 * mapper links the view's note property to that item and reports whether the note has changed.
 * updateNote runs the busy task, which sends the mapper's entity with the user's agency id. On
 * success, a notification is shown, the saved item is stored in the active info, and the mapper is
 * rebuilt around it.
 */
package com.lorrovik.dl.client.administrationclient.materialselection.purchase.presenter;

import com.lorrovik.dl.client.administrationclient.materialselection.topic.MaterialSelectionPurchaseUpdateTopic;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.materialacquisition.domain.MaterialSelectionListItemInfo;
import com.lorrovik.dl.materialselection.api.MaterialSelectionResource;
import com.lorrovik.dl.materialselection.domain.MaterialSelectionListItem;
import com.lorrovik.dl.user.User;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class MaterialSelectionListItemNotePresenter implements Presenter<MaterialSelectionListItemNotePresenter.View> {

    private View view;
    /**
     * Starts over an empty item, so reset and hasChangedProperty work before any item is
     * published; initMapper replaces it for each active item.
     */
    private Mapper<MaterialSelectionListItem> mapper = new Mapper<>(new MaterialSelectionListItem());
    /**
     * Stays false until the first initMapper binds it to the mapper's changed flag; views observe
     * it through editedProperty.
     */
    private BooleanProperty edited = new SimpleBooleanProperty(false);

    @Inject
    private MaterialSelectionResource materialSelectionListItemResource;
    @Inject
    private IBusyTask<MaterialSelectionListItem> updateMaterialSelectionListItemTask;
    @Inject
    private MessageService messageService;
    @Inject
    private MaterialSelectionPurchaseUpdateTopic purchaseUpdateTopic;

    @Inject
    private User user;

    /**
     * Set only from topic publications; the success handler writes the saved item back into it, so
     * an item must have been published before a save completes.
     */
    private MaterialSelectionListItemInfo activeMaterialSelectionListItemInfo;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
        // Each later publication on the singleton topic switches this presenter to the published
        // item and drops any unsaved note edits tracked by the old mapper.
        purchaseUpdateTopic.register(itemInfo -> setActiveMaterialSelectionListItemInfo(itemInfo));
    }

    public void updateNote() {
        // The request itself runs in updateMaterialSelectionTaskExecute, wired in initializeTasks;
        // this only starts the task.
        updateMaterialSelectionListItemTask.run();
    }

    public void reset() {
        // Rolls back only when the mapper reports a change, so an unedited note is left alone.
        if (mapper.hasChangedProperty().get()) {
            mapper.rollback();
        }
    }

    public BooleanProperty editedProperty() {
        return edited;
    }

    private void initializeTasks() {
        updateMaterialSelectionListItemTask.onExecute(this::updateMaterialSelectionTaskExecute);
        updateMaterialSelectionListItemTask.onSucceeded(this::updateMaterialSelectionTaskSucceded);
    }

    private MaterialSelectionListItem updateMaterialSelectionTaskExecute() {
        // Sends the entity the note property has been editing, not a copy taken when the item was
        // published.
        return materialSelectionListItemResource.updateMaterialSelectionListItem(user.getAgencyId(), mapper.getEntity());
    }

    private void updateMaterialSelectionTaskSucceded(MaterialSelectionListItem materialSelectionListItem) {
        messageService.showInformalNotification(translate("purchase.view.tab.notes.noteupdated"));

        // Stores the item the server returned, so the shared info object holds the saved version.
        activeMaterialSelectionListItemInfo.setMaterialSelectionListItem(materialSelectionListItem);
        // Rebuilding the mapper over the returned item makes the saved note the new baseline for
        // change tracking and reset.
        initMapper(materialSelectionListItem);
    }


    private void initMapper(MaterialSelectionListItem materialSelectionListItem) {
        if (this.mapper != null) {
            // Detaching the old mapper's listeners stops further note edits from reaching the
            // previous item.
            this.mapper.detachAllChangeListeners();
        }
        this.mapper = new Mapper<>(materialSelectionListItem);
        this.mapper.change(view.getNoteProperty(), materialSelectionListItem::setNote, materialSelectionListItem::getNote);

        edited.unbind();
        // From here, edited tracks the new mapper's changed flag.
        edited.bind(this.mapper.hasChangedProperty());
    }

    public void setActiveMaterialSelectionListItemInfo(MaterialSelectionListItemInfo materialSelectionListItemInfo) {
        activeMaterialSelectionListItemInfo = materialSelectionListItemInfo;
        initMapper(materialSelectionListItemInfo.getMaterialSelectionListItem());
    }

    public interface View {
        StringProperty getNoteProperty();
    }
}
