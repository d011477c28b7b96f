/*
 * Drives a dialog that creates extra periodical materials for one subscription. The user picks a
 * subscription, may edit its next edition number, volume and year, sets copies and a renumbering
 * flag, and saves. initMappers must run first; it builds a fresh parameters object and a
 * placeholder subscription, each tied to the view's properties by its own Mapper, and combines
 * their changed flags into hasUnsavedChanges. Fetching a subscription replaces only the
 * subscription mapper and keeps any next-edition values already typed. Saving attaches the current
 * subscription to the parameters, starts the create task and closes the dialog; created materials
 * go to the periodical receive presenter, and failures become error dialogs.
 */
package com.lorrovik.dl.client.administrationclient.receive.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.materialacquisition.domain.ReceiveMaterialInfo;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class ExtraMaterialsPresenter implements ExtraMaterialsPresenterActions {

    private View view;
    private SubscriptionExtraMaterialsParametersDTO extraMaterialsParametersDTO;
    private SubscriptionEntity subscriptionEntity;
    private Mapper<SubscriptionEntity> subscriptionEntityMapper;
    private Mapper<SubscriptionExtraMaterialsParametersDTO> extraMaterialsParametersMapper;
    /**
     * One validator per type is kept for the presenter's whole life and passed to every mapper
     * rebuilt later, so the getters below always return the instances the current mappers use.
     */
    private ValidationBinder<SubscriptionEntity> subscriptionEntityValidator = new BeanValidator(SubscriptionEntity.class);
    private ValidationBinder<SubscriptionExtraMaterialsParametersDTO> subscriptionExtraMaterialsValidator = new BeanValidator(SubscriptionExtraMaterialsParametersDTO.class);
    /**
     * The property object itself never changes, so callers can keep it; only its binding is
     * replaced when a mapper is rebuilt.
     */
    private final BooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);

    @Inject
    private SlidingPane slidingPane;
    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    @Inject
    private BusyTask<SubscriptionEntity, Long> fetchSubscriptionTask;
    @Inject
    private BusyTask<List<ReceiveMaterialInfo>, SubscriptionExtraMaterialsParametersDTO> createExtraSubscriptionMaterialsTask;
    @Inject
    private ReceivePeriodicalMaterialPresenterActions receivePeriodicalMaterialPresenterActions;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeFetchSubscriptionTask();
        initializeCreateExtraSubscriptionMaterialsTask();
    }

    private void initializeFetchSubscriptionTask() {
        // The task passes its argument untyped; it is the id given to fetchSubscriptionDetails,
        // looked up within the user's agency.
        fetchSubscriptionTask.onExecuteWith(arg -> stockManagementBllResource.fetchSubscription(user.getAgencyId(), (Long) arg));
        fetchSubscriptionTask.onSucceeded(this::onSucceededFetchSubscriptionTask);
    }

    private void initializeCreateExtraSubscriptionMaterialsTask() {
        createExtraSubscriptionMaterialsTask.onExecuteWith(arg -> onExecuteCreateExtraPeriodicalsMaterialsTask((SubscriptionExtraMaterialsParametersDTO) arg));
        createExtraSubscriptionMaterialsTask.onSucceeded(this::onSucceededCreateExtraPeriodicalsMaterialsTask);
        createExtraSubscriptionMaterialsTask.onFailed(this::onFailedCreateExtraPeriodicalsMaterialsTask);
    }

    private void onSucceededFetchSubscriptionTask(SubscriptionEntity subscriptionEntity) {
        // A null result leaves the current mapper, entity and binding as they were.
        if (subscriptionEntity == null) {
            return;
        }
        // These values are read before the mapper is rebuilt, because the new mapper ties these
        // fields to the fetched entity; restoring them afterwards keeps what the user typed.
        String previousNumberNextEdition = view.getNumberLabelControlProperty().getValue();
        String previousVolumeNextEdition = view.getVolumeLabelControlProperty().getValue();
        String previousYearNextEdition = view.getYearLabelControlProperty().getValue();

        initializeSubscriptionEntityMapper(subscriptionEntity);
        // Binding again replaces the earlier binding, which still pointed at the discarded
        // subscription mapper's flag.
        hasUnsavedChanges.bind(subscriptionEntityMapper.hasChangedProperty().or(extraMaterialsParametersMapper.hasChangedProperty()));

        restorePreviousNextEdition(previousNumberNextEdition, previousVolumeNextEdition, previousYearNextEdition);
    }

    private void restorePreviousNextEdition(String numberNextEdition, String volumeNextEdition, String yearNextEdition) {
        // Values are written back unless all three are blank, and then all three are written,
        // blanks included. With number 5, volume empty and year empty, the fetched volume and year
        // are replaced by empty strings.
        if (!(StringUtils.isBlank(numberNextEdition) && StringUtils.isBlank(volumeNextEdition) && StringUtils.isBlank(yearNextEdition))) {
            view.getNumberLabelControlProperty().setValue(numberNextEdition);
            view.getVolumeLabelControlProperty().setValue(volumeNextEdition);
            view.getYearLabelControlProperty().setValue(yearNextEdition);
        }
    }

    @Override
    public void fetchSubscriptionDetails(Long id) {
        // A null id shows an error and starts no fetch.
        if (id == null) {
            messageService.showErrorMessage(
                    Translations.translate("dialog.error.title"),
                    Translations.translate("materialacquisition.extraMaterials.failed.message"));
        } else {
            fetchSubscriptionTask.runWith(id);
        }
    }

    @Override
    public void onSave() {
        // The subscription is set again here so the parameters carry whichever entity the latest
        // fetch installed, whether or not a label change updated it.
        extraMaterialsParametersDTO.setSubscription(subscriptionEntity);
        createExtraSubscriptionMaterialsTask.runWith(extraMaterialsParametersDTO);
        // The dialog closes as soon as the task starts; the outcome is reported only through the
        // task's success and failure handlers.
        view.closeDialog();
    }

    private List<ReceiveMaterialInfo> onExecuteCreateExtraPeriodicalsMaterialsTask(SubscriptionExtraMaterialsParametersDTO extraMaterialsParametersDTO) {
        return stockManagementBllResource.createExtraPeriodicalMaterials(user.getAgencyId(), extraMaterialsParametersDTO);
    }

    private void onSucceededCreateExtraPeriodicalsMaterialsTask(List<ReceiveMaterialInfo> receiveMaterialInfos) {
        // The created materials go to the periodical receive presenter rather than to this dialog,
        // which is already closed.
        receivePeriodicalMaterialPresenterActions.addReceiveMaterialInfos(receiveMaterialInfos);
    }

    private void onFailedCreateExtraPeriodicalsMaterialsTask(Throwable error) {
        // Only a bibliographic information extraction failure gets its own message. Every other
        // LibraryException type, and any other throwable, falls through to the generic server
        // error below.
        if (error instanceof LibraryException) {
            LibraryException libraryException = (LibraryException) error;
            switch (libraryException.getErrorType()) {
                case MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE:
                    messageService.showErrorMessage(
                            Translations.translate("dialog.error.title"),
                            Translations.translate("general.ims.material.extractBibliographicInformationFailure"));

                    return;
                default:
                    break;
            }
        }

        createExtraSubscriptionMaterialsTask.showUnexpectedServerError(error,
                Translations.translate("dialog.error.title"),
                Translations.translate("materialacquisition.receive.createExtraMaterials.failed.message"));
    }

    @Override
    public void initMappers() {
        view.getSubscriptionTextLabelControlProperty().setValue("");
        // Both mappers must be built before the binding below, which reads each one's changed
        // flag.
        initializeExtraMaterialsMaterialsMapper();
        initializeSubscriptionEntityMapper(new SubscriptionEntity());

        // The combined flag is bound to the current mapper instances and bound again when a fetch
        // replaces the subscription mapper.
        hasUnsavedChanges.bind(subscriptionEntityMapper.hasChangedProperty().or(extraMaterialsParametersMapper.hasChangedProperty()));
    }

    private void initializeSubscriptionEntityMapper(SubscriptionEntity subscriptionEntity) {
        if (subscriptionEntityMapper != null) {
            // The old mapper is detached first because the new one listens to the same view
            // properties; detaching stops edits from reaching the discarded entity.
            subscriptionEntityMapper.detachAllChangeListeners();
        }
        this.subscriptionEntity = subscriptionEntity;
        subscriptionEntityMapper = new Mapper<>(subscriptionEntity);
        subscriptionEntityMapper.setValidator(subscriptionEntityValidator);

        // The subscription label is display only: its setter ignores input, and its getter yields
        // the basic data name, or null when the entity has no basic data.
        subscriptionEntityMapper.change(
                view.getSubscriptionTextLabelControlProperty(),
                name -> {
                },
                () -> subscriptionEntity.getSubscriptionBasicData() == null ? null : subscriptionEntity.getSubscriptionBasicData().getName());

        subscriptionEntityMapper.change(
                view.getNumberLabelControlProperty(),
                number -> subscriptionEntity.setNumberNextEdition(StringUtils.isBlank(number) ? null : number),
                subscriptionEntity::getNumberNextEdition);

        subscriptionEntityMapper.change(
                view.getVolumeLabelControlProperty(),
                volume -> subscriptionEntity.setVolumeNextEdition(StringUtils.isBlank(volume) ? null : volume),
                subscriptionEntity::getVolumeNextEdition);

        subscriptionEntityMapper.change(
                view.getYearLabelControlProperty(),
                year -> subscriptionEntity.setYearNextEdition(StringUtils.isBlank(year) ? null : year),
                subscriptionEntity::getYearNextEdition);
    }

    private void initializeExtraMaterialsMaterialsMapper() {
        if (extraMaterialsParametersMapper != null) {
            extraMaterialsParametersMapper.detachAllChangeListeners();
        }
        extraMaterialsParametersDTO = new SubscriptionExtraMaterialsParametersDTO(null, null, false);
        extraMaterialsParametersMapper = new Mapper<>(extraMaterialsParametersDTO);
        extraMaterialsParametersMapper.setValidator(subscriptionExtraMaterialsValidator);
        extraMaterialsParametersMapper.change(
                view.getSubscriptionTextLabelControlProperty(),
                s -> extraMaterialsParametersDTO.setSubscription(subscriptionEntity));
        // Copies and the renumbering flag are mapped straight through, with no blank-to-null
        // handling.
        extraMaterialsParametersMapper.change(
                view.getCopiesControlNumberProperty(),
                extraMaterialsParametersDTO::setNumberOfCopies,
                extraMaterialsParametersDTO::getNumberOfCopies);
        extraMaterialsParametersMapper.change(
                view.getUpdateNumberLabelControlProperty(),
                extraMaterialsParametersDTO::setUpdateNumbering,
                extraMaterialsParametersDTO::getUpdateNumbering);
    }

    @Override
    public ValidationBinder<SubscriptionEntity> getSubscriptionEntityValidator() {
        return subscriptionEntityValidator;
    }

    @Override
    public ValidationBinder<SubscriptionExtraMaterialsParametersDTO> getSubscriptionExtraMaterialsValidator() {
        return subscriptionExtraMaterialsValidator;
    }

    @Override
    public BooleanProperty getHasUnsavedChanges() {
        return hasUnsavedChanges;
    }

    /**
     * Exposes the dialog's fields as JavaFX properties the mappers read and write, plus
     * closeDialog, which onSave calls once the create task has started.
     */
    public interface View {

        void closeDialog();

        StringProperty getNumberLabelControlProperty();

        StringProperty getVolumeLabelControlProperty();

        StringProperty getYearLabelControlProperty();

        BooleanProperty getUpdateNumberLabelControlProperty();

        StringProperty getSubscriptionTextLabelControlProperty();

        ObjectProperty<Integer> getCopiesControlNumberProperty();
    }
}
