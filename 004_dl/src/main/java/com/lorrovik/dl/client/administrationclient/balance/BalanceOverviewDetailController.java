/*
 * Controls a fly-in view that shows the details of one balance and hosts an editor for it. The
 * presenter drives it. initialize hands this controller to the presenter as its View and binds
 * every label to a presenter property. initEditor stores the callbacks and the read-only flag,
 * fills the revision column and passes the search result to the presenter. The presenter then
 * calls back through showPane and the hide properties. showPane picks the fee or compensation
 * editor, puts its UI into the editor column and slides the root in through the shared
 * SlidingPane.
 */
package com.lorrovik.dl.client.administrationclient.balance;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.balancebll.api.BalanceInfo;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation.BalanceCompensationEditorController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.fee.BalanceFeeEditorController;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.FlyInHeader;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlHeadline;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlInfoText;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

/**
 * Controller for the balance detail view
 */
@LoadFxml("/fxml/balance/BalanceDetailEditorView.fxml")
public class BalanceOverviewDetailController implements Initializable, FbsComponent<NoTabsFlyInTemplate>, BalanceOverviewDetailPresenter.View {

    /**
     * Root of the view, returned by getRoot and handed lazily to slidingPane.show by both editor
     * builders.
     */
    @FXML
    private NoTabsFlyInTemplate root;

    @FXML
    private FlyInHeader title;

    @FXML
    private LabelControlHeadline balanceInfoTitle;

    @FXML
    private LabelControlLabel amountTextField;

    @FXML
    private LabelControlLabel balanceTextField;

    @FXML
    private LabelControlLabel balanceCreatedDateTextField;

    @FXML
    private LabelControlLabel statusTextField;

    @FXML
    private LabelControlLabel sentToDebtorSystemTextField;

    @FXML
    private LabelControlLabel dueDateTextField;

    @FXML
    private LabelControlLabel billNumberTextField;

    @FXML
    private LabelControlLabel loanerNameTextField;

    @FXML
    private LabelControlLabel loanerNumberTextField;

    @FXML
    private LabelControlInfoText materialNotAvailableTextField;

    @FXML
    private LabelControlLabel materialTitleNameTextField;

    @FXML
    private LabelControlLabel materialAuthorNameTextField;

    @FXML
    private LabelControlLabel materialTypeTextField;

    @FXML
    private LabelControlLabel materialNumberOfLoansTextField;

    @FXML
    private LabelControlLabel materialAcquisitionDateTextField;

    @FXML
    private LabelControlLabel loanDateTextField;

    @FXML
    private LabelControlInfoText loanNotAvailableTextField;

    @FXML
    private LabelControlLabel returnDateTextField;

    @FXML
    private LabelControlLabel balanceDateTextField;

    /**
     * Column that owns all label controls; every hide or show in this class goes through its
     * hideControl.
     */
    @FXML
    private ContentColumnTemplate contentColumnTemplateMain;

    /**
     * Holds exactly one editor UI at a time, because each editor builder clears it before adding.
     */
    @FXML
    private ContentColumnTemplate contentColumnTemplateEditor;

    @FXML
    private ContentColumnTemplate contentColumnTemplateRevision;

    /**
     * Shared pane that displays root; its mapper is replaced with the active editor's mapper each
     * time an editor is built.
     */
    @Inject
    private SlidingPane slidingPane;

    @Inject
    private BalanceOverviewDetailPresenter presenter;

    /**
     * The fee and compensation editors are injected once, so their UI nodes are reused each time
     * showPane runs.
     */
    @Inject
    private BalanceFeeEditorController feeEditorController;

    @Inject
    private BalanceCompensationEditorController compensationEditorController;

    /**
     * Set by initEditor. The editors get a lambda that reads this field when invoked, so they
     * always use the latest value rather than the one present when the editor was built.
     */
    private Consumer<Balance> successCallback;

