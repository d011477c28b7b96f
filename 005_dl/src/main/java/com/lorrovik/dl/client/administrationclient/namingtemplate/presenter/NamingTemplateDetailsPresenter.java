/*
 * Drives the editor for one naming template: create builds a fresh entity in memory, edit loads
 * one through getNamingTemplateTask, and both end in showFetchedData, which stores it in
 * namingTemplate and fills the view. Preview and save run the template text against the number
 * sequence selected in the view to produce the calculated name, and save goes on only when that
 * succeeds. saveDataTask then creates or updates through StockManagementBllResource depending on
 * isNew, and saveSucceeded reloads the view, publishes the entity on NamingTemplateChangedTopic
 * and refreshes the naming templates provider. initialize must run first, since it binds the view
 * and every task callback.
 */
package com.lorrovik.dl.client.administrationclient.namingtemplate.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NamingTemplatesProvider;
import com.lorrovik.dl.client.administrationclient.namingtemplate.service.NamingTemplateChangedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.NumberSequenceEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.template.SimpleTemplateHandler;
import com.lorrovik.dl.template.engine.TemplateEngineException;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;

import javafx.collections.ObservableList;

public class NamingTemplateDetailsPresenter implements Presenter<NamingTemplateDetailsPresenter.View> {

    private View view;

    /**
     * Holds the entity being edited. It stays null until create or a fetch has finished, so save,
     * preview and the sequence methods need one of those first.
     */
    protected NamingTemplateEntity namingTemplate;
    @Inject
    private BusyTask<NamingTemplateEntity, Long> getNamingTemplateTask;
    @Inject
    private IBusyTask<List<NumberSequenceEntity>> getNumberSequencesTask;
    @Inject
    private IBusyTask<NamingTemplateEntity> saveDataTask;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;
    @Inject
    private NamingTemplateChangedTopic namingTemplateChangedTopic;
    @Inject
    @Login
    private NamingTemplatesProvider namingTemplatesProvider;
    

    @Override
    public void initialize(View view) {
        this.view = view;

        // With the callbacks bound here, edit and onSave only start runs. Their results come back
        // through showFetchedData and saveSucceeded.
        getNamingTemplateTask.onExecuteWith(id -> fetchNamingTemplate(id));
        getNamingTemplateTask.onSucceeded(this::showFetchedData);
        saveDataTask.onExecute(this::saveNamingTemplate);
        saveDataTask.onSucceeded(this::saveSucceeded);
    }

    public void create() {
        showFetchedData(createNamingTemplate());
    }

    public void edit(Long id) {
        getNamingTemplateTask.runWith(id);

    }

    public void onSave() {

        // A null result means the template's sequence is not among the view's sequences. The save
        // is then dropped without any message.
        NumberSequenceEntity selectedNumberSequence = getNumberSequence();
        if (selectedNumberSequence == null) {
            return;
        }

        // Recomputes the calculated name from the current template text before saving. On a
        // template error a save-specific message is shown and the save stops here.
        if (!processTemplateAndPreview(selectedNumberSequence, true)) {
            return;
        }

        saveDataTask.run();

    }

    public void onPreview() {
        NumberSequenceEntity selectedNumberSequence = getNumberSequence();
        if (selectedNumberSequence == null) {
            return;
        }

        processTemplateAndPreview(selectedNumberSequence, false);
    }

    public void setNumberSequence(NumberSequenceEntity numberSequence) {
        namingTemplate.setNumberSequence(numberSequence);
    }

    public NumberSequenceEntity getNumberSequence() {

        // Matches by id, so a list entry counts as selected even when it is a different object
        // from the template's own sequence reference.
        Optional<NumberSequenceEntity> numberSequenceOpt = view.getNumberSequences().stream()
                .filter(p -> p.getId().equals(namingTemplate.getNumberSequence().getId())).findFirst();

        return numberSequenceOpt.orElse(null);
    }

