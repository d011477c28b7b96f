/*
 * Drives the standard price details fly-in: showStandardPriceDetails binds an entity to the view
 * through a Mapper, onSave sends it to the backend on a BusyTask, and a successful save rebinds
 * the view to the entity the backend returns. initialize must be called first, since it stores the
 * view and registers the task callbacks. The current entity, mapper and validator live in shared
 * fields; the validator is created once and reused for every entity shown.
 */
package com.lorrovik.dl.client.administrationclient.standardprices.details;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.balance.domain.StandardPriceEntity;
import com.lorrovik.dl.balancebll.api.StandardPriceBllResource;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

public class StandardPricesDetailsPresenter implements StandardPricesDetailsPresenterActions {
    @Inject
    SlidingPane slidingPane;
    @Inject
    BusyTask<StandardPriceEntity, StandardPriceEntity> updateStandardPriceTask;
    @Inject
    MessageService messageService;
    @Inject
    StandardPriceBllResource standardPriceBllResource;
    @Inject
    User user;
    View view;
    StandardPriceEntity standardPriceEntity;
    ValidationBinder<StandardPriceEntity> validator;
    Mapper<StandardPriceEntity> standardPriceEntityMapper;


    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    @Override
    public void onCancel() {
        slidingPane.tryHide();
    }

    @Override
    public void onSave() {
        updateStandardPriceTask.runWith(standardPriceEntity);
    }

    @Override
    public void showStandardPriceDetails(StandardPriceEntity standardPriceEntity) {
        this.standardPriceEntity = standardPriceEntity;
        // The validator has to exist before setupMapper, which hands it to the new mapper and
        // binds the save button to its validity.
        setupValidator();
        setupMapper(standardPriceEntity);
        slidingPane.show(view);
    }

    protected void initializeTasks() {
        // Create-or-update runs as the task's work and the success handler receives its result;
        // onSave only supplies the entity.
        updateStandardPriceTask.onExecuteWith(standardPriceEntity -> onExecuteUpdateStandardPrice(standardPriceEntity));
        updateStandardPriceTask.onSucceeded(this::onSucceededUpdateStandardPrice);
    }

    protected void onSucceededUpdateStandardPrice(StandardPriceEntity standardPriceEntity) {
        // The view is rebound to the returned entity and the field is then replaced, so a later
        // save sends that entity; after a create it carries an id and the next save takes the
        // update branch.
        setupMapper(standardPriceEntity);
        this.standardPriceEntity = standardPriceEntity;
        messageService.showInformalNotification(Translations.translate("administration.standardprices.details.save.success"));
    }

    protected StandardPriceEntity onExecuteUpdateStandardPrice(StandardPriceEntity standardPriceEntity) {
        // A null id marks an entity not yet stored, so it is created; otherwise it is updated.
        // Both calls are scoped to the current user's agency.
        if (standardPriceEntity.getId() == null) {
            standardPriceEntity = standardPriceBllResource.createStandardPrice(user.getAgencyId(), standardPriceEntity).getStandardPriceEntity();
        } else {
            standardPriceEntity = standardPriceBllResource.updateStandardPrice(user.getAgencyId(), standardPriceEntity).getStandardPriceEntity();
        }
        return standardPriceEntity;
    }

    protected void setupMapper(StandardPriceEntity standardPriceEntity) {
        // Detaching the previous mapper's listeners stops the controls from writing into the
        // entity shown before. With a null entity the old mapper is detached but nothing is
        // rebound.
        if (standardPriceEntityMapper != null) {
            standardPriceEntityMapper.detachAllChangeListeners();
        }

        if (standardPriceEntity != null) {
            standardPriceEntityMapper = new Mapper<>(standardPriceEntity);
            slidingPane.setMapper(standardPriceEntityMapper);
            standardPriceEntityMapper.change(view.materialTypeName(), standardPriceEntity::setMaterialType, standardPriceEntity::getMaterialType);
            standardPriceEntityMapper.change(view.compensationPriceValue(), standardPriceEntity::setCompensationCostVatIncl, standardPriceEntity::getCompensationCostVatIncl);

            view.getSpecificContent().setupMapper(standardPriceEntityMapper, standardPriceEntity);

            standardPriceEntityMapper.setValidator(validator);

            view.saveDisabledProperty().bind(validator.isValidProperty().not());
        }
    }
    protected void setupValidator() {
        if (validator == null) {
            validator = new BeanValidator<>(StandardPriceEntity.class);
            view.setupValidator(validator);
        }
    }

    /**
     * getSpecificContent returns the provider-specific controls, whose own setupMapper is called
     * after the shared material type and compensation price fields are mapped.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate>{
        BooleanProperty saveDisabledProperty();

        StringProperty materialTypeName();
        ObjectProperty<Money> compensationPriceValue();


        void setupValidator(ValidationBinder<StandardPriceEntity> validator);

        StandardPricesDetailsContent getSpecificContent();
    }
}