    /**
     * Unlike successCallback, this and the write-off callback are passed to the editor as values,
     * fixed at the moment showPane runs.
     */
    private Consumer<BalanceInfo> cancelBalanceSuccessCallback;

    private Consumer<Balance> writeOffBalanceSuccessCallback;

    /**
     * Balance type of the balance whose details are shown in the editor
     */
    private ObjectProperty<BalanceType> balanceType = new SimpleObjectProperty<>();

    /**
     * Indicates whether loan details must be hidden
     */
    private BooleanProperty hideLoanDetailProperty = new SimpleBooleanProperty(false);

    /**
     * Indicates whether material details must be hidden
     */
    private BooleanProperty hideMaterialDetailProperty = new SimpleBooleanProperty(false);

    /**
     * Indicates whether the editor is readonly
     */
    private boolean readOnly;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The presenter receives this controller as its View before any of its properties are
        // bound below.
        presenter.initialize(this);
        setUpBindings();
        // Default only; initEditor overwrites it with the caller's flag.
        readOnly = false;
        // Both info texts start hidden explicitly. The hide properties start at false, and their
        // listeners fire only on change, so hideLoanDetails and hideMaterialDetails would never
        // run for the initial state.
        contentColumnTemplateMain.hideControl(materialNotAvailableTextField, true);
        contentColumnTemplateMain.hideControl(loanNotAvailableTextField, true);  
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /***
     * Sets up the value bindings
     */
    private void setUpBindings() {
        // The title is the only two-way binding. The other labels are bound one way, so setting
        // their text directly would throw, because a bound JavaFX property cannot be set.
        title.titleTextProperty().bindBidirectional(presenter.getTitleProperty());
        balanceInfoTitle.labelTextProperty().bind(presenter.getBalanceInfoTitleProperty());
        amountTextField.textProperty().bind(presenter.getAmountProperty());
        balanceTextField.textProperty().bind(presenter.getBalanceProperty());
        balanceCreatedDateTextField.textProperty().bind(presenter.getBalanceCreatedDateProperty());
        balanceCreatedDateTextField.controlTooltipTextProperty().bind(presenter.getBalanceCreatedDateProperty());
        statusTextField.textProperty().bind(presenter.getStatusProperty());
        statusTextField.controlTooltipTextProperty().bind(presenter.getStatusProperty());
        sentToDebtorSystemTextField.textProperty().bind(presenter.getSentToDebtorSystemProperty());
        dueDateTextField.textProperty().bind(presenter.getDueDateProperty());
        loanerNameTextField.textProperty().bind(presenter.getLoanerNameProperty());
        loanerNameTextField.controlTooltipTextProperty().bind(presenter.getLoanerNameProperty());
        loanerNumberTextField.textProperty().bind(presenter.getLoanerNumberProperty());
        loanerNumberTextField.controlTooltipTextProperty().bind(presenter.getLoanerNumberProperty());
        billNumberTextField.textProperty().bind(presenter.getBillNumberProperty());
        billNumberTextField.controlTooltipTextProperty().bind(presenter.getBillNumberProperty());
        // The exclamation marker follows the label tooltip that markMigratedBalance sets. A null
        // tooltip counts as empty, so clearing it hides the marker.
        billNumberTextField.showExclamationProperty().bind(billNumberTextField.labelTooltipTextProperty().isNotEmpty());
        materialTitleNameTextField.textProperty().bind(presenter.getMaterialTitleNameProperty());
        // Unlike the date fields, the material tooltips come from separate presenter properties,
        // so tooltip and text can differ.
        materialTitleNameTextField.controlTooltipTextProperty().bind(presenter.getMaterialTitleNameTooltipProperty());
        materialAuthorNameTextField.textProperty().bind(presenter.getMaterialAuthorNameProperty());
        materialAuthorNameTextField.controlTooltipTextProperty().bind(presenter.getMaterialAuthorNameToolTipProperty());
        loanDateTextField.textProperty().bind(presenter.getLoanDateProperty());
        returnDateTextField.textProperty().bind(presenter.getReturnDateProperty());
        balanceDateTextField.textProperty().bind(presenter.getBalanceDateProperty());
        materialTypeTextField.textProperty().bind(presenter.getMaterialTypeProperty());
        materialTypeTextField.controlTooltipTextProperty().bind(presenter.getMaterialTypeToolTipProperty());
        materialNumberOfLoansTextField.textProperty().bind(presenter.getMaterialNumberOfLoansProperty());
        materialNumberOfLoansTextField.controlTooltipTextProperty().bind(presenter.getMaterialNumberOfLoansToolTipProperty());
        materialAcquisitionDateTextField.textProperty().bind(presenter.getMaterialAcquisitionDateProperty());
        materialAcquisitionDateTextField.controlTooltipTextProperty().bind(presenter.getMaterialAcquisitionDateToolTipProperty());
        // Listeners react only to changes. Setting the property to true twice calls
        // hideLoanDetails once, and setting it to its current value does nothing.
        hideLoanDetailProperty.addListener((observable, oldValue, newValue) -> hideLoanDetails(newValue));
        hideMaterialDetailProperty.addListener((observable, oldValue, newValue) -> hideMaterialDetails(newValue));
    }

