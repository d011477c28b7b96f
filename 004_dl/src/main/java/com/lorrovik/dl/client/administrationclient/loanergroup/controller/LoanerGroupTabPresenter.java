package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.LoanerGroupProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupDeletePreviewDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupAutoCheckoutType;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.LOG;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

import org.slf4j.Logger;

/**
 * Presenter for the loanerGroupTab
 *
 */
public class LoanerGroupTabPresenter implements Presenter<LoanerGroupTabPresenter.View> {

    /**
     * View interface for this presenter
     */
    public interface View {
        /**
         * Callback when the create has succeeded (new loaner group has been added to database)
         *
         * @param persisted The persisted representation of this loaner group.
         */
        void createSucceeded(LoanerGroupEntity persisted);

        /**
         * Callback when the update has succeeded
         *
         * @param persisted The persisted representation of this loaner group.
         */
        void updateSucceeded(LoanerGroupEntity persisted);

        /**
         * Callback when the delete has succeeded
         */
        void deleteSucceeded();

        /**
         * Callback if change operation is discarded by the user
         */
        void discardChanges();
    }

    @Inject
    private MessageService messageService;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private User user;

    @Inject
    private LoanerGroupBLLResource loanerGroupBLLResource;

    @Inject
    private BusyTask<LoanerGroupDeletePreviewDTO, Long> deletePreviewTask;

    private final Logger log = LOG.get();

    private final StringProperty subgroupOf = new SimpleStringProperty();

    private final StringProperty path = new SimpleStringProperty();

    private final StringProperty name = new SimpleStringProperty();

    private final StringProperty description = new SimpleStringProperty();

    private final BooleanProperty exemptFromFee = new SimpleBooleanProperty();

    private final BooleanProperty exemptFromCompensation = new SimpleBooleanProperty();

    private final SimpleObjectProperty<LoanerGroupAutoCheckoutType> autoCheckoutType = new SimpleObjectProperty<>();

    private final BooleanProperty bookingRights = new SimpleBooleanProperty();

    /**
     * Starts in view mode, which keeps the tree usable until a create or edit begins.
     */
    private final BooleanProperty viewMode = new SimpleBooleanProperty(true);

    private View view;

    /**
     * @return View mode property.
     */
    public BooleanProperty viewModeProperty() {
        return viewMode;
    }

    /**
     * @param viewMode view mode to enable/disable edit mode
     */
    public void setViewMode(boolean viewMode) {
        this.viewMode.set(viewMode);
    }

    @Override
    public void initialize(LoanerGroupTabPresenter.View view) {
        this.view = view;
    }

    public ReadOnlyStringProperty subgroupOfProperty() {
        return subgroupOf;
    }

    public ReadOnlyStringProperty pathProperty() {
        return path;
    }

    /**
     * Callback when the create has succeeded (new loaner group has been added to database)
     *
     * @param persisted The persisted representation of this loaner group.
     */
    public void onCreateSucceeded(LoanerGroupEntity persisted) {
        // View mode is set before the view callback, so the tree is enabled again before the new
        // item is selected.
        setViewMode(true);
        view.createSucceeded(persisted);
        messageService.showInformalNotification(Translations.translate("administration.loanerGroup.notification.message.createLoanerGroupSucceeded"));
        // Refreshing the provider lets registered handlers, such as the tree controller's reload,
        // pick up the new group.
        dataProviderManager.refreshData(LoanerGroupProvider.class);
    }

    /**
     * Callback when the update has succeeded
     *
     * @param persisted The persisted representation of this loaner group.
     */
    public void onUpdateSucceeded(LoanerGroupEntity persisted) {
        // Same order as create: leave edit mode, update the view, then refresh the shared provider
        // data.
        setViewMode(true);
        view.updateSucceeded(persisted);
        dataProviderManager.refreshData(LoanerGroupProvider.class);
    }

    /**
     * Callback when the delete has succeeded
     */
    public void onDeleteSucceeded() {
        // No provider refresh happens here; the tree removes the deleted item itself.
        setViewMode(true);
        view.deleteSucceeded();
    }

    /**
     * Callback when discard of changes are asked
     */
    public void discardChanges() {
        // Discarding always returns to view mode, whether a create or an edit was in progress.
        setViewMode(true);
        view.discardChanges();
    }

}
