/*
 * Controls a modal dialog for creating extra materials on a subscription. The user picks a
 * subscription, edits the next edition's number, volume and year, sets whether to update the
 * number, and enters a copy count. The controller builds its own Stage around the FXML root and
 * binds two presenter-owned validators to the input fields. Save stays disabled until both
 * validators pass and a subscription has been chosen. The View getters expose the raw JavaFX
 * properties that the presenter reads and writes.
 */
package com.lorrovik.dl.client.administrationclient.receive.controller;

import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.administrationclient.textfields.NumericTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ExtraMaterialsPresenter;
import com.lorrovik.dl.client.administrationclient.receive.presenter.ExtraMaterialsPresenterActions;
import com.lorrovik.dl.client.administrationclient.subscription.controller.SearchSubscriptionDialogController;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.client.validation.Handlers;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionEntity;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionExtraMaterialsParametersDTO;
import com.lorrovik.dl.stockmanagement.domain.SubscriptionSearchResult;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.popupselection.SinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.CiceroCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlCheckBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlSinglePopupSelection;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ScrollPane;
import javafx.stage.Stage;

import javax.inject.Inject;

/**
 * Loaded from the FXML path given here. The view is created once in initialize and reused for
 * every showDialog call.
 */
@LoadFxml("/fxml/receive/ExtraMaterialsView.fxml")
public class ExtraMaterialsController implements Initializable, FbsComponent<ScrollPane>, ExtraMaterialsPresenter.View {
    @FXML
    private ScrollPane root;
    @FXML
    private LabelControlSinglePopupSelection subscriptionSinglePopupSelection;
    @FXML
    private LabelControlTextField numberLabelControl;
    @FXML
    private LabelControlTextField volumeLabelControl;
    @FXML
    private LabelControlTextField yearLabelControl;
    @FXML
    private LabelControlCheckBox updateNumberLabelControl;
    @FXML
    private LabelControlNumericTextField copiesLabelControl;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private SaveButton saveAndCreateButton;

    @Inject
    private SearchSubscriptionDialogController searchSubscriptionDialogController;

    @Inject
    private ExtraMaterialsPresenterActions presenter;

    /**
     * Created in initialize and never replaced. Both onCancel and closeDialog close this same
     * stage.
     */
    private Stage stage;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {

        // The FXML root is wrapped in a dialog stage here, so showDialog works only after
        // initialize has run.
        stage = new DialogBuilder()
                .component(root)
                .build();

        stage.setTitle(
                Translations.translate("materialacquisition.extraMaterials.headerTitle")
        );

        // Runs on every showing, not just the first, so focus is reapplied and the presenter's
        // mappers are set up again each time the dialog opens.
        stage.setOnShown(event -> {
            FxUtils.applyFocus(root);
            presenter.initMappers();
        });

        // The validators are bound and the save button binding is created before
        // presenter.initialize(this) is called, so the presenter starts with validators that are
        // already wired to the fields.
        initializeValidator();
        initializeMaterialsValidator();
        initializeSaveButtonBinding();

        presenter.initialize(this);

        subscriptionSinglePopupSelection.getControl()
                .setToolTip("materialacquisition.subscription.subscriptionpopup.subheading");

        ((CiceroCheckBox) updateNumberLabelControl.getControl())
                .setTooltip(new CustomTooltip(Translations.translate("materialacquisition.extraMaterials.numberInfo.tooltip")));

        updateNumberLabelControl.setLabelTooltip(Translations.translate("materialacquisition.extraMaterials.numberInfo.tooltip"));

    }

    private void initializeSaveButtonBinding() {
        // Save is disabled if either validator reports invalid or the subscription field is empty.
        // For example, valid edition fields and a valid copy count with no subscription selected
        // still leave Save disabled.
        saveAndCreateButton.disableProperty().bind(
                presenter.getSubscriptionEntityValidator().isValidProperty().not()
                        .or(presenter.getSubscriptionExtraMaterialsValidator().isValidProperty().not())
                        .or(subscriptionSinglePopupSelection.getControl().getTextField().textProperty().isEmpty()));
    }

    private void initializeValidator() {
        // All three edition fields use the same check, isNextEditionValid, so one bad edition
        // value marks each of number, volume and year as being in error.
        presenter.getSubscriptionEntityValidator()
                .bind(Handlers.defaultErrorHandler(numberLabelControl.getControl()), SubscriptionEntity::isNextEditionValid)
                .bind(Handlers.defaultErrorHandler(volumeLabelControl.getControl()), SubscriptionEntity::isNextEditionValid)
                .bind(Handlers.defaultErrorHandler(yearLabelControl.getControl()), SubscriptionEntity::isNextEditionValid);
    }

    private void initializeMaterialsValidator() {
        // The copy count is checked through getNumberOfCopies on the extra-materials parameters,
        // and any error is shown on the copies field.
        presenter.getSubscriptionExtraMaterialsValidator()
                .bind(Handlers.defaultErrorHandler(copiesLabelControl.getControl()), SubscriptionExtraMaterialsParametersDTO::getNumberOfCopies);
    }

    @FXML
    private void onSelectedSubscription() {
        // An empty Optional means the search dialog was closed without a choice, and nothing else
        // happens. Otherwise only the chosen id is passed on, and the presenter fetches the full
        // details itself.
        Optional<SubscriptionSearchResult> subscriptionSearchResult = searchSubscriptionDialogController.showDialog();
        if (subscriptionSearchResult.isPresent()) {
            final SubscriptionSearchResult searchResult = subscriptionSearchResult.get();
            presenter.fetchSubscriptionDetails(searchResult.getId());
        }

    }

    @FXML
    private void onCancel() {
        stage.close();
    }

    @FXML
    private void onSave() {
        // Saving, and any closing after it, is left to the presenter; closeDialog is the route it
        // can use.
        presenter.onSave();
    }

    public void showDialog() {
        // This blocks until the stage closes, through cancel or closeDialog, so the caller resumes
        // only after the dialog is finished.
        stage.showAndWait();
    }

    @Override
    public ScrollPane getRoot() {
        return root;
    }

    @Override
    public void closeDialog() {
        stage.close();
    }

    @Override
    public StringProperty getNumberLabelControlProperty() {
        // Each getter casts the label control's inner control to a concrete type. If the FXML puts
        // a different control type there, the call throws ClassCastException.
        return ((CiceroCustomTextField) numberLabelControl.getControl()).textProperty();
    }

    @Override
    public StringProperty getVolumeLabelControlProperty() {
        return ((CiceroCustomTextField) volumeLabelControl.getControl()).textProperty();
    }

    @Override
    public StringProperty getYearLabelControlProperty() {
        return ((CiceroCustomTextField) yearLabelControl.getControl()).textProperty();
    }

    @Override
    public BooleanProperty getUpdateNumberLabelControlProperty() {
        return ((CiceroCheckBox) updateNumberLabelControl.getControl()).selectedProperty();
    }

    @Override
    public StringProperty getSubscriptionTextLabelControlProperty() {
        return ((SinglePopupSelection<String>) subscriptionSinglePopupSelection.getControl()).getTextField().textProperty();
    }

    @Override
    public ObjectProperty<Integer> getCopiesControlNumberProperty() {
        // The value is an Integer property, and the copies validator reads the same count as a
        // number.
        return ((NumericTextField) copiesLabelControl.getControl()).numberProperty();
    }
}
