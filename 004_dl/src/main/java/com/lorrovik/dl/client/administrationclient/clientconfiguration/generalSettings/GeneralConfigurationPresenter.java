/*
 * Moves general client settings between PersistentClientState and a View: updateView copies
 * persisted values into the view, and save copies the view's values back. initialize must be
 * called first, because both methods use the stored view. save reports success only when the
 * pagination page size passes validation, and the controller uses that result to decide whether to
 * disable its buttons.
 */
package com.lorrovik.dl.client.administrationclient.clientconfiguration.generalSettings;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.api.BibliographicRecordDisplay;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;

import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class GeneralConfigurationPresenter implements Presenter<GeneralConfigurationPresenter.View> {

    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private MessageService messageService;

    /**
     * Set by initialize and null before it, so updateView and save cannot run earlier.
     */
    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        updateView();
    }

    public void updateView() {
        view.useSortingMessagesProperty().setValue(persistentClientState.getUseSortingMessages());
        view.enforcePinCodeProperty().setValue(persistentClientState.pinCodeRequiredForNormalCheckoutProperty().getValue());
        view.notificationDurationMillisProperty().setValue(persistentClientState.getNotificationDurationMillis());
        // Selecting the branch, sorting profile and language is left to the view, which resolves
        // the persisted values into the items its combo boxes hold.
        view.setPersistedDefaultSelectedSortingProfile();
        view.setPersistedDefaultSelectedBranch();
        view.setPersistedLanguage();
        view.paginationPageSizeNumberProperty().setValue(persistentClientState.getPaginationPageSize());
    }

    public boolean save() {
        persistentClientState.setUseSortingMessages(view.useSortingMessagesProperty().getValue());
        persistentClientState.setPinCodeRequiredForNormalCheckout(view.enforcePinCodeProperty().getValue());
        persistentClientState.setNotificationDurationMillis(view.notificationDurationMillisProperty().getValue());
        persistentClientState.setDefaultSortingProfileId(view.profileIdProperty());
        persistentClientState.setDefaultLoginBranchId(view.branchIdProperty());
        persistentClientState.setApplicationLocale(view.getApplicationLocale());
        // name() writes the form that the view later reads back through valueOf.
        persistentClientState.setDefaultBibliographicRecordDisplay(view.bibliographicRecordDisplayProperty().name());

        // Every setting above is already written before this check. A rejected page size therefore
        // leaves the other settings saved and only the page size unchanged.
        Integer paginationPageSize = view.paginationPageSizeNumberProperty().getValue();

        if (isPaginationSizeValid(paginationPageSize)) {
            persistentClientState.setPaginationPageSize(view.paginationPageSizeNumberProperty().getValue());
            messageService.showInformalNotification(
                    translate("administration.clientconfiguration.notification.savesuccessful")
            );
            return true;
        }
        messageService.showErrorMessage(
                translate("administration.clientconfiguration.notification.paginationSizeInvalid.caption"),
                translate("administration.clientconfiguration.notification.paginationSizeInvalid.message")
        );
        return false;
    }

    /**
     * Null or any value below 30 is rejected: 29 fails and 30 passes, and there is no upper limit.
     */
    private static boolean isPaginationSizeValid(Integer value) {
        return value != null && value >= 30;

    }

    /**
     * Several methods named like properties return plain values rather than observable properties;
     * the presenter only reads those values.
     */
    public interface View {
        BooleanProperty useSortingMessagesProperty();

        BooleanProperty enforcePinCodeProperty();

        void setPersistedDefaultSelectedBranch();

        void setPersistedDefaultSelectedSortingProfile();

        void setPersistedLanguage();

        void setInitialSelectedBibliographicRecordDisplay();

        ObjectProperty<Integer> notificationDurationMillisProperty();

        ObjectProperty<Integer> paginationPageSizeNumberProperty();

        Long profileIdProperty();

        BranchId branchIdProperty();

        Locale getApplicationLocale();

        BibliographicRecordDisplay bibliographicRecordDisplayProperty();
    }
}