    /**
     * tableItem, its search result and that result's balance must be non-null, or the first line
     * throws. The callbacks and readOnly are stored before presenter.initEditor, so if the
     * presenter calls showPane from there, the editors receive the current values.
     */
    public void initEditor(BalanceOverviewTableItem tableItem, boolean readOnly, Consumer<Balance> successCallback, 
                           Consumer<BalanceInfo> cancelBalanceSuccessCallback, Consumer<Balance> writeOffBalanceSuccessCallback) {

        this.balanceType.set(tableItem.getBalanceSearchResult().getBalance().getBalanceType());
        this.successCallback = successCallback;
        this.cancelBalanceSuccessCallback = cancelBalanceSuccessCallback;
        this.writeOffBalanceSuccessCallback = writeOffBalanceSuccessCallback;
        this.readOnly = readOnly;

        // The revision column is filled from the table item's balance, independently of what the
        // presenter later shows.
        contentColumnTemplateRevision.updateRevisionHistory(tableItem.getBalanceSearchResult().getBalance());

        presenter.initEditor(tableItem.getBalanceSearchResult());
    }

    /**
     * The presenter sets this property; the listener registered in setUpBindings turns it into
     * visibility changes.
     */
    @Override
    public BooleanProperty hideLoanDetailProperty() {
        return hideLoanDetailProperty;
    }

    @Override
    public BooleanProperty hideMaterialDetailProperty() {
        return hideMaterialDetailProperty;
    }

    /**
     * Affects only the loan count and acquisition date. Title, author and type stay as
     * hideMaterialDetails left them.
     */
    @Override
    public void hideFurtherMaterialDetail(boolean hide) {
        hideControl(hide, materialNumberOfLoansTextField, materialAcquisitionDateTextField);
    }

    /**
     * Every type other than FEE is cast to BalanceCompensation, so a non-fee balance of another
     * class would throw ClassCastException. The bill-number mark is set after the editor is shown
     * and reflects this balance.
     */
    @Override
    public void showPane(Balance balance) {

        if (balance.getType() == BalanceType.FEE) {
            addFeeEditor((BalanceFee)balance);
        } else {
            addCompensationEditor((BalanceCompensation)balance);
        }

        markMigratedBalance(balance);
    }