    private NamingTemplateEntity createNamingTemplate() {
        
        String defaultTemplateText = Translations.translate("namingTemplate.defaultTemplate"); 
        
        NamingTemplateEntity newNamingTemplate = new NamingTemplateEntity();
        newNamingTemplate.setAgencyId(user.getAgencyId());
        newNamingTemplate.setTemplateText(defaultTemplateText);
        

        ObservableList<NumberSequenceEntity> numberSequences = view.getNumberSequences();
        // With no sequences loaded, the new template keeps the default text and gets no sequence.
        // Otherwise the first sequence is chosen and the name is computed, with template errors
        // swallowed so create still shows the entity.
        if (!numberSequences.isEmpty()) {
            NumberSequenceEntity numberSequence = numberSequences.get(0);
            newNamingTemplate.setNumberSequence(numberSequence);
            safeProcessTemplate(numberSequence, newNamingTemplate);
        }
        

        return newNamingTemplate;
    }

    protected NamingTemplateEntity fetchNamingTemplate(Long id) {
        return stockManagementBllResource.fetchNamingTemplate(user.getAgencyId(), id);
    }

    protected void showFetchedData(NamingTemplateEntity namingTemplate) {
        this.namingTemplate = namingTemplate;

        // Both branches refresh the revision history. Only a stored entity gets a title, which is
        // taken from its calculated name.
        if (namingTemplate.isNew()) {
            view.hideTitle();
            view.updateRevisionHistory(namingTemplate);
        } else {
            view.showTitle(namingTemplate.getCalculatedName());
            view.updateRevisionHistory(namingTemplate);
        }

        view.showEditableData(namingTemplate);
        view.previewTemplate(namingTemplate.getCalculatedName());
    }

    protected NamingTemplateEntity saveNamingTemplate() {
        // isNew picks the create call or the update call. Since saveSucceeded replaces
        // namingTemplate with the returned entity, the branch for the next save follows that
        // returned entity.
        return namingTemplate.isNew() ? stockManagementBllResource.createNamingTemplate(user.getAgencyId(), namingTemplate)
                : stockManagementBllResource.updateNamingTemplate(user.getAgencyId(), namingTemplate.getId(), namingTemplate);
    }

    protected void saveSucceeded(NamingTemplateEntity namingTemplate) {

        view.showInformalMessage("namingTemplate.saveSucceededNotification");


        //update model
        showFetchedData(namingTemplate);
        
        // Observers such as PeriodicaPresenter use this entity to replace or add the matching row
        // in their list.
        namingTemplateChangedTopic.publishUpdate(namingTemplate);
        
        namingTemplatesProvider.fetchData();


    }

    protected boolean processTemplateAndPreview(NumberSequenceEntity selectedNumberSequence, boolean isSaving) {

        boolean result = false;

        try {
            SimpleTemplateHandler.processNamingTemplate(selectedNumberSequence, namingTemplate);
            view.previewTemplate(namingTemplate.getCalculatedName());
            result = true;
        } catch (TemplateEngineException e) {
            // isSaving only switches the caption and message keys. The boolean result tells onSave
            // whether to continue.
            String messageKey = isSaving ? "namingTemplate.saveFailedInvalidTemplateMessage" : "namingTemplate.invalidTemplateMessage";
            String captionKey = isSaving ? "namingTemplate.saveCaption" : "namingTemplate.processTemplate";
            view.showErrorMessage(captionKey, messageKey, e);
        }

        return result;
    }

    /**
     * Used while building a new template, where an invalid template must not abort create. The
     * entity is shown with whatever name it already had.
     */
    protected static void safeProcessTemplate(NumberSequenceEntity selectedNumberSequence, NamingTemplateEntity namingTemplate) {

        try {
            SimpleTemplateHandler.processNamingTemplate(selectedNumberSequence, namingTemplate);
        } catch (TemplateEngineException e) {
            // ignore exception
        }
    }

    public interface View {

        void showEditableData(NamingTemplateEntity namingTemplate);

        void showErrorMessage(String captionKey, String messageKey, Exception e);

        void showTitle(String calculatedName);

        void hideTitle();

        void showInformalMessage(String key);

        void previewTemplate(String calculatedName);

        ObservableList<NumberSequenceEntity> getNumberSequences();

        void updateRevisionHistory(AbstractEntity namingTemplate);
    }

  
}
