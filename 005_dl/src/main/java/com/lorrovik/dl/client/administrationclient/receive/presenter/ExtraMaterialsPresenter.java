/*
 * Drives a dialog that creates extra materials for a periodical subscription. Two Mappers bind the
 * view's properties to a SubscriptionEntity and to a SubscriptionExtraMaterialsParametersDTO; one
 * busy task fetches the subscription and another sends the parameters to the stock management
 * service, passing the created materials to the periodical receive presenter. initialize wires
 * both tasks, and initMappers must run before fetchSubscriptionDetails or onSave, since the fetch
 * success handler and onSave use the mapper and DTO it creates. Whenever a mapper is replaced,
 * hasUnsavedChanges is rebound to the OR of both mappers' change flags.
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

import jakarta.inject.Inject;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter class for the extra materials dialog.
 */
public class ExtraMaterialsPresenter implements ExtraMaterialsPresenterActions {
    private View view;
    /**
     * Created anew by initializeExtraMaterialsMaterialsMapper, filled through the copies and
     * update-numbering controls, and given the subscription in onSave.
     */
    private SubscriptionExtraMaterialsParametersDTO extraMaterialsParametersDTO;

    /**
     * Either the blank entity set up by initMappers or the fetched subscription; it is always
     * replaced together with subscriptionEntityMapper.
     */
    private SubscriptionEntity subscriptionEntity;
    private Mapper<SubscriptionEntity> subscriptionEntityMapper;
    private Mapper<SubscriptionExtraMaterialsParametersDTO> extraMaterialsParametersMapper;
    /**
     * The validators are created once and handed to each new mapper, so the instances returned by
     * the getters stay the same across mapper rebuilds.
     */
    private ValidationBinder<SubscriptionEntity> subscriptionEntityValidator = new BeanValidator<>(SubscriptionEntity.class);
    private ValidationBinder<SubscriptionExtraMaterialsParametersDTO> subscriptionExtraMaterialsValidator = new BeanValidator<>(SubscriptionExtraMaterialsParametersDTO.class);
    /**
     * Final so that callers binding to it keep working; only its binding is swapped, and binding a
     * JavaFX property that is already bound replaces the old binding.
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

    /**
     * Receives the materials created on save.
     */
    @Inject
    private ReceivePeriodicalMaterialPresenterActions receivePeriodicalMaterialPresenterActions;