    /**
     * Marks the billnumber label if the balance is a
     * migrated balance that was sent to collection.
     *
     * @param balance the balance to edit
     */
    private void markMigratedBalance(Balance balance) {
        // Both conditions are needed. For example, a balance with a transition GUID whose state is
        // not SENT_TO_COLLECTION falls to the else branch and gets no warning.
        if (balance.getTransitionGUID() != null && balance.getState() == BalanceState.SENT_TO_COLLECTION) {
            billNumberTextField.setLabelTooltipText(Translations.translate("lists.balanceoverview.balancedetail.balancebillnumberwarning"));
        } else {
            // Clearing matters because this controller is reused across balances; without it, a
            // previous balance's warning and exclamation marker would remain.
            billNumberTextField.setLabelTooltipText(null);
        }
    }

    /**
     * Hides or shows the loan detail content
     *
     * @param hide if the detail content should be hidden
     */
    private void hideLoanDetails(boolean hide) {
        // The info text is toggled inversely: hiding the three loan fields shows the "not
        // available" text, and showing them hides it.
        hideControl(hide, loanDateTextField, returnDateTextField, balanceDateTextField);
        contentColumnTemplateMain.hideControl(loanNotAvailableTextField, !hide);
    }

    /**
     * Hides or shows the material detail content
     *
     * @param hide if the detail content should be hidden
     */
    private void hideMaterialDetails(boolean hide) {
        // Showing is asymmetric. After hide=true then hide=false, the title, author and type
        // reappear, but the loan count and acquisition date stay hidden until
        // hideFurtherMaterialDetail(false) is called.
        if (hide) {
            hideControl(hide, materialTitleNameTextField, materialAuthorNameTextField, materialTypeTextField, materialNumberOfLoansTextField, materialAcquisitionDateTextField);
        } else {
            hideControl(hide, materialTitleNameTextField, materialAuthorNameTextField, materialTypeTextField);
        }
        contentColumnTemplateMain.hideControl(materialNotAvailableTextField, !hide);
    }

    /**
     * Applies the same flag to each given control through the main column. With no controls
     * passed, nothing changes.
     */
    private void hideControl(boolean hide, LabelControl... labelControls) {
        Stream.of(labelControls).forEach(lc -> contentColumnTemplateMain.hideControl(lc, hide));
    }

    /**
     * Called to build up a editor for a balance compensation
     *
     * @param compensation the balance compensation whose details are displayed in the editor
     */
    private void addCompensationEditor(BalanceCompensation compensation) {
        // Clearing first replaces any editor left from an earlier call, for example a fee editor
        // when a compensation is shown next.
        contentColumnTemplateEditor.getChildren().clear();
        contentColumnTemplateEditor.getChildren().add(compensationEditorController.getUI());
        // The close action maps to hidePane and discards its boolean result.
        compensationEditorController.initEdit(compensation, b -> successCallback.accept(b), aVoid -> hidePane(), cancelBalanceSuccessCallback, writeOffBalanceSuccessCallback, readOnly, true);
        // The pane is shown before its mapper is switched to this editor's mapper.
        slidingPane.show(() -> root);
        slidingPane.setMapper(compensationEditorController.getMapper());
    }

    /**
     * Called to build up an editor for a balance fee
     *
     * @param balanceFee the balance fee whose details are displayed in the editor
     */
    private void addFeeEditor(BalanceFee balanceFee) {
        // Same sequence as addCompensationEditor, using the fee editor: replace the column
        // content, initialise the editor, show the pane, then set the mapper.
        contentColumnTemplateEditor.getChildren().clear();
        contentColumnTemplateEditor.getChildren().add(feeEditorController.getUI());
        feeEditorController.initEdit(balanceFee, b -> successCallback.accept(b), aVoid -> hidePane(), cancelBalanceSuccessCallback, writeOffBalanceSuccessCallback, readOnly, true);
        slidingPane.show(() -> root);
        slidingPane.setMapper(feeEditorController.getMapper());
    }

    /***
     * Called to hide the pane
     * @return if the pane could be hidden properly
     */
    private boolean hidePane() {
        // Reports whatever tryHide returns; the editors' close lambdas ignore this value.
        return slidingPane.tryHide();
    }


}
