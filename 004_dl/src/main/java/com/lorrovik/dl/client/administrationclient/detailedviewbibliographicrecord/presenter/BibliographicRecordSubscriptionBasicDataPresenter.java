/*
 * Loads, edits and saves the subscription basic data of one bibliographic record, and only acts
 * when the record is a periodical. setBibliographicInformation must be called before onSelected or
 * onSave, since it supplies the record and sets the periodical flag; initialize wires the fetch
 * and save tasks. The fetched entity, or a new one built from the record when none exists, becomes
 * the single edited object that the naming template, delivery frequency and type accessors read
 * and write directly. onSave then creates or updates it, depending on whether it is new, and the
 * returned entity replaces it and is shown again.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.NamingTemplatesProvider;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataDeliveryFrequency;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.lorrovik.dl.stockmanagement.domain.NamingTemplateEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionBasicDataEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class BibliographicRecordSubscriptionBasicDataPresenter implements Presenter<BibliographicRecordSubscriptionBasicDataPresenter.View> {

    public interface View {

        void showSubscriptionBasicData(SubscriptionBasicDataEntity subscriptionBasicData);

        void showRevisionData(SubscriptionBasicDataEntity subscriptionBasicData);

        void hideRevisionData();

        void showDeliveryTimesPerYear(boolean visible);

        void cancelChanges();

        /**
         * Receives a translation key such as general.button.create, as passed from showData.
         */
        void setSaveButtonText(String text);

        void showUpdatedNotification();

        void setDeliveryTimesPerYear(Double deliveryTimesPerYear);

    }

    private View view;
    private BibliographicInformation bibliographicInformation;
    /**
     * Cached from the record; onSelected, onSave and onCancel do nothing when it is false.
     */
    private boolean isPeriodical;
    /**
     * The entity under edit; it is null until a fetch succeeds, so the accessors below depend on a
     * completed fetch.
     */
    private SubscriptionBasicDataEntity subscriptionBasicData;
    @Inject
    private User user;
    @Inject
    private IBusyTask<SubscriptionBasicDataEntity> fetchSubscriptionBasicDataTask;
    @Inject
    private IBusyTask<SubscriptionBasicDataEntity> saveTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    @Login
    private NamingTemplatesProvider namingTemplatesProvider;

    protected boolean isPeriodical() {
        return isPeriodical;
    }

    @Override
    public void initialize(View view) {
        this.view = view;
        fetchSubscriptionBasicDataTask.onExecute(this::fetchSubscriptionBasicData);
        fetchSubscriptionBasicDataTask.onSucceeded(this::fetchSubscriptionBasicDataSucceeded);
        saveTask.onExecute(this::saveData);
        saveTask.onSucceeded(this::saveDataSucceeded);
    }

    public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
        this.bibliographicInformation = bibliographicInformation;
        isPeriodical = bibliographicInformation.isPeriodical();
    }

    public void onSelected() {
        // Non-periodical records have no subscription data, so nothing is fetched.
        if (!isPeriodical) {
            return;
        }
        fetchSubscriptionBasicDataTask.run();
    }

    public void onSave() {
        if (!isPeriodical) {
            return;
        }
        saveTask.run();
    }

    public void onCancel() {
        if (!isPeriodical) {
            return;
        }
        view.cancelChanges();
    }

    public void setNamingTemplate(NamingTemplateEntity namingTemplate) {
        // A null template clears the stored id instead of failing.
        subscriptionBasicData.setNamingTemplateId(namingTemplate == null ? null : namingTemplate.getId());
    }

    public NamingTemplateEntity getNamingTemplate() {
        // The entity stores only the id; the full template is resolved through the provider.
        return namingTemplatesProvider.getNamingTemplateEntity(subscriptionBasicData.getNamingTemplateId());
    }

    public void setDeliveryFrequency(SubscriptionBasicDataDeliveryFrequency deliveryFrequency) {
        subscriptionBasicData.setDeliveryFrequency(deliveryFrequency);
        boolean isXTimesPerYear = deliveryFrequency == SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR;
        // Any other frequency clears the times-per-year value; for example, switching away from
        // X_TIMES_PER_YEAR empties the field and hides it.
        if (!isXTimesPerYear) {
            view.setDeliveryTimesPerYear(null);
        }
        view.showDeliveryTimesPerYear(isXTimesPerYear);
    }

    public SubscriptionBasicDataDeliveryFrequency getDeliveryFrequency() {
        return subscriptionBasicData.getDeliveryFrequency();
    }

    public void setType(SubscriptionBasicDataType type) {
        subscriptionBasicData.setType(type);
    }

    public SubscriptionBasicDataType getType() {
        return subscriptionBasicData.getType();
    }

    protected SubscriptionBasicDataEntity fetchSubscriptionBasicData() {
        return stockManagementBllResource.fetchSubscriptionBasicData(user.getAgencyId(),
                bibliographicInformation.getRecordId().getId());
    }

    protected void fetchSubscriptionBasicDataSucceeded(SubscriptionBasicDataEntity subscriptionBasicData) {
        // A null result means the record has no data yet, so a prefilled new entity is edited and
        // later created.
        SubscriptionBasicDataEntity dataToEdit = subscriptionBasicData == null ? newSubscriptionBasicData() : subscriptionBasicData;
        showData(dataToEdit);
    }

    protected void showData(SubscriptionBasicDataEntity item) {
        subscriptionBasicData = item;
        view.showSubscriptionBasicData(subscriptionBasicData);
        // A new entity gets the create label and no revision data; an existing one shows its
        // revision data and the save label.
        if (subscriptionBasicData.isNew()) {
            view.hideRevisionData();
            view.setSaveButtonText("general.button.create");
        } else {
            view.showRevisionData(subscriptionBasicData);
            view.setSaveButtonText("general.button.save");
        }
        // Only visibility is set here; unlike setDeliveryFrequency, the stored times-per-year
        // value is left as loaded.
        boolean isXTimesPerYear = subscriptionBasicData.getDeliveryFrequency() == SubscriptionBasicDataDeliveryFrequency.X_TIMES_PER_YEAR;
        view.showDeliveryTimesPerYear(isXTimesPerYear);
    }

    private SubscriptionBasicDataEntity newSubscriptionBasicData() {
        SubscriptionBasicDataEntity newItem = new SubscriptionBasicDataEntity();
        newItem.setAgencyId(user.getAgencyId());
        // When the record id carries no inner id, the whole RecordId is handed over as one to
        // create.
        if (bibliographicInformation.getRecordId().getId() != null) {
            newItem.setRecordId(bibliographicInformation.getRecordId().getId());
        } else {
            newItem.setRecordIdToCreate(bibliographicInformation.getRecordId());
        }
        // The name defaults to the record title.
        newItem.setName(bibliographicInformation.getTitle().getValue());
        return newItem;
    }

    protected SubscriptionBasicDataEntity saveData() {
        // isNew decides between create and update, matching the button label chosen in showData.
        if (subscriptionBasicData.isNew()) {
            return stockManagementBllResource.createSubscriptionBasicData(user.getAgencyId(), subscriptionBasicData);
        }
        return stockManagementBllResource.updateSubscriptionBasicData(user.getAgencyId(), subscriptionBasicData.getId(), subscriptionBasicData);
    }

    protected void saveDataSucceeded(SubscriptionBasicDataEntity item) {
        // The record id from the saved entity is forced onto the shared RecordId, so a record
        // created during this save carries its id for later fetches.
        bibliographicInformation.getRecordId().forceId(item.getRecordId());
        showData(item);
        view.showUpdatedNotification();
    }

}