    /**
     * Properties the mappers read and write, plus closeDialog, which onSave calls.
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

    @Override
    public void initialize(View view) {
        this.view = view;

        initializeFetchSubscriptionTask();
        initializeCreateExtraSubscriptionMaterialsTask();
    }

    private void initializeFetchSubscriptionTask() {
        // The task argument is the subscription id, looked up for the user's agency.
        fetchSubscriptionTask.onExecuteWith(arg -> stockManagementBllResource.fetchSubscription(user.getAgencyId(), arg));
        fetchSubscriptionTask.onSucceeded(this::onSucceededFetchSubscriptionTask);
    }

    private void initializeCreateExtraSubscriptionMaterialsTask() {
        createExtraSubscriptionMaterialsTask.onExecuteWith(arg -> onExecuteCreateExtraPeriodicalsMaterialsTask(arg));
        createExtraSubscriptionMaterialsTask.onSucceeded(this::onSucceededCreateExtraPeriodicalsMaterialsTask);
        // Failures of the create task are routed to a handler that picks the error message.
        createExtraSubscriptionMaterialsTask.onFailed(this::onFailedCreateExtraPeriodicalsMaterialsTask);
    }

    private void onSucceededFetchSubscriptionTask(SubscriptionEntity subscriptionEntity) {
        // A null result leaves the mappers, the view and the unsaved-changes binding as they were.
        if (null == subscriptionEntity) {
            return;
        }

        // remember the view properties input. Input fields are overwritten with subscription number_next_edition, volume_next_edition
        // and year_next_edition. To prevent this, get the strings and set them later again to the control properties.
        String previousNumberNextEdition = view.getNumberLabelControlProperty().getValue();
        String previousVolumeNextEdition = view.getVolumeLabelControlProperty().getValue();
        String previousYearNextEdition = view.getYearLabelControlProperty().getValue();

        // Replaces the mapper and entity; the previous mapper's listeners are detached inside.
        initializeSubscriptionEntityMapper(subscriptionEntity);
        // Rebinding is needed because the old binding still points at the detached mapper's change
        // flag.
        hasUnsavedChanges.bind(subscriptionEntityMapper.hasChangedProperty().or(extraMaterialsParametersMapper.hasChangedProperty()));

        restorePreviousNextEdition(previousNumberNextEdition, previousVolumeNextEdition, previousYearNextEdition);
    }

    /**
     * All three fields are restored when at least one was non-blank. Example: number "5" with
     * volume and year blank puts "5" back and also puts the blank volume and year back over the
     * values the subscription filled in. When all three were blank, the fetched values stay.
     */
    private void restorePreviousNextEdition(String numberNextEdition, String volumeNextEdition, String yearNextEdition) {
        // restore the 'next_edition' fields if they are filled before
        if (StringUtils.isNotBlank(numberNextEdition) ||
                StringUtils.isNotBlank(volumeNextEdition) ||
                    StringUtils.isNotBlank(yearNextEdition)) {
            view.getNumberLabelControlProperty().setValue(numberNextEdition);
            view.getVolumeLabelControlProperty().setValue(volumeNextEdition);
            view.getYearLabelControlProperty().setValue(yearNextEdition);
        }
    }

    @Override
    public void fetchSubscriptionDetails(Long id) {
        // A null id shows an error and never starts the task.
        if (id == null) {
            messageService.showErrorMessage(Translations.translate("dialog.error.title"),
                    Translations.translate("materialacquisition.extraMaterials.failed.message"));
            return;
        }
        fetchSubscriptionTask.runWith(id);
    }

    @Override
    public void onSave() {
        // The subscription text handler also sets this, but only when that text changes, so it is
        // set here again before the DTO is sent.
        extraMaterialsParametersDTO.setSubscription(subscriptionEntity);
        createExtraSubscriptionMaterialsTask.runWith(extraMaterialsParametersDTO);

        // The dialog closes right after the task starts, without waiting; the result and any error
        // are handled by the task callbacks.
        view.closeDialog();
    }

    private List<ReceiveMaterialInfo> onExecuteCreateExtraPeriodicalsMaterialsTask(SubscriptionExtraMaterialsParametersDTO extraMaterialsParametersDTO) {
        return stockManagementBllResource.createExtraPeriodicalMaterials(user.getAgencyId(), extraMaterialsParametersDTO);
    }

    private void onSucceededCreateExtraPeriodicalsMaterialsTask(final List<ReceiveMaterialInfo> createMaterialResult) {
        // The created materials are passed on to the periodical receive presenter.
        receivePeriodicalMaterialPresenterActions.addReceiveMaterialInfos(createMaterialResult);
    }

    private void onFailedCreateExtraPeriodicalsMaterialsTask(final Throwable throwable) {
        // Only the bibliographic extraction failure gets its own message; any other
        // LibraryException type and any other Throwable fall through to the generic server error.
        if (throwable instanceof LibraryException) {
            LibraryException exception = (LibraryException) throwable;
            switch (exception.getErrorType()) {
                case MATERIAL_LOGISTICS_BIBLIOGRAPHIC_INFO_EXTRACTION_FAILURE:
                    messageService.showErrorMessage(
                            Translations.translate("dialog.error.title"),
                            Translations.translate("general.ims.material.extractBibliographicInformationFailure"));
                    // Returning here prevents the generic error from being shown as well.
                    return;
                default:
                    break;
            }
        }
        createExtraSubscriptionMaterialsTask.showUnexpectedServerError(throwable,
                    Translations.translate("dialog.error.title"),
                        Translations.translate("materialacquisition.receive.createExtraMaterials.failed.message"));
    }

    @Override
    public void initMappers() {
        // Clears the subscription name left from an earlier use of the dialog.
        view.getSubscriptionTextLabelControlProperty().setValue("");
        // The parameters mapper is built first; its subscription-text handler reads the
        // subscriptionEntity field when it runs, so after the next line it refers to the new blank
        // entity.
        initializeExtraMaterialsMaterialsMapper();
        initializeSubscriptionEntityMapper(new SubscriptionEntity());

        // set when either mapper has changes
        hasUnsavedChanges.bind(subscriptionEntityMapper.hasChangedProperty().or(extraMaterialsParametersMapper.hasChangedProperty()));
    }

    private void initializeSubscriptionEntityMapper(SubscriptionEntity subscriptionEntity) {
        // Detaching stops the replaced mapper from writing view edits into the old entity.
        if (subscriptionEntityMapper != null) {
            subscriptionEntityMapper.detachAllChangeListeners();
        }

        this.subscriptionEntity = subscriptionEntity;
        subscriptionEntityMapper = new Mapper<>(subscriptionEntity);
        subscriptionEntityMapper.setValidator(subscriptionEntityValidator);

        // The subscription name is display-only: the setter ignores input, and the getter yields
        // null when the entity has no basic data.
        subscriptionEntityMapper.change(view.getSubscriptionTextLabelControlProperty(), name -> { },
                    () -> subscriptionEntity.getSubscriptionBasicData() == null ? null : subscriptionEntity.getSubscriptionBasicData().getName());

        // Blank input such as "  " is stored as null rather than as whitespace; volume and year
        // below follow the same rule.
        subscriptionEntityMapper.change(view.getNumberLabelControlProperty(),
                number -> subscriptionEntity.setNumberNextEdition(StringUtils.isBlank(number) ? null : number),
                    subscriptionEntity::getNumberNextEdition);

        subscriptionEntityMapper.change(view.getVolumeLabelControlProperty(),
                volume -> subscriptionEntity.setVolumeNextEdition(StringUtils.isBlank(volume) ? null : volume),
                    subscriptionEntity::getVolumeNextEdition);

        subscriptionEntityMapper.change(view.getYearLabelControlProperty(),
                year -> subscriptionEntity.setYearNextEdition(StringUtils.isBlank(year) ? null : year),
                    subscriptionEntity::getYearNextEdition);
    }

    private void initializeExtraMaterialsMaterialsMapper() {
        if (extraMaterialsParametersMapper != null) {
            extraMaterialsParametersMapper.detachAllChangeListeners();
        }

        // A fresh DTO each time, so values from an earlier use of the dialog are not carried over.
        this.extraMaterialsParametersDTO = new SubscriptionExtraMaterialsParametersDTO(null, null, false);

        extraMaterialsParametersMapper = new Mapper<>(extraMaterialsParametersDTO);
        extraMaterialsParametersMapper.setValidator(subscriptionExtraMaterialsValidator);

        // This mapping has no getter; it only sets the DTO's subscription to the current entity
        // whenever the subscription text changes.
        extraMaterialsParametersMapper.change(view.getSubscriptionTextLabelControlProperty(),
                text -> extraMaterialsParametersDTO.setSubscription(subscriptionEntity));

        extraMaterialsParametersMapper.change(view.getCopiesControlNumberProperty(),
                extraMaterialsParametersDTO::setNumberOfCopies,
                    extraMaterialsParametersDTO::getNumberOfCopies);

        extraMaterialsParametersMapper.change(view.getUpdateNumberLabelControlProperty(),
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

    /**
     * The same property instance for the presenter's lifetime; only what it is bound to changes.
     */
    @Override
    public BooleanProperty getHasUnsavedChanges() {
        return hasUnsavedChanges;
    }
}
